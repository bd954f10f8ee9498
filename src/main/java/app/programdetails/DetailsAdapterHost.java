package app.programdetails;

import kotlin.Pair;
import app.buttonsbar.PlaybackView;
import app.license.LicenseTimeLeftSource;
import app.programcard.ProgramCardView;
import app.tile.ProgressTileView;
import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.base.data.model.Location;
import tile.TileView2;

import java.util.List;
import java.util.Map;

/**
 * <p>
 * Program Details Presenters interface to adapter host
 */

public interface DetailsAdapterHost extends ProgressTileView {
    /**
     * Sets adapters for displaying buttons
     *
     * @param primaryList - primary buttons adapter
     * @param secondaryList - secondary buttons adapter
     */
    void setAdapters(PlaybackView primaryList, PlaybackView secondaryList);

    /**
     * <p>
     * Program details view interface
     */
    interface DetailsView extends app.buttonsbar.ProgramDetailsContract.ProgramDetailsView, TileView2 {
        /** called when the view is attached */
        void onViewAttached();

        /**
         * Update the program details view
         *
         * @param programDetails - programDetails to show in view
         * @param locationMap - selected locations
         * @param locations the list of locations in this program
         * @param locationAndStatus location and status
         */
        void showDetails(
                final FeedItem programDetails,
                final Map<String, ? extends List<ProgramCardView.PriceOptions>> locationMap,
                final List<? extends Location> locations,
                final Pair<? extends Location, ? extends LicenseTimeLeftSource> locationAndStatus);

        /** called when the view is detached */
        void clearView();

    }

}
