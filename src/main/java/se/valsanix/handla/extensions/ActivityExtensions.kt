/*
 * Helpers on Activity and FragmentActivity that start external intents, push a confirmation
 * fragment, and change window flags, status bar colour and system-bar visibility. Each function
 * acts on the receiving activity at once and keeps no state. Only openBankIdIntent catches a
 * missing handler and reports it as false. The other launchers let startActivity throw when
 * nothing can handle their intent.
 */
package se.valsanix.handla.extensions

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import se.valsanix.handla.R
import se.valsanix.handla.login.LoginWebViewBottomSheetFragment
import timber.log.Timber

/**
 * Pins the intent to a single package so only that app can answer it, and puts the token unencoded
 * into the query. Returns true if the activity started, or false when no activity in that package
 * handles the intent.
 */
fun Activity.openBankIdIntent(autoStartToken: String): Boolean {

    val intent = Intent().apply {
        setPackage(LoginWebViewBottomSheetFragment.BANK_ID_PACKAGE_NAME)
        action = Intent.ACTION_VIEW
        data = Uri.parse("bankid:///?autostarttoken=$autoStartToken&redirect=null ")
    }

    return try {
        startActivity(intent)
        true
    } catch (e: ActivityNotFoundException) {
        false
    }
}

fun Activity.openEmail(email: String) {
    startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email")))
}

fun Activity.openMap(address: String) {
    val uri = Uri.parse("http://maps.google.com/maps?q=$address&z=16")
    startActivity(Intent(Intent.ACTION_VIEW, uri))
}

fun Activity.openDialer(phoneNumber: String) {
    startActivity(Intent(Intent.ACTION_VIEW).apply {
        // Trims characters up to and including space from both ends and percent-encodes the rest,
        // so " 08 123 " becomes "tel:08%20123".
        data = Uri.parse("tel:" + Uri.encode(phoneNumber.trim { it <= ' ' }))
    })
}

/**
 * Below API 33 there is no runtime notification permission, so the function returns true. From 33
 * on it reports whether POST_NOTIFICATIONS has been granted.
 */
@TargetApi(Build.VERSION_CODES.Q)
fun Activity.checkNotificationPermission(): Boolean =
    Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED

/**
 * Adds the fragment on top of R.id.content_view instead of replacing it, and records the
 * transaction on the back stack under tag so that Back removes it. The commit runs asynchronously.
 */
fun FragmentActivity.showConfirmFragment(confirmFragment: Fragment, tag: String) {
    supportFragmentManager
        .beginTransaction()
        .apply {
            addToBackStack(tag)
            // The fragment slides in from the bottom when added and slides out the top when
            // popped, and the zeros give no animation for exit or pop-enter.
            setCustomAnimations(R.anim.slide_in_bottom, 0, 0, R.anim.slide_out_top)
            add(R.id.content_view, confirmFragment, tag)
            commit()
        }
}

fun Activity.setStatusBarColor(@ColorRes color: Int) =
    window.run {
        // The translucent flag must be cleared and bar-background drawing enabled, otherwise the
        // assigned statusBarColor is not shown.
        clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // color is a resource id and is resolved against this activity as the context.
        statusBarColor = ContextCompat.getColor(this@setStatusBarColor, color)
    }

fun Activity.setFullScreen(fullscreen: Boolean = true) {
    if (fullscreen) {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
    } else {
        window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }
}

/**
 * The shared text is an optional name line followed by the recipe link. For example, id 42 with
 * name "Soup" gives "Soup", a newline, and a link ending in recipeid=42. The tracking callback
 * runs right after the chooser opens, whether or not the user shares.
 */
fun Activity.shareRecipe(recipeId: Long, recipeName: String?, customTrackingLogCallBack: (Long, String?) -> Unit) {
    var intentString = when {
        recipeName == null -> ""
        else -> "$recipeName\n"
    }
    intentString += "https://www.valsanix.se/recept/?recipeid=$recipeId"
    val intent = Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_TEXT, intentString)
        type = "text/plain"
    }
    startActivity(
        Intent.createChooser(
            intent,
            getText(R.string.label_share_recipe)
        )
    )
    customTrackingLogCallBack(recipeId, recipeName)
}

/**
 * Returns 0 on API 30 and above. Below that it measures how much of the real display lies under
 * the visible window frame.
 */
@TargetApi(Build.VERSION_CODES.R)
fun Activity.systemNavBarHeightInPixels(): Int {

     /*
        If device is API 30 or higher, return 0.
     */
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        Timber.d("MAIN_ navBar 0: 0")
        return 0
    }

    /*
        Use window metrics to determine the navigation bar size.
     */
    else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val metrics = windowManager.currentWindowMetrics
        val insetsType = android.view.WindowInsets.Type.navigationBars()
        val navigationBarSize = metrics.windowInsets.getInsetsIgnoringVisibility(insetsType)

        return if(( resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) && (resources.configuration.smallestScreenWidthDp < 600) ) {
            0
        } else { navigationBarSize.bottom }
    }
    /*
     * If build is below API 30, use traditional methods to determine available content space.
     * */
    else {
        @Suppress("DEPRECATION")
        val frame = Rect()
        @Suppress("DEPRECATION")
        window.decorView.getWindowVisibleDisplayFrame(frame)
        @Suppress("DEPRECATION")
        val real = DisplayMetrics().also { windowManager.defaultDisplay.getRealMetrics(it) }
        // Everything below the frame's bottom edge counts as navigation bar, so a real height of
        // 2400 with frame top 0 and frame height 2280 gives 120.
        return real.heightPixels - (frame.top + frame.height())
    }

}

/**
 * Hide all system UI, SystemBars, StatusBar + NavigationBar.
 */
fun Activity.hideSystemUI() {
    // Does nothing if the activity has no window, and otherwise hides both the status bar and the
    // navigation bar through the compat controller.
    window?.let {
       WindowInsetsControllerCompat(it, it.decorView)
          .hide(WindowInsetsCompat.Type.systemBars())
    }
}

/**
 * Show all system UI, SystemBars, StatusBar + NavigationBar.
 */
fun Activity.showSystemUI() {
   window?.let { window ->
      val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
       windowInsetsController.show(WindowInsetsCompat.Type.systemBars())

      Timber.i("Setting theme on status bar programmatically!")
       // Light status bar appearance means dark icons, which are set every time the bars are
       // shown.
       windowInsetsController.isAppearanceLightStatusBars = true
      }
}
