/*
 * When invoked, refreshes the fragment's section, stops its media player, then sets the
 * back-to-live controls to not playing with seeking off; it returns o_2.a.
 */
package app.player.related;

import ao.o_2;

import com.alrelio.diamondcore.ui.player.tv.PlayerFragmentForTelevision;

import mo.k_2;

import playback.listener.BasePlayerListener;
import playback.transport.TransportControlsRow;

public final class ReleasePlayerAction extends k_2 implements lo.a_2 {
    public final PlayerFragmentForTelevision fragment;

    public ReleasePlayerAction(PlayerFragmentForTelevision playerFragmentForTelevision) {
        super(0);
        this.fragment = playerFragmentForTelevision;
    }

    @Override // lo.a_2
    public final Object invoke() {
        PlayerFragmentForTelevision playerFragmentForTelevision = this.fragment;
        playerFragmentForTelevision.refreshSection();
        playerFragmentForTelevision.mediaPlayer.stop();
        PlayerFragmentForTelevision playerFragmentForTelevision2 = this.fragment;
        // The field is read and null-checked again before each update, so a missing controls row
        // only skips those updates, not the stop.
        TransportControlsRow<BasePlayerListener> controlsForBackToLive = playerFragmentForTelevision2.controlsForBackToLive;
        if (controlsForBackToLive != null) {
            controlsForBackToLive.setPlaying(false);
        }
        TransportControlsRow<BasePlayerListener> controls = playerFragmentForTelevision2.controlsForBackToLive;
        if (controls != null) {
            controls.setSeekEnabled(false);
        }
        return o_2.a;
    }
}
