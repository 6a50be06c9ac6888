/*
 * Holds one completed purchase in a serializable form, with both timestamps stored as ISO text
 * through LastPurchaseDateTimeSerializer. The display text and the optional barcode image are
 * derived once in the constructor, including after deserialization, and are never serialized.
 */
package se.valsanix.mss.trip.history

import android.graphics.Bitmap
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeFormatterBuilder
import org.threeten.bp.format.SignStyle
import org.threeten.bp.temporal.ChronoField
import se.valsanix.mss.code.generateCode128

@Serializable
data class LastPurchase(
    val receiptId: Long,
    val storeName: String,
    val numberOfItems: Int,
    val amountDue: Float,
    val exitCode: String?,
    val receipts: List<String>?,
    @Serializable(with = LastPurchaseDateTimeSerializer::class)
    val dateAndTimeOfPurchase: LocalDateTime,
    @Serializable(with = LastPurchaseDateTimeSerializer::class)
    val dateAndTimeExitCodeExpires: LocalDateTime,
) {
    /**
     * Prints a two-digit hour and minute, a comma, the day without padding, the full month name in
     * the default locale, then a four-digit year.
     */
    @Transient
    private val dateAndTimeOfPurchaseFormatter: DateTimeFormatter = DateTimeFormatterBuilder()
        .appendValue(ChronoField.HOUR_OF_DAY, 2).appendLiteral(':')
        .appendValue(ChronoField.MINUTE_OF_HOUR, 2).appendLiteral(',').appendLiteral(' ')
        .appendValue(ChronoField.DAY_OF_MONTH, 1, 2, SignStyle.NOT_NEGATIVE).appendLiteral(' ')
        .appendPattern("MMMM").appendLiteral(' ')
        .appendValue(ChronoField.YEAR, 4)
        .toFormatter()

    /**
     * Recomputed on each construction because transient fields are not read from the serialized
     * data.
     */
    @Transient
    val dateAndTimeOfPurchaseFormatted: String = dateAndTimeOfPurchase.format(dateAndTimeOfPurchaseFormatter)

    /**
     * Null whenever exitCode is null, so callers must handle a missing image.
     */
    @Transient
    val exitCodeImage: Bitmap? = exitCode?.let { it.generateCode128() }
}
