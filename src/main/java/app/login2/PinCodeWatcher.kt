/*
 * Text watcher attached to one PIN field, keyed by that field's index. When the new text passes
 * Preconditions.isValidInput, it hides the owner's error text, rebuilds the PIN from every field
 * and stores it on the owner, then advances focus. Non-empty text that fails the check is erased.
 */
package app.login2

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.view.children
import app.validation.Preconditions

/**
 * Same flow as PinDialogWatcher, except that filling the last field calls the owner's
 * submitPin.
 */
class PinCodeWatcher(private val index: Int, private val owner: PinCodeFragment2, private val layout: LinearLayout, private val editText: EditText) : TextWatcher {
    /**
     * Only the final text matters, so these callbacks do nothing.
     */
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(text: Editable?) {
        if (text != null && Preconditions.isValidInput(text.toString())) {
            owner.errorTextView.visibility = View.INVISIBLE
            var pinCode = ""
            // Fields are read in child order. For example, fields holding "1", "2", "" and ""
            // produce "12".
            for (child in layout.children) {
                val edt = child as EditText
                pinCode += edt.text
            }
            owner.pinCode = pinCode

            // For any field before the last, focus moves on; only the last index submits the
            // assembled PIN.
            if (index < layout.childCount - 1) {
                layout.getChildAt(index + 1).requestFocus()
            } else {
                owner.submitPin(owner.pinCode)
            }
        } else if (text?.toString()?.isNotEmpty() == true) {
            editText.setText("")
        }
    }
}
