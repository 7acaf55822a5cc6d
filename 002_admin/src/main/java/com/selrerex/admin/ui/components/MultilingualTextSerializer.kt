/*
 * Converts a MultilingualText to and from a bare string-to-string map, so its serialized form has
 * no wrapper around the translations. Encoding, decoding and the descriptor all come from one map
 * serializer.
 */
package com.selrerex.admin.ui.components

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MultilingualTextSerializer : KSerializer<MultilingualText> {
    private val delegateSerializer = MapSerializer(String.serializer(), String.serializer())
    override val descriptor: SerialDescriptor = delegateSerializer.descriptor

    override fun serialize(encoder: Encoder, value: MultilingualText) {
        encoder.encodeSerializableValue(delegateSerializer, value.translations)
    }

    override fun deserialize(decoder: Decoder): MultilingualText {
        // No language key is required here, so an empty map still yields a MultilingualText whose
        // get returns an empty string.
        val translations = decoder.decodeSerializableValue(delegateSerializer)
        return MultilingualText(translations = translations)
    }
}
