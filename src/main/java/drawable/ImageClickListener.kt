package drawable

import android.view.View
import com.alrelio.diamondcore.ui.cardfullscreen.CardFullScreenActivity

/**
 * Opens a card image full screen when its view is clicked. The owner is the view that set the
 * listener; the kind tells apart the image it came from (1 = the card header's foreground).
 */
class ImageClickListener(
    private val owner: View,
    private val imageUrl: String,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        CardFullScreenActivity.launch(owner.context, imageUrl)
    }
}
