/*
 * Derives file names from list UUIDs: the uppercase string names a list, and the same string with
 * -changes appended names its changes file.
 */
@file:JvmName("ShoppingListStorageKt")

package se.valsanix.handla.shoppinglists.data.storage

import java.util.Locale
import java.util.UUID

/**
 * Locale.ROOT makes the uppercase result the same on every device locale.
 */
fun UUID.shoppingListFileName(): String {
    return this.toString().uppercase(Locale.ROOT)
}

fun UUID.shoppingListChangesFileName(): String {

    return this.toString().uppercase(Locale.ROOT) + "-changes"
}

private const val KEY_LAST_SUCCESSFUL_PUSH = "last_successful_push"

private const val KEY_LAST_ATTEMPTED_PUSH = "last_attempted_push"

private const val KEY_WORKER_ERROR = "worker_error"

private const val KEY_WORKER_RETRIES_COUNTER = "worker_error_retries"
