/*
 * Restores text that setButtonText parked under the button's id tag and clears the tag, so a
 * second run changes nothing; the back-stack step then follows the rule noted below.
 */
package app.lorrelio

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import androidx.navigation.Navigation
import app.result2.Resource

class ResetButtonOnResult(private val button: CircularProgressButton,
                          private val isLoading: Boolean,
                          private val result: Resource<DeleteResult>) : () -> Unit {

    override fun invoke() {
        with(button) {
            val text = getTag(id) as String?
            if (text != null) {
                setText(text)
                setTag(id, null)
            }
        }
        // Going back runs only when isLoading was set and the delete left the list empty.
        if (isLoading) {
            (result as? Resource.Success)?.data?.also { data ->
                if (data.listIsEmpty) {
                    // findNavController searches the button's view tree and throws if no
                    // NavController is found.
                    Navigation.findNavController(button).popBackStack()
                }
            }
        }
    }
}
