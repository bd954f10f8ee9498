/*
 * Shows more information for a feed item next to the player, through a handler built on the
 * fragment's view. The handler is created lazily on first use and replaced by a fresh lazy after
 * the view is destroyed, so a later view gets a handler bound to it rather than to the old view.
 * The coroutine scope outlives single views and is canceled only in onDestroy.
 */
package playback.transport

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.resources4.LayoutIds
import app.ui2.BackNavigable
import app.util.getParcelableCompat
import com.alrelio.diamondcore.base.data.model.FeedItem
import hub.MoreInfoViewHandler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

class MoreInfoPlayerFragment : Fragment(LayoutIds.more_info_player_fragment), BackNavigable {
    private val scope = MainScope()

    private var playerLazy = handlerLazy()

    /** A new view gets a new handler, made on its first use. */
    private fun handlerLazy() = lazy {
        MoreInfoViewHandler(requireContext(), requireView(), scope)
    }


    override fun canGoBack(): Boolean = true

    override fun onBackPressed() {
        parentFragmentManager.popBackStack()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        playerLazy = handlerLazy()

    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // Reading value here builds the handler if onViewCreated did not, for example when the
        // fragment has no arguments.
        playerLazy.value.actionsView.requestFocus()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments no item is loaded, though the handler is still built on resume.
        val args = arguments ?: return
        val isLive = args.getBoolean("is_live")
        playerLazy.value.loadItem(
                args.getParcelableCompat("feed_item", FeedItem::class.java),
                args.getString("series_id"),
                // Mode flags differ for live and non-live items
                if (isLive) 2179 else 131,
                false
        )
    }
}
