/*
 * Shows a card image full-screen. The URL comes from the "imageUrl" argument, also serves as the
 * shared-element transition name, and is loaded into the foreground view through
 * ImageUrlProvider's request manager at the view's width. When that width is not yet known,
 * loading waits for the first layout. The fragment's toolbar becomes the activity's action bar,
 * with an up button and no title. Back is not handled here: canGoBack returns false and
 * onBackPressed does nothing.
 */
package app.fullscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import app.resources4.LayoutIds
import app.resources4.ViewIds
import app.ui2.BackNavigable
import data.image.ImageUrlProvider
import fragments.SupportListenerFragment

class CardFullscreenFragment : SupportListenerFragment(), BackNavigable {

    /**
     * Null when arguments are missing or lack the key; it is then passed on as null to both the
     * transition name and the load.
     */
    private var imageUrl: String? = null
    private var toolbar: Toolbar? = null

    /**
     * newInstance sets no arguments, so the caller must supply the imageUrl bundle before onCreate
     * runs.
     */
    companion object Factory {
        @JvmStatic
        fun newInstance(): CardFullscreenFragment = CardFullscreenFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            imageUrl = bundle.getString("imageUrl")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutIds.card_fullscreen_fragment, container, false)
        toolbar = view.findViewById(ViewIds.toolbar)

        val imageForeground = view.findViewById<ImageView>(ViewIds.card_image_foreground)

        imageForeground?.let{
            ViewCompat.setTransitionName(imageForeground, imageUrl)
            // The width is usable only once the view is laid out with no layout pending. A view
            // fresh from inflate in this method is not laid out yet, so the listener branch runs.
            if (ViewCompat.isLaidOut(imageForeground) && !imageForeground.isLayoutRequested) {
                ImageUrlProvider.getInstance()
                        .requestManager.load(imageUrl)
                        .override(imageForeground.width, 0)
                        .into(imageForeground)
            } else {
                // Wait for the first layout so that the image width is known
                imageForeground.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int,
                                                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        // Removed first so the image loads once, not on every later layout change.
                        view.removeOnLayoutChangeListener(this)
                        val imageView = view as ImageView
                        ImageUrlProvider.getInstance()
                                .requestManager.load(imageUrl)
                                .override(imageView.width, 0)
                                .into(imageView)
                    }
                })
            }
        }


        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an AppCompatActivity the toolbar is never attached as the action bar.
        val supportActivity = activity as? AppCompatActivity ?: return

        with(supportActivity) {
            // toolbar was assigned in onCreateView, which runs before this.
            setSupportActionBar(toolbar)
            supportActionBar?.let { actionBar ->
                actionBar.setHomeButtonEnabled(true)
                actionBar.setDisplayHomeAsUpEnabled(true)
                actionBar.setDisplayShowTitleEnabled(false)
            }
        }
    }

    override fun onActivityReady() {
    }

    override fun canGoBack(): Boolean {
        return false
    }

    override fun onBackPressed() {
    }

}
