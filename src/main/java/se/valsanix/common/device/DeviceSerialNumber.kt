package se.valsanix.common.device

/**
 * Supplies the device's hardware serial number for logging; null when it is not known.
 */
fun interface DeviceSerialNumber {
    fun get(): String?
}
