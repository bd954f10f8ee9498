package app.resources

import android.os.Bundle
import android.view.View
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidanceStylist
import com.alrelio.diamondcore.base.data.model.Location
import com.bumptech.glide.Glide

/**
 * Base of the TV purchase tunnel's steps (PayActivityTV): reads the arguments that
 * BillingManager.dispatch gives ("KEY_ASSET_ID", "KEY_TITLE", "KEY_SUBTITLE",
 * "KEY_PRICE_LOCATIONS", "KEY_IMAGE_URL") and shows the title, subtitle and poster as guidance.
 */
abstract class GuidanceBaseFragment : GuidedStepSupportFragment() {

    val assetId: String
        get() = arguments?.getString("KEY_ASSET_ID").orEmpty()

    val title: String?
        get() = arguments?.getString("KEY_TITLE")

    val subtitle: String?
        get() = arguments?.getString("KEY_SUBTITLE")

    val imageUrl: String?
        get() = arguments?.getString("KEY_IMAGE_URL")

    /** The price locations of the asset; replaced once their store product details are known. */
    var locations: List<Location>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        @Suppress("DEPRECATION")
        locations = arguments?.getParcelableArrayList<Location>("KEY_PRICE_LOCATIONS")
        super.onCreate(savedInstanceState)
    }

    open fun createActionsBuilder(): GuidanceStylist.Guidance =
        GuidanceStylist.Guidance(title, subtitle, null, null)

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance = createActionsBuilder()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val iconView = guidanceStylist.iconView
        val url = imageUrl
        if (iconView != null && url != null) {
            iconView.visibility = View.VISIBLE
            Glide.with(this).load(url).into(iconView)
        }
    }
}
