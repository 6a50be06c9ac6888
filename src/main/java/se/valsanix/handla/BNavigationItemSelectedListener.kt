/*
 * Callback that receives the context and the chosen bottom navigation item id.
 */
package se.valsanix.handla

import android.content.Context

interface BNavigationItemSelectedListener {
    fun onBottomNavigationClicked(context: Context, navigationId: Int)
}
