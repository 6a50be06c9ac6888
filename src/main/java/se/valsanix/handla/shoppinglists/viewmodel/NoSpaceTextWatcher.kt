/*
 * Strips leading spaces from an EditText as the user types and forwards each resulting text to a
 * relay.
 */
package se.valsanix.handla.shoppinglists.viewmodel

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.jakewharton.rxrelay2.PublishRelay

class NoSpaceTextWatcher(
    private val textStream: PublishRelay<String>,
    val editText: EditText
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        if (editText.text.toString().startsWith(" ")) {
            // setText triggers this watcher again, so "  ab" loses one space per pass until "ab"
            // remains.
            editText.setText(Regex(" ").replaceFirst(editText.text, ""))
        }
        textStream.accept(editText.text.toString())
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
