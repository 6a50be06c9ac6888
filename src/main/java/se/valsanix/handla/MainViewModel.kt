/*
 * Handles bottom navigation clicks by finding the MainActivity for the context and navigating to
 * the chosen id, doing nothing if none is found.
 */
package se.valsanix.handla

import android.content.Context
import androidx.annotation.IdRes
import androidx.lifecycle.ViewModel

class MainViewModel : ViewModel(), BNavigationItemSelectedListener {

    override fun onBottomNavigationClicked(context: Context, @IdRes navigationId: Int) {
        MainActivity.getMainActivity(context)?.navigateTo(navigationId)
    }

}
