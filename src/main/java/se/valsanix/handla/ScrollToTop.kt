/*
 * Contract for components able to scroll their content back to the top.
 */
package se.valsanix.handla

interface ScrollToTop {

    fun scrollToTop()

}
