package com.norbedor.android.core.api.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Reads a metadata object as strings: a primitive keeps its content, anything else its JSON text;
 * metadata that is not an object reads as empty.
 */
object LenientStringMapSerializer : KSerializer<Map<String, String>> {
    private val delegate = MapSerializer(String.serializer(), String.serializer())

    override val descriptor = delegate.descriptor

    override fun deserialize(decoder: Decoder): Map<String, String> {
        val element = (decoder as? JsonDecoder)?.decodeJsonElement() ?: return delegate.deserialize(decoder)
        val obj = element as? JsonObject ?: return emptyMap()
        return obj.filterValues { it != JsonNull }.mapValues { (_, value) ->
            if (value is JsonPrimitive) value.content else value.toString()
        }
    }

    override fun serialize(encoder: Encoder, value: Map<String, String>) = delegate.serialize(encoder, value)
}
