package se.valsanix.handla.coackmark

/** The texts of a coach mark: its header and its message. */
data class CoachMarkContent(
    val header: String,
    val content: String,
)
