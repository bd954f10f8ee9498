/*
 * Inflates a data-bound page layout whose resource id comes from the fragment arguments. It then
 * gives the binding this fragment as lifecycle owner, the Page parcelable stored under "page", and
 * HelpActions as event handler.
 */
package app.help2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.alrelio.wifimeshlib.help.Page
import app.util.getParcelableCompat

internal class HelpPageFragment: Fragment() {

    companion object {}



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Without arguments no binding is inflated, so onCreateView returns null.
        return arguments?.let {
            val layoutResId = it.getInt("layoutResId")

            DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutResId, container, false).apply {
                lifecycleOwner = this@HelpPageFragment
                setVariable(BR.page, arguments?.let { args -> args.getParcelableCompat("page", Page::class.java) })
                setVariable(BR.eventHandler, HelpActions)
            }

        }?.root
    }
}
