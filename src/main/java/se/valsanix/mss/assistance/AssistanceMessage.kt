package se.valsanix.mss.assistance

/**
 * The text sent with an assistance request, made by AssistanceMessageFactory for the trip's
 * assistance category.
 */
data class AssistanceMessage(val text: String)
