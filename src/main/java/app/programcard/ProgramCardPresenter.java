/*
 * Drives a program card view. loadFeedItem stores the item, shows its channel and requests
 * metadata with a LoadProgramTask, which fills the recording locations and starts the card and
 * price loads. Results return through onProgramCardLoaded into cardBinder, updateMetadataView,
 * which pushes state to listeners, the listing and the view, and onProgramCardFailed. The feed
 * item, the two recording locations, locations and priceOptionsByDefinition are shared state read
 * by the refresh methods, so each refresh shows whatever values are current when it runs. Event
 * bus handlers refresh the locations when recordings change and the price display when purchases
 * change.
 */
package app.programcard;

import kotlinx.coroutines.CoroutineScope;

import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll;
import com.alrelio.diamondcore.base.data.model.MetadataProgram;
import com.alrelio.diamondcore.base.data.model.PlatformApiEndpoint;
import com.alrelio.diamondcore.base.data.model.ProgramCard;

import org.greenrobot.eventbus.Subscribe;

import app.vellaro.DefaultNpvrManager;
import app.vellaro.NotifyRecordingsChangedEvent;
import app.vellaro.NpvrManager;

import app.authority.AuthoritiesManager;
import app.buttonsbar.PlaybackView;
import app.buttonsbar.ProgramDetailsContract;
import app.event.VodPurchaseListChangedEvent;
import app.feed.MetadataPresenterImpl;
import app.feed.ui.FeedItemFormatter;
import app.home.presenter.WidgetPresenter;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import programcard.ProgramCardListener;

/**
 * Presenter of the program card and its associated buttons.
 */
public final class ProgramCardPresenter extends MetadataPresenterImpl<ProgramCardContract.View2> implements ProgramCardContract, ProgramCardListener {
    public final CoroutineScope coroutineScope;

    /**
     * A raw list of PlaybackView objects: addListener keeps out nulls and duplicates, and the
     * loops cast it back to that type.
     */
    public ArrayList listeners = new ArrayList();
    /**
     * Stays null until LoadProgramTask or onNpvrRecordingsChanged computes it.
     */
    public FeedItemLocationAll locationAll;
    public FeedItemLocationAll locationSecondary;
    public ProgramCardSource source;
    public FeedItem feedItem;
    public PlaybackView listing;
    /**
     * Receives loaded card data in onProgramCardLoaded and is attached to the same view as this
     * presenter.
     */
    public final WidgetPresenter cardBinder = new WidgetPresenter();

    /**
     * A LinkedHashMap, so showPriceOptions sees the definitions in insertion order.
     */
    public LinkedHashMap<String, List<ProgramCardView.PriceOptions>> priceOptionsByDefinition = new LinkedHashMap<>();
    /**
     * Raw list of Location, shared as the same list with the view, every listener, the listing and
     * AuthoritiesManager.
     */
    public ArrayList locations = new ArrayList();

    public ProgramCardPresenter(CoroutineScope coroutineScope) {
        super();
        // The scope is required, because both getMetadata and the price coroutine launched by
        // LoadProgramTask run on it.
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        this.coroutineScope = coroutineScope;
    }

    @Override
    public final void onProgramCardLoaded(ProgramCard programCard) {
        Intrinsics.checkNotNullParameter(programCard, "programCard");
        cardBinder.loadAvenue(programCard, null);
    }

    @Override
    public final void updateMetadataView(boolean z, FeedItem feedItem, MetadataProgram programMetadata, MetadataProgram seriesMetadata) {
        Intrinsics.checkNotNullParameter(programMetadata, "episodeMetadata");
        super.updateMetadataView(z, feedItem, programMetadata, seriesMetadata);
        notifyListeners();
        notifyMainListener();
        refreshView();
    }

    @Override
    public final void attachView(ProgramCardContract.View2 view) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.attachView(view);
        // Attaching cardBinder to the same view lets card data from onProgramCardLoaded reach it.
        cardBinder.attach(view);
    }

    /**
     * The feed item may be null. The channel then comes from getPlayableAsset(null), and the
     * task's lookups pass nulls.
     */
    public final void loadFeedItem(FeedItem feedItem, String sourceId, PlatformApiEndpoint endpoint) {
        // Authorities are refreshed before the item is stored or anything is requested.
        AuthoritiesManager.INSTANCE.refresh(feedItem);

        this.feedItem = feedItem;
        ProgramCardContract.View2 ref = (ProgramCardContract.View2) view;
        // With no view attached, the channel update is skipped, but metadata is still requested.
        if (ref != null) {
            ref.setChannel(FeedItemFormatter
                .getPlayableAsset(feedItem != null ? feedItem.firstLocation() : null));
        }
        // sourceId becomes the task's hub key for the program card interactor.
        getMetadata(coroutineScope, feedItem, null, null, true, new LoadProgramTask(this, feedItem, sourceId, endpoint));
    }

    public final void addListener(PlaybackView playbackView) {
        // A newly added listener causes a push to all listeners, not only the new one.
        if (playbackView != null && !listeners.contains(playbackView)) {
            listeners.add(playbackView);
            notifyListeners();
        }
    }

    public final void notifyListeners() {
        for (PlaybackView playbackView : (ArrayList<PlaybackView>) listeners) {
            // Each listener gets the same flags plus the current item and its first location, or
            // null when there is no item.
            playbackView.updateButtons(true, false, null, feedItem, feedItem != null ? feedItem.firstLocation() : null);
        }
        refreshPriceOptions();
    }

    /**
     * The view, every listener and the listing all receive the same locations list; the method
     * ends with refreshView.
     */
    public final void refreshPriceOptions() {
        ProgramCardContract.View2 ref = (ProgramCardContract.View2) view;
        if (ref != null) {
            ref.showPriceOptions(feedItem, priceOptionsByDefinition, locations, AuthoritiesManager.INSTANCE.getLocationAndStatus(locations));
        }
        for (PlaybackView playbackView : (ArrayList<PlaybackView>) listeners) {
            playbackView.showLocations(locations);
        }
        PlaybackView ref2 = listing;
        if (ref2 != null) {
            ref2.showLocations(locations);
        }
        refreshView();
    }

    /**
     * The listing is kept apart from listeners, so notifyListeners never updates its buttons; only
     * this method does.
     */
    public final void notifyMainListener() {
        PlaybackView ref = listing;
        if (ref != null) {
            ref.updateButtons(true, false, null, feedItem, feedItem != null ? feedItem.firstLocation() : null);
        }
    }

    public final void refreshView() {
        // The source gets both recording locations, while the view below gets only locationAll.
        ProgramDetailsContract programDetailsContract = source;
        if (programDetailsContract != null) {
            FeedItem feedItem = this.feedItem;
            FeedItem feedItem2 = feedItem;
            programDetailsContract.setProgram(feedItem2 != null ? feedItem.getId() : null, feedItem2 != null ? feedItem2.firstLocation() : null, locationAll, locationSecondary, locations);
        }
        ProgramCardContract.View2 ref = (ProgramCardContract.View2) view;
        if (ref != null) {
            FeedItem feedItem = this.feedItem;
            FeedItem feedItem3 = feedItem;
            ref.showLocations(feedItem3 != null ? feedItem.getId() : null, feedItem3 != null ? feedItem3.firstLocation() : null, locationAll, locations);
        }
    }

    @Override
    public final void setSource(ProgramCardSource programCardSource) {
        // Refreshing at once gives a new source the current state without waiting for the next
        // load.
        source = programCardSource;
        refreshView();
    }

    @Override
    public final void setListing(PlaybackView playbackView) {
        listing = playbackView;
        notifyMainListener();
    }

    @Subscribe
    public final void onNpvrRecordingsChanged(NotifyRecordingsChangedEvent notifyRecordingsChangedEvent) {
        Intrinsics.checkNotNullParameter(notifyRecordingsChangedEvent, "event");
        NpvrManager.Companion companion = NpvrManager.Companion;
        NpvrManager npvrManager = DefaultNpvrManager.INSTANCE;
        FeedItem feedItem = this.feedItem;
        this.locationAll = npvrManager
            .findListLocation(feedItem != null ? feedItem.getId() : null, feedItem != null ? feedItem.firstLocation() : null);
        FeedItem feedItem2 = this.feedItem;
        this.locationSecondary = npvrManager
            .findFutureLocation(feedItem2 != null ? feedItem2.getId() : null, feedItem2 != null ? feedItem2.firstLocation() : null);
        refreshView();
    }

    @Override
    public final void onProgramCardFailed(FeedItem feedItem, Throwable t) {
        Intrinsics.checkNotNullParameter(feedItem, "feedItem");
        Intrinsics.checkNotNull(t);
        handleError("onProgramCardError: t=" + t.getMessage() + ", feedItem=" + feedItem);
    }

    @Subscribe
    public final void onVodPurchaseListChangedEvent(VodPurchaseListChangedEvent vodPurchaseListChangedEvent) {
        Intrinsics.checkNotNullParameter(vodPurchaseListChangedEvent, "event");
        refreshPriceOptions();
    }
}
