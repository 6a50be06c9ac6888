/*
 * Host-side source of the raw customer id, which may be null.
 */
package se.valsanix.mss.user

interface UserDataProviderCallback {
    suspend fun getPid(): String?
}
