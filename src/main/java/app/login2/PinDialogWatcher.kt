/*
 * Same per-field flow as PinCodeWatcher, but it reports to a PinCodeBaseFragment: accepted text
 * rebuilds the fragment's pinCode and moves focus forward. Filling the last field calls
 * onPinEntered instead of submitPin.
 */
package app.login2

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.view.children
import app.validation.Preconditions

class PinDialogWatcher(private val index: Int, private val fragment: PinCodeBaseFragment, private val layout: LinearLayout, private val editText: EditText) : TextWatcher {
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(text: Editable?) {
        if (text != null && Preconditions.isValidInput(text.toString())) {
            fragment.errorTextView.visibility = View.INVISIBLE
            var pinCode = ""
            // Concatenates every field in child order, so empty fields add nothing to the result.
            for (child in layout.children) {
                val edt = child as EditText
                pinCode += edt.text
            }
            fragment.pinCode = pinCode

            // For example, with six fields, indexes 0 to 4 move focus and index 5 hands the PIN to
            // onPinEntered.
            if (index < layout.childCount - 1) {
                layout.getChildAt(index + 1).requestFocus()
            } else {
                fragment.onPinEntered(fragment.pinCode)
            }
        } else if (text?.toString()?.isNotEmpty() == true) {
            editText.setText("")
        }
    }
}
