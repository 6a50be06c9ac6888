/*
 * Converts Scan&Go timestamp strings to and from LocalDateTime. Decoding first tries an ISO
 * date-time with an offset, shifted into the device's zone. If that fails, it falls back to an
 * offset-free ISO date-time. Encoding always writes the offset-free form.
 */
package se.valsanix.mss.api.trip.cloud.common.serializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import org.threeten.bp.LocalDateTime
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException

/**
 * Scan&Go timestamps: ISO-8601 date-times, with or without an offset ("2024-05-01T10:15:30.123Z").
 * A timestamp with an offset is turned into the device's local time.
 */
object ScanAndGoDateTimeSerializer : KSerializer<LocalDateTime> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("ScanAndGoDateTime", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: LocalDateTime) {
        // No offset is written, so a value decoded from an offset string is re-encoded as
        // device-local time, not as its original instant.
        encoder.encodeString(value.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME))
    }

    override fun deserialize(decoder: Decoder): LocalDateTime {
        val text = decoder.decodeString()
        return try {
            OffsetDateTime.parse(text, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
                .atZoneSameInstant(ZoneId.systemDefault())
                .toLocalDateTime()
        } catch (e: DateTimeParseException) {
            // Reached only for text without a valid offset; if this parse also fails, its
            // DateTimeParseException propagates.
            LocalDateTime.parse(text, DateTimeFormatter.ISO_LOCAL_DATE_TIME)
        }
    }
}
