/*
 * Peeks at the lexer's next token class and hands off to the parser's primitive, object or array
 * reader, and any other token goes to the lexer's fail call.
 */
package unnamed

import kotlinx.serialization.json.JsonElement

class JsonElementReader(private val decoder: JsonTreeParser) {
    suspend fun read(scope: DeepRecursiveScope<Unit, JsonElement>): JsonElement? {
        val tokenClass = (decoder.lexer as JsonTokenLexer).peekNextToken()
        if (tokenClass == 1.toByte()) return decoder.readPrimitive(true)
        if (tokenClass == 0.toByte()) return decoder.readPrimitive(false)
        if (tokenClass == 6.toByte()) return decoder.readObject(scope)
        if (tokenClass == 8.toByte()) return decoder.readArray()
        (decoder.lexer as JsonTokenLexer).fail("Can't begin reading element, unexpected token")
    }
}
