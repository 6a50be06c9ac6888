/*
 * Runs an EditText's text through UnitInputFormatter after every edit and replaces the text only
 * when formatting changed it. It then publishes the formatted string to textStream.
 */
package se.valsanix.handla.shoppinglists.viewmodel

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import com.jakewharton.rxrelay2.PublishRelay

class UnitTextWatcher(private val textStream: PublishRelay<String>, val editText: EditText) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        s?.let {
            val originalString = s.toString()
            val formatterString = UnitInputFormatter.format(s.toString(), editText)

            if (originalString != formatterString) {
                // Detaching first keeps setText from calling afterTextChanged again and looping.
                editText.removeTextChangedListener(this@UnitTextWatcher)
                editText.setText(formatterString)
                // Places the cursor at the end of the rewritten text.
                editText.setSelection(editText.text.toString().length)
                editText.addTextChangedListener(this@UnitTextWatcher)
            }
            // Published on every edit, including ones the formatter left unchanged.
            textStream.accept(formatterString)
        }
    }
}
