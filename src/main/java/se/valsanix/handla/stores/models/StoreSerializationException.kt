/*
 * Unchecked exception shaped like FailedToLoadStoreException, with a nullable cause and message.
 */
package se.valsanix.handla.stores.models

class StoreSerializationException(cause: Throwable?, message: String?) : RuntimeException(message, cause)
