/*
 * Base presenter that keeps the program id and location arguments from setProgram and renders
 * program details from the cached MetadataProgram. setProgram must run before refreshView has
 * anything to show. Rendering happens only when a view is attached and the program is already in
 * the cache. refresh is a no-op, so only setProgram triggers a redraw here.
 */
package app.buttonsbar;

import app.presenter.BaseViewModel;
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll;
import com.alrelio.diamondcore.base.data.model.Location;
import com.alrelio.diamondcore.base.data.model.MetadataProgram;

import java.util.List;
import java.util.Objects;

public abstract class MetadataProgramPresenter<V extends ProgramDetailsContract.ProgramDetailsView> extends BaseViewModel<V> implements ProgramDetailsContract {

    /**
     * The following fields are written together by setProgram and read by refreshView. Subclasses
     * can read them directly.
     */
    public String programId;
    public FeedItemLocationAll feedItemLocation;
    public FeedItemLocationAll alternateLocation;
    public FeedItemLocationAll extraLocation;
    public List<? extends Location> locations;

    @Override
    public final void refresh() {
    }

    @Override
    public final void setProgram(String programId, FeedItemLocationAll feedItemLocation, FeedItemLocationAll alternateLocation, FeedItemLocationAll extraLocation, List<? extends Location> locations) {
        this.programId = programId;
        this.feedItemLocation = feedItemLocation;
        this.locations = locations;
        this.alternateLocation = alternateLocation;
        this.extraLocation = extraLocation;
        // All fields are assigned before rendering, so the view never mixes old and new arguments.
        refreshView();
    }

    public void refreshView() {
        final ProgramDetailsContract.ProgramDetailsView view = this.view;
        if (view != null) {
            final MetadataProgram program = MetadataProgram.Companion.getCached(programId);
            // With no cached program, the call returns without touching the view. Nothing here
            // fetches the program, so a later setProgram or refreshView is needed once the cache
            // is filled.
            if (program == null) return;
            // The program's short synopsis is what is sent in the long-description slot.
            final String longDescription = program.getShortSynopsis();
            // The synopsis is the translation looked up among the program's synopses with the keys
            // "Full" and "Medium".
            final String synopsis = MetadataProgram.Companion.findTranslation(program.synopses, new String[]{"Full", "Medium"}, true);
            // The parental age is 0 when there is no location or it has no parent item. The long
            // description is sent as null when it equals the synopsis, so the same text is not
            // shown twice.
            view.showProgramDetails(
                    feedItemLocation != null && feedItemLocation.getParentFeedItem() != null ? feedItemLocation.getParentFeedItem().getParentalAge() : 0,
                    program.getCategoryName(),
                    program.getFirstGenre(),
                    program.getReleaseDate(),
                    program.getCountry(),
                    program.getCreditNames("Director", 2),
                    program.getCreditNames("Actor", 5),
                    Objects.equals(longDescription, synopsis) ? null : longDescription,
                    synopsis,
                    program.getTrailerUrl(),
                    feedItemLocation,
                    alternateLocation,
                    extraLocation,
                    locations,
            true);
        }
    }
}
