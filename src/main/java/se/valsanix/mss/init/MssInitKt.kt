/*
 * Holds the debug flag that MssInit.init sets from isDebug.
 */
@file:JvmName("MssInitKt")

package se.valsanix.mss.init

internal var MSS_DEBUG: Boolean = false
