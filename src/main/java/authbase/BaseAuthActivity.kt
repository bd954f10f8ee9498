package authbase

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import authintent.flowParamsFromIntent

/**
 * Base of the sign-in screens: takes the theme from the flow parameters it was started with and
 * hands a back key press to the attached callbacks.
 */
abstract class BaseAuthActivity : AppCompatActivity() {
    private var callbacks: AuthCallbacks? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        if (intent.hasExtra(EXTRA_FLOW_PARAMS)) {
            val themeResId = flowParamsFromIntent(intent).themeResId
            if (themeResId != 0) setTheme(themeResId)
        }
        super.onCreate(savedInstanceState)
    }

    fun attach(callbacks: AuthCallbacks) {
        this.callbacks = callbacks
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val callbacks = callbacks
        if (callbacks != null) callbacks.cancelByBackKey() else super.onBackPressed()
    }

    companion object {
        const val EXTRA_FLOW_PARAMS = "extra_flow_params"
    }
}
