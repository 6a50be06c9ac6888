/*
 * Pairs an article group and an expanded article group, each as a name and an integer id, and is
 * both serializable and parcelable.
 */
package se.valsanix.handla.stores.offers.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Category(
    val articleGroupName: String,
    val articleGroupId: Int,
    val expandedArticleGroupName: String,
    val expandedArticleGroupId: Int
) : Parcelable
