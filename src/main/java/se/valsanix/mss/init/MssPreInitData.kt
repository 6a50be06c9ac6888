/*
 * Carries the default Remote Config values that preInit returns.
 */
package se.valsanix.mss.init

data class MssPreInitData(val firebaseRemoteConfig: Map<String, Any>)
