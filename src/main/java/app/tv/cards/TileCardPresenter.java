/*
 * Presenter for section tiles. It builds TVCardTileView cards from a per-presenter layout and
 * image format, and binds each SectionData by launching a main-dispatcher coroutine that fills the
 * tile through bindTileData. TilePresenterSelector makes one presenter per tile-type key and hands
 * it the layout, the tile source as the variant, the tile-enabled flag as showLabel, and the image
 * format. createCard takes resources and colors from the caller's context wrapped in CardStyle.
 * Both releaseCard and each bind reset the tile.
 */
package app.tv.cards;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.feed2.ItemIdProvider;
import app.resources4.ColorRes;
import app.resources4.DimenRes;
import app.resources4.StyleIds;
import tile.TileData;
import app.tile.TVCardTileView;
import app.tile.TileBindCoroutineKt;
import app.ui2.ObjectFactory;


import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;



public final class TileCardPresenter extends CardPresenter {
    public final boolean adjustImage;
    public final boolean showButtons;
    public final int buttonCount;
    public final boolean showLabel;
    public final int strokeWidth;
    public final String variant;
    public final int layoutResId;
    public final int imageFormat;

    /**
     * Parameters in order: layout resource, variant, label flag, image format. adjustImage,
     * showButtons, buttonCount and strokeWidth are fixed at false or 0 here, so every card this
     * presenter creates gets those values.
     */
    public TileCardPresenter(Context context, int i, String str, boolean z, int i2) {
        super(new ContextThemeWrapper(context, StyleIds.CardStyle));
        Intrinsics.checkNotNullParameter(context, "context");
        this.layoutResId = i;
        this.variant = str;
        this.showLabel = z;
        this.imageFormat = i2;
        this.adjustImage = false;
        this.showButtons = false;
        this.buttonCount = 0;
        this.strokeWidth = 0;
    }

    @Override
    public final CardView createCard() {
        Context context = this.context;
        int layoutResId = this.layoutResId;
        int imageFormat = this.imageFormat;
        boolean adjustImage = this.adjustImage;
        boolean showButtons = this.showButtons;
        int buttonCount = this.buttonCount;
        int strokeWidth = this.strokeWidth;
        Intrinsics.checkNotNullParameter(context, "context");
        TVCardTileView tileView = new TVCardTileView(context);
        // The layout id has to be set before the inflate below, because the data binding inflates
        // tileView.getLayoutId() into the tile itself, attached as its child.
        tileView.setLayoutId(layoutResId);
        tileView.setImageFormat(imageFormat);
        tileView.setAdjustImage(adjustImage);
        tileView.setApplyBlurring(showButtons);
        tileView.setButtons(buttonCount);
        tileView.setLayoutType(strokeWidth);
        // Elevation and, further down, corner radius are read from dimen resources into a
        // TypedValue with references resolved and taken through getFloat.
        TypedValue elevation = new TypedValue();
        context.getResources().getValue(DimenRes.tile_elevation, elevation, true);
        tileView.setElevation(elevation.getFloat());
        tileView.setBackgroundColor(ContextCompat.getColor(context, ColorRes.color_tile_background));
        // ObjectFactory is passed as the data binding component, and the resulting binding is
        // stored on the tile for later binds.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(tileView.getContext()), tileView.getLayoutId(), tileView, true,
                new ObjectFactory());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n            Lay\u2026dingComponent()\n        )");
        tileView.setBinding(binding);
        // Stroke width starts at 0 at creation. The stroke color is the accent color, and the
        // ripple uses the card tile ripple color.
        tileView.setStrokeWidth(0);
        tileView.setStrokeColor(ContextCompat.getColor(context, ColorRes.color_accent));
        tileView.setRippleColorResource(ColorRes.card_tile_ripple_color);
        TypedValue cornerRadius = new TypedValue();
        context.getResources().getValue(DimenRes.tile_corner_radius, cornerRadius, true);
        tileView.setRadius(cornerRadius.getFloat());
        return tileView;
    }

    @Override
    public final void releaseCard(CardView cardView) {
        // Unbinding only resets the tile; a null card is ignored.
        TVCardTileView tVCardTileView = (TVCardTileView) cardView;
        if (tVCardTileView != null) {
            tVCardTileView.reset();
        }
    }

    @Override
    public final void bindCard(ItemIdProvider itemIdProvider, CardView cardView) {
        TVCardTileView tVCardTileView = (TVCardTileView) cardView;
        SectionData sectionData;
        // An item that isn't SectionData, or a null card, skips all binding, so the tile keeps
        // whatever its last bind left.
        if (itemIdProvider instanceof SectionData) {
            sectionData = (SectionData) itemIdProvider;
        } else {
            sectionData = null;
        }
        // Each bind resets what the tile's previous bind set up, as releaseCard does, then makes a
        // fresh main-dispatcher scope, stores it on the tile, and launches the tile binding. The
        // binding gets the section's tile data, the click action, the variant and the label flag.
        if (sectionData != null && tVCardTileView != null) {
            tVCardTileView.reset();
            // A fresh SectionClickAction per bind makes the tile's click post the event for this
            // item.
            SectionClickAction clickAction = new SectionClickAction(sectionData);
            CoroutineScope scope = CoroutineScopeKt.CoroutineScope(JobKt.Job(null).plus(Dispatchers.getMain()));
            tVCardTileView.setScope(scope);
            // tileData is read once into a local, so the coroutine binds the value the item held
            // at bind time, even if the field is reassigned later.
            TileData tileData = sectionData.tileData;
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (coroutineScope, continuation) -> TileBindCoroutineKt.getBindTileData(tVCardTileView)
                            .invoke(tileData, scope, clickAction, this.variant, this.showLabel));
        }
    }
}
