package se.valsanix.mss.ui.external

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import se.valsanix.mss.MainActivity
import se.valsanix.mss.ui.navigation.NavRoute

/**
 * Opens self-scan at store selection. MainActivity replaces store selection by the running trip's
 * screen when a trip is active.
 */
fun launchMssStoreSelectionScreen(context: Context) {
    val intent = Intent(context, MainActivity::class.java)
    intent.putExtra(NavRoute.EXTRAS_START_DESTINATION, NavRoute.StoreSelectionScreen.event)
    ContextCompat.startActivity(context, intent, null)
}
