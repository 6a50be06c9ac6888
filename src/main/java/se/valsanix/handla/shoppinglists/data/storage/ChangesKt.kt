/*
 * Reports whether the list or any item carries a change other than None.
 */
@file:JvmName("ChangesKt")

package se.valsanix.handla.shoppinglists.data.storage

fun Changes.hasChanges(): Boolean =
    when {
        listChange != ChangeType.None -> true
        else -> itemChange.values.any { it != ChangeType.None }
    }
