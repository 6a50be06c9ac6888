/*
 * Converts epoch milliseconds to and from the shopping list server's date strings.
 */
package se.valsanix.mss.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

fun Long.toShoppingListServerDate(): String = SimpleDateFormat(
    "yyyy-MM-dd'T'HH:mm:ss'Z'",
    Locale.US
).apply {
    // The pattern writes Z as literal text, so formatting must use UTC; 0L gives
    // 1970-01-01T00:00:00Z.
    timeZone = TimeZone.getTimeZone("UTC")
}.format(Date(this))

fun String.fromShoppingListServerDate(): Long {
    return ZonedDateTime.parse(this, DateTimeFormatter.ISO_ZONED_DATE_TIME)
        .toInstant()
        .toEpochMilli()
}
