package se.valsanix.handla.shoppinglists.data.api

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * The shopping-list service's latestChange timestamps ("yyyy-MM-dd'T'HH:mm:ss", UTC) to and from
 * the epoch milliseconds kept in the list files.
 */
object ServerDateFormat {
    private const val PATTERN = "yyyy-MM-dd'T'HH:mm:ss"

    private fun format() = SimpleDateFormat(PATTERN, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

    fun from(serverDate: String): Long = format().parse(serverDate)!!.time

    fun to(millis: Long): String = format().format(millis)

    /** Whole days from [millis] until now. */
    fun calculateDaysDifference(millis: Long): Int =
        TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - millis).toInt()
}
