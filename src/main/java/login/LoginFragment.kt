package login

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.login.LoginWebViewFragment
import app.ui2.BackNavigable
import com.alrelio.diamondcore.R

/**
 * The sign-in screen HubsActivity shows while the device is not registered: it hosts the onboarding
 * (see login_fragment), which stacks the further sign-in steps. The screens now shown are kept in
 * the activity's AuthViewModel as loginSteps, and a back press goes to the onboarding first.
 */
class LoginFragment : Fragment(R.layout.login_fragment), BackNavigable {

    private val viewModel: AuthViewModel
        get() = (requireActivity() as AuthViewModelOwner).getAuthViewModel()

    private val stepTracker = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
            viewModel.loginSteps.add(stepName(f))
        }

        override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
            viewModel.loginSteps.remove(stepName(f))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recursive, so the steps the onboarding stacks in its own child manager count too.
        childFragmentManager.registerFragmentLifecycleCallbacks(stepTracker, true)
    }

    override fun onDestroy() {
        childFragmentManager.unregisterFragmentLifecycleCallbacks(stepTracker)
        super.onDestroy()
    }

    private val onboarding: Fragment?
        get() = childFragmentManager.findFragmentById(R.id.login_container)

    /** The platform's login page, when the onboarding shows it (ChildHostFragment tags a step by its class name). */
    val loginWebView: LoginWebViewFragment?
        get() = onboarding?.childFragmentManager?.findFragmentByTag(LoginWebViewFragment::class.java.simpleName) as? LoginWebViewFragment

    override fun canGoBack(): Boolean = (onboarding as? BackNavigable)?.canGoBack() == true

    override fun onBackPressed() {
        (onboarding as? BackNavigable)?.onBackPressed()
    }

    private fun stepName(fragment: Fragment): String = fragment.tag ?: fragment.javaClass.simpleName
}
