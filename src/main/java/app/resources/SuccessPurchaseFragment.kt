package app.resources

import android.os.Bundle
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction

/** Last step of the TV purchase tunnel once the title is bought: a message and a close action. */
class SuccessPurchaseFragment : GuidanceBaseFragment() {

    override fun createActionsBuilder(): GuidanceStylist.Guidance =
        GuidanceStylist.Guidance(
            getString(StringResources.s_purchase_tunnel_success_title),
            getString(StringResources.s_purchase_tunnel_success_text),
            title,
            null
        )

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        actions.add(GuidedAction.Builder(requireContext()).clickAction(GuidedAction.ACTION_ID_OK).build())
    }

    override fun onGuidedActionClicked(action: GuidedAction?) {
        // Leaves the tunnel: the steps are popped and the activity finishes.
        finishGuidedStepSupportFragments()
    }
}
