package se.valsanix.handla.common.ui

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.widget.EditText

/**
 * Shows a clear icon at the end of an EditText while it holds text; a tap on the icon empties the field
 * (onTextCleared). release() takes the icon and the watcher off the field.
 */
open class ClearTextWatcher(
    private val editText: EditText,
    private val clearIcon: Drawable,
) : TextWatcher {

    init {
        clearIcon.setBounds(0, 0, clearIcon.intrinsicWidth, clearIcon.intrinsicHeight)
        setIconVisible(editText.text.isNotEmpty())
        attachTouchListener()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun attachTouchListener() {
        editText.setOnTouchListener { _, event ->
            val icon = editText.compoundDrawablesRelative[2]
            if (icon != null && event.action == MotionEvent.ACTION_UP &&
                event.x >= editText.width - editText.paddingEnd - icon.bounds.width()
            ) {
                editText.text.clear()
                onTextCleared()
                true
            } else {
                false
            }
        }
    }

    /** Called after a tap on the icon has emptied the field. */
    open fun onTextCleared() = Unit

    fun release() {
        setIconVisible(false)
        editText.setOnTouchListener(null)
        editText.removeTextChangedListener(this)
    }

    private fun setIconVisible(visible: Boolean) {
        val d = editText.compoundDrawablesRelative
        editText.setCompoundDrawablesRelative(d[0], d[1], if (visible) clearIcon else null, d[3])
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) = setIconVisible(!s.isNullOrEmpty())
}
