@file:JvmName("BalanceKt")

package se.valsanix.handla.bonus.models

import android.graphics.Color
import androidx.compose.ui.graphics.Color as ComposeColor
import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors

/**
 * Returns an Android ARGB int, fully opaque from "#RRGGBB", for View code. The other helpers
 * return Compose colours. Sender matching is exact and case-sensitive.
 */
fun Balance.color(): Int =
    when (sender) {
        "ApotekHjartat" -> Color.parseColor("#00CD4F")
        "IcaBanken" -> Color.parseColor("#BB9EC7")
        "Ica" -> Color.parseColor("#E17366")
        "IcaForsakring" -> Color.parseColor("#6FB4E0")
        else -> Color.parseColor("#3A3A3A")
    }

/**
 * Keep these four sender lists in sync. An unmatched sender falls back to the grey or default icon
 * branch.
 */
fun Balance.backgroundColor(): ComposeColor =
    when (sender) {
        "ApotekHjartat" -> Colors.icaGreenLightest
        "IcaBanken" -> Colors.icaPurpleLightest
        "Ica" -> Colors.icaOrangeLight
        "IcaForsakring" -> Colors.icaBlueLightest2
        else -> Colors.icaGreyDark
    }

fun Balance.iconColor(): ComposeColor =
    when (sender) {
        "ApotekHjartat" -> Colors.icaGreenAph
        "IcaBanken" -> Colors.icaPurpleMid
        "Ica" -> Colors.icaRed
        "IcaForsakring" -> Colors.icaBlueMid
        else -> Colors.icaGreyLightest
    }

fun Balance.icon(): Int =
    when (sender) {
        "ApotekHjartat" -> R.drawable.ic_aph_white
        "IcaBanken" -> R.drawable.ic_credit_card
        "Ica" -> R.drawable.ic_ica_logo_login_wall
        "IcaForsakring" -> R.drawable.ic_insurance
        else -> R.drawable.ic_rated
    }
