/*
 * Row presenter for tile rows, built on OverviewRowPresenter. It inflates the row layout and wraps
 * it in a DetailsOverviewHolder with the details presenter and a RowItemBridge adapter. It then
 * gives the details frame a rounded, clipped outline and sets its height rules. The constructor
 * passes the tile presenter to the superclass.
 */
package app.tv.cards;

import kotlin.jvm.internal.Intrinsics;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import androidx.leanback.widget.RowPresenter;

import app.cardview.CustomRowPresenter;
import app.cardview.RoundedOutlineHelper;
import app.details.DetailsOverviewHolder;
import app.details.RowItemBridge;
import app.resources4.DimenRes;
import app.resources4.LayoutIds;
import app.resources4.ViewIds;
import app.subscription2.CallbackAdapter;

/**
 * Inflates the row layout for tile rows. The card header's CustomRowPresenter as the initial
 * presenter selects the header layout instead.
 */
public final class TileRowPresenter extends OverviewRowPresenter {
    @Override
    public final RowPresenter.ViewHolder createRowViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNull(viewGroup);
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(getInitialPresenter() instanceof CustomRowPresenter ? LayoutIds.card_header_row_view : LayoutIds.card_tile_row_view, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "v");
        DetailsOverviewHolder detailsOverviewHolder = new DetailsOverviewHolder(inflate, getDetailsPresenter());
        detailsOverviewHolder.setAdapter(new RowItemBridge(detailsOverviewHolder));
        View view = detailsOverviewHolder.getDetailsFrame();
        // With the select effect on, the actions background, if the layout has one, is cleared to
        // color 0, which is transparent. With it off, the frame's foreground is removed further
        // down instead.
        if (this.selectEffectEnabled) {
            View findViewById = view.findViewById(ViewIds.details_overview_actions_background);
            if (findViewById != null) {
                findViewById.setBackgroundColor(0);
            }
        }
        int dimensionPixelSize = view.getResources().getDimensionPixelSize(DimenRes.lb_rounded_rect_corner_radius);
        // Outline providers are shared per corner radius, with a bounded cache
        if (RoundedOutlineHelper.providers == null) {
            RoundedOutlineHelper.providers = new SparseArray<>();
        }
        ViewOutlineProvider provider = RoundedOutlineHelper.providers.get(dimensionPixelSize);
        // For example, a 12 px radius not yet cached gets a new provider. The provider is stored
        // only while fewer than 32 radii are held; past that, each call builds a provider that
        // isn't kept.
        if (provider == null) {
            provider = new RoundedOutlineHelper.RoundedOutlineProvider(dimensionPixelSize);
            if (RoundedOutlineHelper.providers.size() < 32) {
                RoundedOutlineHelper.providers.put(dimensionPixelSize, provider);
            }
        }
        view.setOutlineProvider(provider);
        // Clipping to the outline makes the frame's content follow the rounded corners.
        view.setClipToOutline(true);
        if (!getSelectEffectEnabled()) {
            detailsOverviewHolder.getDetailsFrame().setForeground(null);
        }
        // Keys the actions view doesn't handle go to a CallbackAdapter holding this holder.
        detailsOverviewHolder.getActionsView().setOnUnhandledKeyListener(new CallbackAdapter(detailsOverviewHolder, 10));
        View findViewById2 = inflate.findViewById(ViewIds.details_frame);
        if (findViewById2 != null) {
            // When the layout has a details frame, its layout height is set to -2 and it gets a 50
            // px minimum height.
            findViewById2.getLayoutParams().height = -2;
            findViewById2.setMinimumHeight(50);
        }
        return detailsOverviewHolder;
    }

    public TileRowPresenter(AbstractTilePresenter abstractTilePresenter) {
        super(abstractTilePresenter);
    }
}
