/*
 * Shows a series' details using the shared text from BaseInfoViewHolder, with fullDetails passed
 * through unchanged, and toggles the trailer button on its series buttons bar. The bar is found
 * lazily by info_series_buttons_bar. A ProgramDetailsPresenter is kept as the button state, and
 * unbind clears its view.
 */
package app.details;

import android.view.View;

import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll;
import com.alrelio.diamondcore.base.data.model.Location;
import com.alrelio.diamondcore.base.data.model.PlaybackUrl;
import com.alrelio.diamondcore.ui.card.ButtonsBarView;

import app.resources4.ViewIds;
import rating.RatingListener;
import app.programdetails.DetailsLinker;
import app.programdetails.ProgramDetailsPresenter;
import seriesinfo.SeriesDetailsContract;

import java.util.List;
import java.util.Objects;

public final class SeriesInfoViewHolder extends BaseInfoViewHolder implements SeriesDetailsContract.SeriesView {
    public final DetailsLinker ratingPresenter;
    public final kotlin.Lazy seriesButtonsBarLazy;
    public final ProgramDetailsPresenter buttonsState;

    public SeriesInfoViewHolder(View view, DetailsLinker detailsLinker, RatingListener onRatingClickListener) {
        super(view);
        this.ratingPresenter = detailsLinker;
        // Assigned in the constructor body, after super(view) has set itemView. The lookup itself
        // waits until getSeriesButtonsBar is first called.
        this.seriesButtonsBarLazy = kotlin.LazyKt.lazy(
                () -> (ButtonsBarView) itemView.findViewById(ViewIds.info_series_buttons_bar));
        this.buttonsState = new ProgramDetailsPresenter();
    }

    public final ButtonsBarView getSeriesButtonsBar() {
        return (ButtonsBarView) this.seriesButtonsBarLazy.getValue();
    }

    @Override
    public final ButtonsBarView getButtonsBar() {
        return getSeriesButtonsBar();
    }

    @Override
    public final void prepare() {
        // The field is final and assigned in the constructor, so requireNonNull cannot throw here.
        Objects.requireNonNull(this.buttonsState);
    }

    @Override
    public final void showProgramDetails(int parentalAge, String categoryName, String genre, String releaseDate, String country,
            List<String> directors, List<String> actors, String tagLine, String synopsis, PlaybackUrl playbackUrl,
            FeedItemLocationAll location, FeedItemLocationAll nextLocation, FeedItemLocationAll otherLocation,
            List<? extends Location> locations, boolean fullDetails) {
        super.showProgramDetails(parentalAge, categoryName, genre, releaseDate, country, directors, actors, tagLine, synopsis, playbackUrl,
                location, nextLocation, otherLocation, locations, fullDetails);
        ButtonsBarView seriesButtonsBar = getSeriesButtonsBar();
        if (seriesButtonsBar != null) {
            // The trailer button is shown only when a playback URL is given, and a null URL hides
            // it.
            seriesButtonsBar.setTrailerVisible(playbackUrl != null);
        }
    }

    @Override
    public final void unbind() {
        ButtonsBarView seriesButtonsBar = getSeriesButtonsBar();
        if (seriesButtonsBar != null) {
            // Actions are reloaded on the bar before the state object loses its view.
            seriesButtonsBar.loadActions();
        }
        // Clears the view so the state object no longer points at this row.
        this.buttonsState.view = null;
    }
}
