/*
 * A parcelable status that is either the owner's view, with a shared flag, or a recipient's view;
 * both carry the owner name.
 */
package se.valsanix.handla.recipes

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface ShareStatus : Parcelable {
    val ownerName: String

    @Parcelize
    data class Owner(val shared: Boolean, override val ownerName: String) : ShareStatus

    @Parcelize
    data class Recipient(override val ownerName: String) : ShareStatus
}
