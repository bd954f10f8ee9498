package app.details

import android.view.View
import androidx.leanback.widget.Presenter
import kotlinx.coroutines.CoroutineScope

/**
 * Holds one episode card of a card's overview row. presenter is the scope of the current bind,
 * which the unbind cancels.
 */
class CardItemViewHolderTV(val rootView: View) : Presenter.ViewHolder(rootView) {
    var scope: CoroutineScope? = null
}
