/*
 * Maps a Balance's sender to display styling: a platform color int, Compose background and icon
 * colors, and a drawable resource id. Each function checks the same four sender constants and
 * falls back to a default for any other sender. A new sender therefore needs a branch in all four
 * functions to avoid the defaults.
 */
@file:JvmName("BalanceKt")

package se.valsanix.handla.bonus.models

import android.graphics.Color
import androidx.compose.ui.graphics.Color as ComposeColor
import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors

fun Balance.color(): Int =
    when (sender) {
        // Color.parseColor parses on every call and returns an ARGB int. These literals are all in
        // #RRGGBB form, so they parse without throwing.
        Voucher.SENDER_APH -> Color.parseColor("#00CD4F")
        Voucher.SENDER_BANK -> Color.parseColor("#BB9EC7")
        Voucher.SENDER_ICA -> Color.parseColor("#E17366")
        Voucher.SENDER_INSURANCE -> Color.parseColor("#6FB4E0")
        else -> Color.parseColor("#3A3A3A")
    }

fun Balance.backgroundColor(): ComposeColor =
    when (sender) {
        Voucher.SENDER_APH -> Colors.icaGreenLightest
        Voucher.SENDER_BANK -> Colors.icaPurpleLightest
        Voucher.SENDER_ICA -> Colors.icaOrangeLight
        Voucher.SENDER_INSURANCE -> Colors.icaBlueLightest2
        else -> Colors.icaGreyDark
    }

fun Balance.iconColor(): ComposeColor =
    when (sender) {
        Voucher.SENDER_APH -> Colors.icaGreenAph
        Voucher.SENDER_BANK -> Colors.icaPurpleMid
        Voucher.SENDER_ICA -> Colors.icaRed
        Voucher.SENDER_INSURANCE -> Colors.icaBlueMid
        else -> Colors.icaGreyLightest
    }

/**
 * Returns a drawable resource id rather than an image, and unmatched senders get ic_rated.
 */
fun Balance.icon(): Int =
    when (sender) {
        Voucher.SENDER_APH -> R.drawable.ic_aph_white
        Voucher.SENDER_BANK -> R.drawable.ic_credit_card
        Voucher.SENDER_ICA -> R.drawable.ic_ica_logo_login_wall
        Voucher.SENDER_INSURANCE -> R.drawable.ic_insurance
        else -> R.drawable.ic_rated
    }
