/*
 * EditText that catches back key events before the input method does. It reports each one, key
 * down and key up alike, to callback as a keyboard close and consumes it.
 */
package se.valsanix.handla

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.EditText

class DetectKeyBoardEditText(context: Context?, attrs: AttributeSet?) :
        EditText(context, attrs) {
    /**
     * Assign before any back press; if it is still unset, reading this lateinit property throws.
     */
    lateinit var callback: KeyBoardBackEvent

    interface KeyBoardBackEvent {
        fun keyBoardClose(hasBeenClosed: Boolean)
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        if (event != null && event.keyCode == KeyEvent.KEYCODE_BACK) {
            callback.keyBoardClose(true)
            return true
        }
        return super.onKeyPreIme(keyCode, event)
    }

}
