/*
 * Holds the recall banners returned by getRecallMessages in InfoApi.
 */
package se.valsanix.handla.urgent

data class RecallMessages(
    val content: List<RecallMessage>
)
