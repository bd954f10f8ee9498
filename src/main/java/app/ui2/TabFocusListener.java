/*
 * Restyles one tab of a TvTabLayout when focus moves onto or off it, and selects the tab if focus
 * stays on it long enough. On focus gain it records the tab's position in the layout's shared
 * pendingTabPosition and posts a delayed selection on the layout's mainHandler. On focus loss it
 * resets that position to -1 and drops the handler's pending work, so moving quickly across
 * several tabs selects only the one where focus stops.
 */
package app.ui2;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewGroupKt;

import com.google.android.material.tabs.TabLayout;
import com.alrelio.diamondcore.ui.common.TvTabLayout;

import app.resources4.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

public final class TabFocusListener implements View.OnFocusChangeListener {
    public final TabLayout.Tab tab;
    public final TvTabLayout tabLayout;
    public final TabLayout.TabView container;

    @Override
    public final void onFocusChange(View it, boolean hasFocus) {
        TabLayout.Tab tab = this.tab;
        TvTabLayout tabLayout = this.tabLayout;
        TabLayout.TabView container = this.container;
        Intrinsics.checkNotNullParameter(tab, "$tab");
        Intrinsics.checkNotNullParameter(tabLayout, "this$0");
        Intrinsics.checkNotNullParameter(container, "$it");
        // The posted runnable reads this field when it runs, not the tab captured here, so the
        // most recently focused position is the one selected.
        tabLayout.pendingTabPosition = hasFocus ? tab.getPosition() : -1;
        for (Iterator<View> iterator = ViewGroupKt.getChildren(container).iterator(); iterator.hasNext();) {
            View view = iterator.next();
            // Text color order: focused first, then selected, else the plain content color; a
            // selected tab that loses focus keeps the selected color.
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(ContextCompat.getColor(tabLayout.getContext(), hasFocus ? R.color.color_topmenu_text_focused : tab.isSelected() ? R.color.color_topmenu_text_selected : R.color.color_content_text1));
            }
            if (view instanceof ImageView) {
                ImageView imageView = (ImageView) view;
                Drawable drawable = imageView.getDrawable();
                if (drawable != null) {
                    // A focused icon is drawn at 110% size, and the scale returns to 100% on focus
                    // loss, so only the focused tab looks enlarged.
                    imageView.setScaleX(hasFocus ? 1.1f : 1.0f);
                    imageView.setScaleY(hasFocus ? 1.1f : 1.0f);
                    // mutate gives the wrapped drawable its own state, so the tint does not spread
                    // to other views that share the same icon.
                    Drawable wrap = DrawableCompat.wrap(drawable).mutate();
                    Intrinsics.checkNotNullExpressionValue(wrap, "wrap(icon).mutate()");
                    DrawableCompat.setTint(wrap, ContextCompat.getColor(tabLayout.getContext(), hasFocus ? R.color.color_topmenu_text_focused : tab.isSelected() ? R.color.color_topmenu_text_selected : R.color.color_content_text1));
                }
            }
        }
        if (hasFocus) {
            // Focus that rests on a tab selects it; -1 means focus has left the tab meanwhile.
            tabLayout.mainHandler.postDelayed(() -> {
                if (tabLayout.pendingTabPosition != -1) {
                    tabLayout.selectTab(tabLayout.getTabAt(tabLayout.pendingTabPosition));
                }
            }, 600);
        } else {
            // Passing null removes every callback and message queued on this handler, not only the
            // selection posted above.
            tabLayout.mainHandler.removeCallbacksAndMessages(null);
        }
    }

    public TabFocusListener(TabLayout.Tab tab, TvTabLayout tabLayout, TabLayout.TabView container) {
        this.tab = tab;
        this.tabLayout = tabLayout;
        this.container = container;
    }
}
