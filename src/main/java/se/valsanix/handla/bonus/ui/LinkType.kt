/*
 * Closed set of link targets, each a single stateless object instance.
 */
package se.valsanix.handla.bonus.ui

sealed class LinkType {
    data object BonusHistory: LinkType()
    data object BonusHowTo: LinkType()
    data object BonusHowToReadMore: LinkType()
}
