/*
 * Decodes each collected value before passing it on to upstream. With decodeMode 0 the value is
 * treated as a SerializationConverter; with any other mode it is treated as an InputDecoder, whose
 * null result is forwarded as is.
 */
package unnamed

import java.nio.charset.Charset

import kotlinx.coroutines.flow.FlowCollector

class RetryingFlow(
    val upstream: FlowCollector<Any?>,
    val charset: Charset?,
    val typeInfo: db6,
    val config: b70,
    val decodeMode: Byte
) : FlowCollector<Any?> {
    
    override suspend fun emit(value: Any?) {
        if (decodeMode.toInt() == 0) {
            val decoded = (value as SerializationConverter).deserialize(charset, typeInfo, config)
            upstream.emit(decoded)
        } else {
            val decoded = (value as InputDecoder).decodeInput(charset, typeInfo, config)
            upstream.emit(decoded)
        }
    }
}
