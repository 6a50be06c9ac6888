/*
 * Returns the current local time in the system default zone as "yyyy-MM-dd HH:mm" text.
 */
package se.valsanix.ids.common.utils

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

fun getGenerationDate(): String = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))
