/*
 * True only when the host is IcaApp and MSS_DEBUG is false.
 */
@file:JvmName("HostApplicationDataKt")

package se.valsanix.mss.models

import se.valsanix.mss.init.MSS_DEBUG

fun HostApplicationData.isIcaAppProd() = hostApp is HostApp.IcaApp && !MSS_DEBUG
