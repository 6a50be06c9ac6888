/*
 * Value type holding a message id with its title and text; equality compares all three.
 */
package se.valsanix.mss.message

data class Message(
    val id: String,
    val title: String,
    val text: String,
)
