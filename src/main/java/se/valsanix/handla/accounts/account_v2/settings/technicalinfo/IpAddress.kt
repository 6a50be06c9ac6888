/*
 * Finds the device's IPv4 address by scanning network interfaces in the order they are enumerated.
 */
package se.valsanix.handla.accounts.account_v2.settings.technicalinfo

import java.net.Inet4Address
import java.net.NetworkInterface

fun getDeviceIpAddress(): String? {
    // The return inside let leaves the whole function at the first match, and the results of map
    // are discarded.
    return try {
        // First non-loopback IPv4 address of any interface, or empty if none
        NetworkInterface.getNetworkInterfaces()?.toList()
            ?.map { networkInterface ->
                networkInterface.inetAddresses?.toList()
                    ?.firstOrNull { !it.isLoopbackAddress && it is Inet4Address }
                    ?.let { return it.hostAddress }
            }
        ""
    } catch (e: Exception) {
        e.printStackTrace()
        // A null result means the lookup failed, while an empty string means no address was found.
        null
    }
}
