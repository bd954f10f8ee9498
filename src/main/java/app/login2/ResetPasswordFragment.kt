/*
 * Screen where a user types a login for a password reset. Once the view exists, the login field
 * takes focus and the next button gets a debounced click handler. That handler sets an error
 * message on the field when it is empty. Views are looked up lazily, so they can only be read
 * after the view is created.
 */
package app.login2

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import app.resources4.LayoutIds
import app.resources4.StringResources
import app.resources4.ViewIds
import app.util.setDebouncedClickListener

class ResetPasswordFragment : ChildHostFragment(LayoutIds.fragment_reset_password) {

    private val titleTextView by lazy {
        requireView().findViewById<TextView>(ViewIds.titleTextView)
    }

    private val loginEditText by lazy {
        requireView().findViewById<EditText>(ViewIds.loginEditText)
    }

    private val nextButton by lazy {
        requireView().findViewById<AppCompatButton>(ViewIds.nextButton)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getString("BASE_URL")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loginEditText.requestFocus()
        // The only check made on click is whether the login field holds zero characters.
        nextButton.setDebouncedClickListener {
            if (loginEditText.length() == 0) {
                loginEditText.error = getString(StringResources.s_signin_empty_fields_error_message)
            }
        }
    }

    /**
     * Looks up the spinner on every call; requireView fails if called before the view exists.
     */
    override fun getProgressBar(): ProgressBar? = requireView().findViewById(ViewIds.spinner)

    /**
     * Nothing happens when the activity is ready.
     */
    override fun onActivityReady() = Unit

    companion object {
    }
}
