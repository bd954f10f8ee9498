/*
 * Shows program details by combining two cached metadata entries: one keyed by programId2, which
 * setProgramId sets, and one keyed by the inherited programId. refreshView returns without showing
 * anything unless a view is attached and both entries are cached. It then chooses credit sources
 * by whether the current location is purchasable, drops a summary equal to the synopsis, and sends
 * everything to the view in one call.
 */
package app.programdetails;

import app.buttonsbar.MetadataProgramPresenter;
import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.base.data.model.MetadataProgram;

import java.util.List;

/**
 * <p>
 * {@link ProgramDetailsContract} interface implementation
 */
public final class ProgramDetailsPresenter extends MetadataProgramPresenter<ProgramDetailsContract.ProgramDetailsView>
        implements ProgramDetailsContract {

    /**
     * Key for the series metadata lookup, separate from the inherited programId, which keys the
     * episode lookup.
     */
    public String programId2;

    @Override
    public void refreshView() {
        ProgramDetailsContract.ProgramDetailsView view = this.view;
        if (view == null) {
            return;
        }

        final MetadataProgram seriesProgram = MetadataProgram.Companion.getCached(programId2);
        if (seriesProgram == null)
            return;

        final MetadataProgram episodeProgram = MetadataProgram.Companion.getCached(programId);
        if (episodeProgram == null)
            return;

        FeedItem feedItem;
        // Stays 0 when there is no location or the location has no parent feed item.
        int parentalAge = 0;
        if (feedItemLocation != null) {
            feedItem = feedItemLocation.getParentFeedItem();
            if (feedItem != null) {
                parentalAge = feedItem.getParentalAge();
            }
        }

        boolean purchasable = feedItemLocation != null && feedItemLocation.isPurchasable();

        // A purchasable location takes credits from the episode metadata, otherwise from the
        // series metadata, and cast below follows the same choice.
        List<String> directors = purchasable
                ? episodeProgram.getCreditNames("Director", 2)
                : seriesProgram.getCreditNames("Director", 2);

        List<String> cast = purchasable
                ? episodeProgram.getCreditNames("Actor", 5)
                : seriesProgram.getCreditNames("Actor", 5);

        String summary = seriesProgram.getShortSynopsis();
        // Synopsis text is looked up among the series metadata's Full and Medium kinds.
        String synopsis = MetadataProgram.Companion.findTranslation(seriesProgram.synopses,
                new String[] { "Full", "Medium" }, true);

        // A summary equal to the synopsis is not shown twice
        if (kotlin.jvm.internal.Intrinsics.areEqual(summary, synopsis))
            summary = null;

        view.showProgramDetails(
                parentalAge,
                episodeProgram.getCategoryName(),
                episodeProgram.getFirstGenre(),
                seriesProgram.getReleaseDate(),
                seriesProgram.getCountry(),
                directors,
                cast,
                summary,
                synopsis,
                seriesProgram.getTrailerUrl(),
                feedItemLocation,
                alternateLocation,
                extraLocation,
                locations,
                false);
    }

    @Override
    public void setProgramId(String programId) {
        this.programId2 = programId;
    }

}
