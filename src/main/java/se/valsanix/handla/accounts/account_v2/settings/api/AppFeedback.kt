/*
 * Holds a feedback text and rating, with defaulted app, platform, category and version fields, and
 * the OS release read from Build.
 */
package se.valsanix.handla.accounts.account_v2.settings.api

import android.os.Build

data class AppFeedback(
    val text: String,
    val rating: Int,
    val app: String = "ICAApp",
    val os: String = "Android",
    val category: String = "General",
    val appVersion: String = "4.74.0",
    val osVersion: String = Build.VERSION.RELEASE.toString(),
)
