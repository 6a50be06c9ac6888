/*
 * Throwable carrying a message and optional cause for failed user-store syncs.
 */
package se.valsanix.handla.stores.work

class SyncUserStoresException(message: String, cause: Throwable?) : Throwable(message, cause)
