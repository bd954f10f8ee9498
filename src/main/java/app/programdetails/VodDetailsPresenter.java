/*
 * Drives a VOD details screen by loading metadata and the item's locations, then pushing details,
 * location buttons and page-state program data to an attached view and up to two button lists.
 * getMetadata wraps the caller's callback. After metadata arrives, the wrapper looks up recording
 * and purchase locations, redraws with an empty price map and starts a LocationsInteractor, whose
 * results return through onLocationsLoaded or onLocationsError. Event-bus handlers refresh on
 * purchase-list and recording changes. useLocalData, set from the feed item's NPVR flag,
 * suppresses page-state updates while true.
 */
package app.programdetails;

import kotlin.Unit;
import app.buttonsbar.LocationHelpers;
import app.buttonsbar.LocationsInteractor;
import app.buttonsbar.PlaybackView;
import app.authority.AuthoritiesManager;
import app.event.VodPurchaseListChangedEvent;
import app.vellaro.DefaultNpvrManager;
import app.vellaro.NotifyRecordingsChangedEvent;
import app.vellaro.NpvrManager;
import app.programcard.ProgramCardHolder;
import app.programcard.ProgramCardView;
import kotlinx.coroutines.CoroutineScope;
import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll;
import com.alrelio.diamondcore.base.data.model.Location;
import com.alrelio.diamondcore.base.data.model.MetadataProgram;
import org.greenrobot.eventbus.Subscribe;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import tile.TileDataPresenter2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * VOD details page view presenter implementation
 */
public final class VodDetailsPresenter extends TileDataPresenter2<DetailsAdapterHost.DetailsView> implements DetailsAdapterHost, LocationsInteractor.LocationsListener {
    /**
     * Either list may be null until setAdapters runs, and every use checks for null first.
     */
    public PlaybackView primaryList;
    public PlaybackView secondaryList;

    /**
     * Receives program data from updateModel and holds the attached view, which is cleared on
     * detach.
     */
    public final ProgramCardHolder pageState;

    /**
     * After onLocationsLoaded this holds only purchasable locations, and it is replaced there by a
     * new list rather than modified.
     */
    public ArrayList<Location> locations;
    /**
     * Price options grouped per location key, cleared before each refill and when a location load
     * fails.
     */
    public LinkedHashMap<String, List<ProgramCardView.PriceOptions>> locationMap;

    public boolean useLocalData;

    /**
     * Both are set from NPVR manager lookups in getMetadata's callback and in
     * onNpvrRecordingsChanged, keyed by the next item's id and first location.
     */
    public FeedItemLocationAll recordingLocation;
    public FeedItemLocationAll purchaseLocation;

    public VodDetailsPresenter() {
        super();
        this.pageState = new ProgramCardHolder();

        locations = new ArrayList();
        locationMap = new LinkedHashMap();

    }

    @Override
    public void updateMetadataView(boolean updateList, FeedItem feedItem, MetadataProgram episodeMetadata, MetadataProgram seriesMetadata) {
        super.updateMetadataView(updateList, feedItem, episodeMetadata, seriesMetadata);

        // Super runs first, and the local-only check follows from the new feed item: items of
        // the NPVR recording list carry their own data.
        useLocalData = feedItem != null && feedItem.isNpvrRecording();
        if (!useLocalData) {
            updateModel();
            updateAdapters();
        }
    }

    @Override
    public void onLocationsLoaded(List<? extends Location> locations) {
        locationMap.clear();
        // The list keeps only purchasable entries, while the map is grouped from the full
        // unfiltered input, so the map can hold keys for locations the list omits.
        this.locations = (ArrayList) kotlin.collections.CollectionsKt.toMutableList(LocationHelpers.helpers.filterPurchasable(locations));
        locationMap.putAll(LocationHelpers.helpers.groupByLocation(locations));

        updateViews();
    }

    /**
     * Performs the same steps as attachView but calls super.attachView directly, so the override
     * below is not run as well.
     */
    public void bindView(DetailsView view) {
        super.attachView(view);
        view.onViewAttached();
        pageState.view = view;

    }

    public void updateViews() {
        DetailsAdapterHost.DetailsView view = (DetailsAdapterHost.DetailsView) this.view;
        if(view != null) {
            view.showDetails(
                    getState().currentItem,
                    locationMap,
                    locations,
                    AuthoritiesManager.INSTANCE.getLocationAndStatus(locations));

        }

        PlaybackView playbackView = primaryList;
        if (playbackView != null) {
            playbackView.showLocations(locations);
        }

        playbackView = secondaryList;
        if (playbackView != null) {
            playbackView.showLocations(locations);
        }

        // Page state takes in the new locations only when not in local-data mode.
        if (!useLocalData) {
            updateModel();
        }

    }

    public void updateAdapters() {
        PlaybackView primary = primaryList;
        if (primary != null) {

            String title = getState().title;
            FeedItem feedItem = getState().nextItem;
            // Both lists get the same arguments, and with no next item the location argument is
            // null.
            primary.updateButtons(true, false, title, feedItem, feedItem != null ? feedItem.firstLocation() : null);

        }

        PlaybackView secondary = secondaryList;
        if (secondary != null) {
            String title = getState().title;
            FeedItem feedItem = getState().nextItem;
            secondary.updateButtons(true, false, title, feedItem, feedItem != null ? feedItem.firstLocation() : null);

        }
    }

    public void updateModel() {

        FeedItem nextItem = getState().nextItem;
        // With no next item the id and location are null, while the recording and purchase
        // locations keep whatever their last lookup set.
        pageState.setProgram(
                nextItem != null ? nextItem.getId() : null,
                nextItem != null ? nextItem.firstLocation() : null,
                recordingLocation,
                purchaseLocation,
                locations);

    }


    /**
     * Only the price map is cleared, so the previously loaded locations list is still shown and
     * passed on.
     */
    public void onLocationsError(Throwable throwable) {
        locationMap.clear();
        updateViews();
    }

    @Override
    public void setAdapters(PlaybackView adapterPrimary, PlaybackView adapterSecondary) {
        this.primaryList = adapterPrimary;
        this.secondaryList = adapterSecondary;
        // Pushes button state at once instead of waiting for the next metadata update.
        updateAdapters();
    }

    @Subscribe
    public void onNpvrRecordingsChanged(NotifyRecordingsChangedEvent event) {
        NpvrManager.Companion companion = NpvrManager.Companion;
        NpvrManager manager = DefaultNpvrManager.INSTANCE;
        FeedItem nextItem = getState().nextItem;
        // Each lookup uses the next item's id and first location, or nulls when there is no next
        // item.
        recordingLocation = manager.findListLocation(nextItem != null ? nextItem.getId() : null,
                nextItem != null ? nextItem.firstLocation() : null
        );
        FeedItem nextItem2 = getState().nextItem;
        purchaseLocation = manager.findFutureLocation(nextItem2 != null ? nextItem2.getId() : null,
                nextItem2 != null ? nextItem2.firstLocation() : null
        );

        if (!this.useLocalData) {
            updateModel();
        }


    }


    @Override
    public void attachView(DetailsAdapterHost.DetailsView view) {
        super.attachView(view);
        // The view is told it is attached before it is handed to pageState.
        view.onViewAttached();
        this.pageState.view = view;
    }

    @Override
    public void detachView() {
        // The view is cleared before the holder drops its reference and before super detaches it.
        DetailsAdapterHost.DetailsView detailsView = (DetailsAdapterHost.DetailsView)this.view;
        if (detailsView != null) {
            detailsView.clearView();
        }

        this.pageState.view = null;
        super.detachView();
    }

    @Subscribe
    public void onVodPurchaseListChangedEvent(VodPurchaseListChangedEvent event) {
        // Redraws from the current fields without reloading locations.
        this.updateViews();
    }

    @Override
    public void getMetadata(CoroutineScope coroutineScope, FeedItem feedItem, String episodeId, String seriesId, boolean ignoreCache, Function0 callback) {

        // Wraps the caller's callback so the work below runs first and callback is invoked last.
        final class MetadataCallback extends Lambda implements Function0 {
            MetadataCallback() {
                super(0);
            }

            public final Object invoke() {

                NpvrManager.Companion companion = NpvrManager.Companion;
                NpvrManager manager = DefaultNpvrManager.INSTANCE;
                FeedItem nextItem = getState().nextItem;
                VodDetailsPresenter.this.recordingLocation = manager.findListLocation(nextItem != null ? nextItem.getId() : null,
                        nextItem != null ? nextItem.firstLocation() : null
                );
                FeedItem nextItem2 = getState().nextItem;
                VodDetailsPresenter.this.purchaseLocation = manager.findFutureLocation(nextItem2 != null ? nextItem2.getId() : null,
                        nextItem2 != null ? nextItem2.firstLocation() : null
                );

                // Views redraw with an empty price map before new locations arrive, and the
                // locations list is kept until onLocationsLoaded replaces it.
                VodDetailsPresenter.this.locationMap.clear();
                VodDetailsPresenter.this.updateViews();


                if (feedItem != null) {
                    List<FeedItemLocationAll> itemLocations = feedItem.getLocations();
                    if (itemLocations != null) {
                        // The interactor reports back to this presenter as its LocationsListener,
                        // and its disposable is registered through addDisposable.
                        VodDetailsPresenter.this.addDisposable((new LocationsInteractor(itemLocations, VodDetailsPresenter.this)).execute());
                    }
                }

                callback.invoke();
                return Unit.INSTANCE;
            }

        }
        super.getMetadata(coroutineScope, feedItem, episodeId, seriesId, ignoreCache, new MetadataCallback());
    }
}
