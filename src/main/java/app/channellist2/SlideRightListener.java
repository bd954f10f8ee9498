/*
 * Listens to the animation that slides the channel list in. At the start it locks visibility and
 * makes the view VISIBLE so the list is seen during the slide. At the end it only releases the
 * lock.
 */
package app.channellist2;

import android.view.View;
import android.view.animation.Animation;

import com.alrelio.diamondcore.ui.channellist.ChannelListView;

import timber.log.Timber;

public final class SlideRightListener implements Animation.AnimationListener {
    public final ChannelListView view;

    public SlideRightListener(ChannelListView channelListView) {
        this.view = channelListView;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        Timber.i("slideRight: onAnimationEnd");
        this.view.setVisibilityLocked(false);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        Timber.i("slideRight: onAnimationStart");
        ChannelListView channelListView = this.view;
        channelListView.setVisibilityLocked(true);
        // The lock is taken before VISIBLE is set. This is the reverse of SlideLeftListener's end,
        // where the unlock comes before INVISIBLE.
        channelListView.setVisibility(View.VISIBLE);
    }
}
