/*
 * Exception with a fixed message for an unexpectedly empty article group list.
 */
package se.valsanix.handla.mss.callback

internal class MssSlcArticleGroupsEmptyException : Exception("Unexpected empty articleGroups")
