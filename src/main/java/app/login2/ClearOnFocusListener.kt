/*
 * Empties an EditText whenever it gains focus, with one shared stateless instance for every field;
 * the view must be an EditText.
 */
package app.login2

import android.view.View
import android.widget.EditText

internal class ClearOnFocusListener : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if ((hasFocus)) (view as EditText).setText(null)
    }

    companion object {
        val CLEAR_ON_FOCUS = ClearOnFocusListener()
    }

}
