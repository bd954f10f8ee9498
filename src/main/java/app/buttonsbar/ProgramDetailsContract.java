package app.buttonsbar;

import app.presenter.Refreshable;
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll;
import com.alrelio.diamondcore.base.data.model.Location;
import com.alrelio.diamondcore.base.data.model.PlaybackUrl;
import fragments.BaseView;

import java.util.List;

/**
 * Presenter side of the program details screen.
 */
public interface ProgramDetailsContract extends Refreshable {
    /**
     * Set program to display
     * @param programId program ID to load and display
     */
    void setProgram(
            String programId,
            FeedItemLocationAll location,
            FeedItemLocationAll alternateLocation,
            FeedItemLocationAll extraLocation,
            List<? extends Location> locations
    );

    interface ProgramDetailsView extends BaseView {
        /**
         * parentalAge is the parent feed item's minimum age, 0 when no parent feed item is known;
         * longDescription is null when it would repeat the synopsis. Any of the three locations may be null.
         */
        void showProgramDetails(
                int parentalAge,
                String categoryName,
                String firstGenre,
                String releaseDate,
                String country,
                List<String> directors,
                List<String> actors,
                String longDescription,
                String synopsis,
                PlaybackUrl trailerUrl,
                FeedItemLocationAll location,
                FeedItemLocationAll alternateLocation,
                FeedItemLocationAll extraLocation,
                List<? extends Location> locations,
                boolean fullDetails
        );
    }
}
