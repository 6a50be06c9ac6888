/*
 * Holds one What's New page; image is a drawable resource id.
 */
package se.valsanix.handla.onboarding

import java.io.Serializable

data class WhatsNewPage(
    val id: Int,
    val title: String,
    val description: String,
    val image: Int
) : Serializable
