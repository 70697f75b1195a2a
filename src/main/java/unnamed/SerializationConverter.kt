/*
 * Converts bodies to and from text with the format held in json, and tries each converter
 * extension first. deserialize returns the first extension result. Otherwise it reads the rest of
 * the channel and decodes it with a serializer resolved from typeInfo. serialize likewise falls
 * back to encoding value and pairs the text with its content type.
 */
package unnamed

import java.nio.charset.Charset
import java.util.ArrayList
import java.util.Locale
import kotlinx.serialization.KSerializer

class SerializationConverter(val json: yw2) {
    /**
     * Builds one converter per provider, each on the same json, and the lambda ignores the
     * provider itself.
     */
    val converters = ConverterList.providers.mapTo(ArrayList()) { ConverterImpl(json) }

    suspend fun deserialize(
        charset: Charset,
        typeInfo: db6,
        context: BodyParser
    ): Any? {
        // The first converter extension that produces a value wins
        val fromExtension = FlowSearch.firstMatching(
            DeserializingFlow(ListBuilder(converters, 1.toByte()), charset, typeInfo, context, 1.toByte()),
            DeserializeCondition(context, null, 1.toByte())
        )
        if (fromExtension != null) return fromExtension
        val source = context as ReadableChannel
        // A closed channel yields null instead of a decode error.
        if (source.isClosed()) return null

        val serializer = PaddingModifiers.serializerFor(json.b, typeInfo)
        val packet = source.readRemaining()
        return try {
            json.b(serializer, PacketText.readText(packet, charset))
        } catch (cause: Throwable) {
            // Any failure while reading or decoding the text is rethrown as IllegalInputException,
            // and the original cause is kept.
            throw IllegalInputException("Illegal input: ${cause.message}", cause)
        }
    }

    suspend fun serialize(
        contentType: ContentTypeValue,
        charset: Charset,
        typeInfo: db6,
        value: Any
    ): Any? {
        val fromExtension = FlowSearch.firstMatching(
            SerializingFlow(ListBuilder(converters, 1.toByte()), contentType, charset, typeInfo, value),
            NonNullCondition(2, null, 1.toByte())
        )
        if (fromExtension != null) return fromExtension

        val serializer: KSerializer<*> = try {
            PaddingModifiers.serializerFor(json.b, typeInfo)
        } catch (xc: xc5) {
            // If resolving from typeInfo throws xc5, the serializer is looked up from the runtime
            // value instead.
            PaddingModifiers.serializerForValue(value, json.b)
        }

        @Suppress("UNCHECKED_CAST")
        val text = json.c(serializer as KSerializer<Any>, value)
        // Text content types carry the charset explicitly
        val outgoingType = if (FileNameUtils.sameLowercase(contentType.type, Locale.ROOT, "text")) {
            contentType.withCharset(charset.name())
        } else {
            contentType
        }
        return ConvertedBody(text, outgoingType)
    }

}
