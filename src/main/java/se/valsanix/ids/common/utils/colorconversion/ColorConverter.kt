/*
 * Converts colors between HEX strings, RGBA channel values and packed ARGB strings through
 * extension functions on HEX, RGBA and String. toRgba yields channels in 0–255 with alpha in 0–1,
 * while toHex and toHexInt multiply channels by 255, so they read channels in 0–1. toScaledColors
 * and toNormalizedColors move channels between these two ranges and leave alpha unchanged. The HEX
 * forms store alpha last (RRGGBBAA), and the ARGB forms put it first.
 */
package se.valsanix.ids.common.utils.colorconversion

import se.valsanix.ids.common.models.color.HEX
import se.valsanix.ids.common.models.color.RGBA
import kotlin.math.round

object ColorConverter {

    fun HEX.toRgba(): RGBA {
        val clean = hex.removePrefix("#")
        // Throws IllegalArgumentException unless six or eight digits remain after the optional
        // "#".
        if (clean.length !in setOf(6, 8)) require(clean.length == 6 || clean.length == 8) { "Invalid HEX color: $hex" }

        val rInt = clean.substring(0, 2).toInt(16).toDouble()
        val gInt = clean.substring(2, 4).toInt(16).toDouble()
        val bInt = clean.substring(4, 6).toInt(16).toDouble()
        // With an alpha byte of "80", this gives 128 / 255 ≈ 0.502. Without an alpha byte, the
        // color is opaque.
        val aValue = if (clean.length == 8) clean.substring(6, 8).toInt(16) / 255.0 else 1.0

        return RGBA(r = rInt, g = gInt, b = bInt, alpha = aValue)
    }

    fun RGBA.toHex(): HEX {

            // For example, r = 0.5 gives round(127.5) = 128, or 0x80. Out-of-range channels are
            // clamped to 0–255.
            val rInt = round(r * 255).toInt().coerceIn(0, 255)
            val gInt = round(g * 255).toInt().coerceIn(0, 255)
            val bInt = round(b * 255).toInt().coerceIn(0, 255)

            val alphaForUI = alpha ?: 1.0
            val alphaInt = round(alphaForUI * 255).toInt().coerceIn(0, 255)

            // A fully opaque color gets the short #RRGGBB form. Any other alpha is appended as a
            // fourth byte.
            val hex = when {
                alphaInt != 0xFF -> {
                    String.format("#%02X%02X%02X%02X", rInt, gInt, bInt, alphaInt)
                }

                else -> {
                    String.format("#%02X%02X%02X", rInt, gInt, bInt)
                }
            }
            return HEX(hex)
        }

    fun RGBA.toScaledColors(): RGBA {
        return RGBA(
            round(r * 255.0),
            round(g * 255.0),
            round(b * 255.0),
            alpha
        )
    }

    fun RGBA.toNormalizedColors(): RGBA {
        return RGBA(
            r / 255.0,
            g / 255.0,
            b / 255.0,
            alpha
        )
    }

    /**
     * Moves a trailing alpha byte to the front, so "#11223344" becomes "#44112233". A 6-digit
     * input is given an opaque FF prefix.
     */
    fun String.convertRgbaHexToArgbHex(): String {
        val hex = this.removePrefix("#")

        when (hex.length) {
            6 -> {
                return "#FF${hex}"
            }

            8 -> {
                val r = hex.substring(0, 2)
                val g = hex.substring(2, 4)
                val b = hex.substring(4, 6)
                val a = hex.substring(6, 8)

                return "#$a${r}${g}${b}"
            }

            else -> {
                throw IllegalArgumentException(
                    "Invalid hex color format: $this. Expected 6 or 8 characters after #"
                )
            }
        }
    }

    /**
     * The result has the form "0xAARRGGBB", so "#11223380" gives "0x80112233".
     */
    fun HEX.toHexIntString(): String {
            val hex = this.hex.removePrefix("#")
            // A 6-digit color gets an opaque alpha prefix
            // and an 8-digit color has its trailing alpha byte moved to the front
            val argbHex = (if (hex.length == 6) "FF$hex" else if (hex.length == 8) hex.substring(6, 8) + hex.substring(0, 6) else hex).toLong(16).toInt()

            // toUInt stops an alpha of 0x80 or more from printing as a negative number. padStart
            // keeps all eight digits, so an alpha of 00 still shows.
            return "0x" + argbHex.toUInt().toString(16).uppercase().padStart(8, '0')
    }


    /**
     * Truncates instead of rounding, unlike toHex, so r = 0.5 gives 127 (0x7F) here rather than
     * 128.
     */
    fun RGBA.toHexInt(): String {
            val red = (255 * r).toInt().coerceIn(0, 255)
            val green = (255 * g).toInt().coerceIn(0, 255)
            val blue = (255 * b).toInt().coerceIn(0, 255)
            val alphaInt = (255 * (alpha ?: 1.0)).toInt().coerceIn(0, 255)

            // Packs the four clamped bytes into one Int with alpha in the top byte.
            val hex = (alphaInt shl 24) or (red shl 16) or (green shl 8) or blue

            return "0x" + hex.toUInt().toString(16).uppercase().padStart(8, '0')
        }


}
