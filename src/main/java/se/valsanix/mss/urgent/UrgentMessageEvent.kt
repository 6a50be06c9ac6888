package se.valsanix.mss.urgent

/**
 * States that urgent message can be in
 */
sealed class UrgentMessageEvent private constructor() {

    /**
     * Private constructor limits states to None and Simple, which carries text.
     */
    object None : UrgentMessageEvent()
    data class Simple(val text: String) : UrgentMessageEvent()
}
