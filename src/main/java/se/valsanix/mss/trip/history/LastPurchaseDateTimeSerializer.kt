/*
 * Converts LocalDateTime to and from an ISO-8601 local date-time string. The same formatter is
 * used in both directions, so any value written here can be read back.
 */
package se.valsanix.mss.trip.history

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeFormatterBuilder

/**
 * org.threeten.bp.LocalDateTime serializer for kotlinx-serialization.
 */
object LastPurchaseDateTimeSerializer : KSerializer<LocalDateTime> {

    /**
     * Wraps the ISO local date-time format in a builder, which is equivalent to using that format
     * directly.
     */
    private val dateTimeFormatter: DateTimeFormatter = DateTimeFormatterBuilder()
        .append(DateTimeFormatter.ISO_LOCAL_DATE_TIME)
        .toFormatter()

    /**
     * The string kind makes formats store the value as a single text field.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("LocalDateTime", PrimitiveKind.STRING)

    /**
     * Malformed text throws a parse exception, which makes decoding of the enclosing LastPurchase
     * fail.
     */
    override fun deserialize(decoder: Decoder): LocalDateTime =
        LocalDateTime.parse(decoder.decodeString(), dateTimeFormatter)

    override fun serialize(encoder: Encoder, value: LocalDateTime) {
        // Seconds are always written, and fractional seconds only when non-zero.
        encoder.encodeString(value.format(dateTimeFormatter))
    }
}
