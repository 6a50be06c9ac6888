/*
 * Lists host applications as singletons, so a type check identifies the host.
 */
package se.valsanix.mss.models

sealed class HostApp {
    object IcaApp: HostApp()
    object PlaceholderApp: HostApp()
}
