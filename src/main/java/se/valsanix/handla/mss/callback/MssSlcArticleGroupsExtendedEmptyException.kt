/*
 * Fixed-message exception for an unexpectedly empty extended article group list.
 */
package se.valsanix.handla.mss.callback

internal class MssSlcArticleGroupsExtendedEmptyException :
    Exception("Unexpected empty articleGroupsExtended")
