/*
 * A ViewPager that ignores all touch gestures while paging is off, which is the starting state.
 * When paging is off, both touch handlers return false without calling super, so the pager neither
 * intercepts nor consumes swipes.
 */
package se.valsanix.handla.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class NoScrollViewPager : ViewPager {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Starts false, so a new pager can't be swiped until setPagingEnabled(true) is called.
     */
    private var isPagingEnabled: Boolean = false

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return isPagingEnabled && super.onTouchEvent(event)
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return isPagingEnabled && super.onInterceptTouchEvent(event)
    }

    fun setPagingEnabled(enabled: Boolean) {
        isPagingEnabled = enabled
    }
}
