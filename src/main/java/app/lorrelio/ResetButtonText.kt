/*
 * Passed to revertAnimation, it puts back text setButtonText parked under the button's id tag and
 * clears that tag.
 */
package app.lorrelio

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton

class ResetButtonText(private val button: CircularProgressButton) : () -> Unit {

    override fun invoke() {
        with(button) {
            val text = getTag(id) as String?
            if (text != null) {
                setText(text)
                setTag(id, null)
            }
        }
    }
}
