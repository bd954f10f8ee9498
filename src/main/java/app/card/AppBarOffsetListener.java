/*
 * Fades and shrinks the card header as the app bar collapses, in proportion to how far it has
 * scrolled. Each offset change becomes a collapse fraction: the absolute offset divided by the
 * bar's total scroll range. The logo's scale follows that fraction linearly, and its alpha follows
 * an interpolated curve. The other header views fade linearly.
 */
package app.card;

import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.google.android.material.appbar.AppBarLayout;
import com.alrelio.diamondcore.ui.card.custom.CardHeaderView;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final CardFragment2 owner;

    public AppBarOffsetListener(CardFragment2 cardFragment2) {
        this.owner = cardFragment2;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        float f;
        float measuredHeight;
        CardFragment2 cardFragment2 = this.owner;
        // The viewDestroyed flag adds one to a single offset and is then cleared, so only the
        // first callback after the flag is set is adjusted.
        if (cardFragment2.viewDestroyed) {
            i++;
            cardFragment2.viewDestroyed = false;
        }
        AppBarLayout appBarLayout2 = cardFragment2.appBarLayout;
        if (appBarLayout2 != null) {
            f = (float) appBarLayout2.getTotalScrollRange();
        } else {
            // With no app bar, the range falls back to 1 so the division still runs, and the
            // fraction is the raw offset.
            f = 1.0f;
        }
        // For example, an offset of -150 with a range of 300 gives 0.5, so remaining is also 0.5.
        float abs = ((float) Math.abs(i)) / f;
        AccelerateInterpolator interpolator = cardFragment2.interpolator;
        float remaining = 1.0f - abs;
        // Unlike the linear fades below, the logo's alpha goes through the fragment's
        // AccelerateInterpolator.
        float interpolation2 = interpolator.getInterpolation(remaining);
        CardHeaderView cardHeaderView = cardFragment2.headerView;
        if (cardHeaderView != null) {
            // Shrink the channel logo towards its bottom-left corner as the app bar collapses
            View view = cardHeaderView.channelLogo;
            if (view != null) {
                measuredHeight = (float) view.getMeasuredHeight();
                view.setPivotX(0.0f);
                // The scale runs from 1 when expanded to 0.2 when fully collapsed, so a fraction
                // of 0.5 gives 0.6.
                float scale = (abs * -0.8f) + 1.0f;
                view.setScaleX(scale);
                view.setPivotY(measuredHeight);
                view.setScaleY(scale);
                View channelLogo = cardHeaderView.channelLogo;
                if (channelLogo != null) {
                    channelLogo.setAlpha(interpolation2);
                }
            }
            View infoText = cardHeaderView.infoText;
            if (infoText != null) {
                infoText.setAlpha(remaining);
            }
            View mainEpisodeButtonsBar = cardHeaderView.mainEpisodeButtonsBar;
            if (mainEpisodeButtonsBar != null) {
                mainEpisodeButtonsBar.setAlpha(remaining);
            }
            View mainEpisodeTitle = cardHeaderView.mainEpisodeTitle;
            if (mainEpisodeTitle != null) {
                mainEpisodeTitle.setAlpha(remaining);
            }
        }
    }
}
