/*
 * Listens to the animation that slides the channel list out. While the animation runs, the view's
 * visibility is locked. At the end the lock is released and the view is hidden.
 */
package app.channellist2;

import android.view.View;
import android.view.animation.Animation;

import com.alrelio.diamondcore.ui.channellist.ChannelListView;

import timber.log.Timber;

public final class SlideLeftListener implements Animation.AnimationListener {
    public final ChannelListView view;

    public SlideLeftListener(ChannelListView channelListView) {
        this.view = channelListView;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        Timber.i("slideLeft: onAnimationEnd");
        ChannelListView channelListView = this.view;
        // The lock is released first and INVISIBLE is set afterwards. Unlike GONE, INVISIBLE keeps
        // the view's space in the layout.
        channelListView.setVisibilityLocked(false);
        channelListView.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        Timber.i("slideLeft: onAnimationStart");
        this.view.setVisibilityLocked(true);
    }
}
