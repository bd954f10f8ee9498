/*
 * Reacts to a view gaining focus in one of two modes fixed at construction: clearing an EditText,
 * or asking the input method to show the keyboard. Two shared instances cover both modes, and each
 * holds nothing but its flag.
 */
package app.login2

import android.view.View
import android.view.View.OnFocusChangeListener
import android.widget.EditText
import android.content.Context
import android.view.inputmethod.InputMethodManager

class FocusListener(private val flag: Int) : OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // DEFAULT_FLAG (0) selects clearing; every other value, such as the 1 used by
        // SHOW_SOFT_INPUT, selects the keyboard branch.
        when (flag) {
            PinCodeFragment2.DEFAULT_FLAG -> {
                if (hasFocus) {
                    // Clear mode casts the view, so it only works on EditText views; any other
                    // view throws ClassCastException here.
                    val editText = view as EditText
                    editText.text = null
                }
            }
            else -> {
                if (hasFocus) {
                    (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
                }
              }
            }
         }

    companion object {
        val CLEAR_ON_FOCUS = FocusListener(PinCodeFragment2.DEFAULT_FLAG)
        val SHOW_SOFT_INPUT = FocusListener(1)
    }


}
