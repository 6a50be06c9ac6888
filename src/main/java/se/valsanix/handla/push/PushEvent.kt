package se.valsanix.handla.push

/** A push's link, read by parseExpressPushEvent: an express order in a store, or a link opened as it is. */
sealed class PushEvent {
    data class ExpressPushEvent(
        val storeId: Long,
        val expressOrderId: Long,
        val action: String?,
        val url: String,
    ) : PushEvent()

    data class Fallback(val url: String) : PushEvent()
}
