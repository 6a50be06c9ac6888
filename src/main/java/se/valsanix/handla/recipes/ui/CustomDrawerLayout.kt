package se.valsanix.handla.recipes.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

/**
 * DrawerLayout of cooking mode and the store map. While its drawers are locked closed it leaves
 * touches to its content, so a swipe there is never taken for a drawer drag.
 */
class CustomDrawerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : DrawerLayout(context, attrs, defStyleAttr) {

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val locked = getDrawerLockMode(GravityCompat.END) == LOCK_MODE_LOCKED_CLOSED &&
            getDrawerLockMode(GravityCompat.START) == LOCK_MODE_LOCKED_CLOSED
        return if (locked) false else super.onInterceptTouchEvent(ev)
    }
}
