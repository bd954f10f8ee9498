/*
 * Builds the failure step on GuidanceBaseFragment. The guidance puts a fixed error title over the
 * message from the arguments, with the asset title as breadcrumb. Its one OK action closes the
 * whole tunnel.
 */
package app.resources

import android.os.Bundle
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction

/** Step of the TV purchase tunnel that shows why the purchase failed ("KEY_ERROR_MESSAGE"). */
class ErrorPurchaseFragment : GuidanceBaseFragment() {

    /**
     * With no message in the arguments, the description is null.
     */
    override fun createActionsBuilder(): GuidanceStylist.Guidance =
        GuidanceStylist.Guidance(
            getString(StringResources.s_purchase_error_popup_title),
            arguments?.getString("KEY_ERROR_MESSAGE"),
            title,
            null
        )

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        actions.add(GuidedAction.Builder(requireContext()).clickAction(GuidedAction.ACTION_ID_OK).build())
    }

    /**
     * Any action click ends every guided step, not just OK.
     */
    override fun onGuidedActionClicked(action: GuidedAction?) {
        finishGuidedStepSupportFragments()
    }
}
