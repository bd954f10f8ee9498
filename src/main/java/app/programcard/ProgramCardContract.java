/*
 * Lets a presenter receive the program-details source and the listing playback view, and names
 * View2, which joins the card view with widget view behaviour.
 */
package app.programcard;

import app.buttonsbar.PlaybackView;
import app.home.presenter.WidgetContract;

/**
 * Program card contract definition.
 */
public interface ProgramCardContract {
    void setSource(ProgramCardSource programCardSource);

    void setListing(PlaybackView playbackView);

    public interface View2 extends ProgramCardView, WidgetContract.WidgetView {
    }
}
