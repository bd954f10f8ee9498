package app.epg3;

import com.alrelio.diamondcore.base.data.model.FeedItem;

import java.util.List;

import app.presenter.Refreshable;
import fragments.BaseView;

/**
 *
 * Manager between the observer and the model.  Receives data from the model, and passes it to
 * the view.  Time focus is changed from the presenter.
 * <p>
 * <p>This Presenter class manages the EPG elements.
 */
public interface ChannelEpgPresenter extends Refreshable {

    /**
     * Inform the {@link app.epg2.ChannelEpgInteractor} of the time frame required for an EPG channel.
     *
     * @param startMillis start-time in milliseconds
     * @param endMillis end-time in milliseconds
     */
    void loadEpg(long startMillis, long endMillis);

    /**
     * Scroll the view to the point set by the parameter.
     *
     * @param timeMillis scroll to the millisecond offset
     */
    void scrollToTime(long timeMillis);

    /**
     * Indicate the boundary values for day-shift, hours before and hours afterwards.
     */
    void setOffsets(int hoursBefore, int hoursAfter, int dayOffset);

    /**
     * Set the list presenter that this presenter reports to.
     */
    void attachListPresenter(ChannelListPresenter channelListPresenter);

    /**
     * setItems receives null to empty the list while a new range loads.
     */
    interface ChannelEpgView2 extends BaseView {
        /**
         * Redraws the rows already shown, for the same channel.
         */
        void notifyItemsChanged();

        /**
         * position is an index into the list last passed to setItems.
         */
        void scrollToPosition(int position);

        /**
         * Called on each ChannelsUpdateEvent with the channel's favourite flag.
         */
        void setFavouriteChannel(boolean favourite);

        void setItems(List<FeedItem> items);

        /**
         * Not called by ChannelEpgPresenterImpl, which empties the list with setItems(null).
         */
        void clear();
    }
}
