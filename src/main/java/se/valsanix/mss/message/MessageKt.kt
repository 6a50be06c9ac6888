/*
 * Extension that drops a message's id and returns its title and text as a pair.
 */
@file:JvmName("MessageKt")

package se.valsanix.mss.message

fun Message.toTitleAndText() = Pair(title, text)
