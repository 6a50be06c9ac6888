package se.valsanix.mss.urgent

/**
 * Urgent message, either global or tied to a specific store.
 */
abstract class UrgentMessage private constructor(
    val id: Int,
    val severity: Int,
    val text: String
) {
    /**
     * Private constructor limits subclasses to Global and Store; only Store carries storeId.
     */
    class Global(id: Int, severity: Int, text: String) : UrgentMessage(id, severity, text)
    class Store(id: Int, severity: Int, text: String, val storeId: Int) : UrgentMessage(id, severity, text)
}
