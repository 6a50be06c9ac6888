/*
 * Supplies the Bsod that IcaBsodViewModel holds until updateBsod replaces it.
 */
@file:JvmName("IcaBsodViewModelKt")

package se.valsanix.mss.ui.common

import se.valsanix.mss.models.Bsod

val defaultBsod = Bsod("", "", "", "", false)
