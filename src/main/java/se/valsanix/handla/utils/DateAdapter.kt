/*
 * Moshi adapter between Date and strings in the yyyy-MM-dd'T'HH:mm:ss pattern, read in the default
 * time zone. SimpleDateFormat is not thread-safe, so each use of the shared instance synchronizes
 * on it.
 */
package se.valsanix.handla.utils

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Moshi adapter for serializing Date. */
class DateAdapter {

  @FromJson
  @Throws(ParseException::class)
  fun fromJson(date: String): Date {
    // parse throws ParseException for text that doesn't match the pattern.
    return synchronized(dateFormat) { dateFormat.parse(date)!! }
  }

  @ToJson
  fun toJson(date: Date): String {
    return synchronized(dateFormat) { dateFormat.format(date) }
  }

  companion object {
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
  }
}
