/*
 * Builds two fixed ResolvedColor samples; @file:JvmName makes Java callers see them on the class
 * ModelsKt. The two share every field, hexValue included, and differ only in the fourth RGBA
 * component: 0.6000000238418579 versus 1.0.
 */
@file:JvmName("ModelsKt")

package se.valsanix.ids.common.models

import se.valsanix.ids.common.models.color.RGBA

fun getMockResolvedColor() =
    ResolvedColor(
        fullColorPath = "Transparent/Red/50",
        colorSegment = "Transparent",
        description = "Primary color",
        hexValue = "#9B060080",
        rgba = RGBA(0.6078431606292725, 0.0235294122248888, 0.0, 0.6000000238418579)
    )

fun getMockResolvedColorNoAlpha() =
    ResolvedColor(
        fullColorPath = "Transparent/Red/50",
        colorSegment = "Transparent",
        description = "Primary color",
        hexValue = "#9B060080",
        rgba = RGBA(0.6078431606292725, 0.0235294122248888, 0.0, 1.0)
    )
