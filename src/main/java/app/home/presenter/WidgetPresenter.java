/*
 * Loads each widget of an avenue and passes the displayable ones to the attached view. loadAvenue
 * stores the new widget list, disposes outstanding section requests and calls loadWidget for each
 * widget. For section lists, loadWidget starts a SectionInteractor whose callbacks mark the widget
 * done and call refresh. refresh walks the widgets in order and stops at the first one still at
 * status 0. It keeps sections that have merged feed items plus all other widgets, then shows that
 * list. EventBus events received while registered reload the affected sections.
 */
package app.home.presenter;

import kotlin.jvm.internal.Intrinsics;

import app.event.ChannelsUpdateEvent;
import app.event.VodFavoriteListChangedEvent;
import app.event.VodPurchaseListChangedEvent;
import app.event.ViewingHistorySyncEvent;
import app.event.WishListChangedEvent;
import app.event.WishListSyncEvent;
import app.feed2.AvenueOptions;
import app.feed3.SectionCallback;
import app.feed3.SectionInteractor;
import app.vellaro.NotifyRecordingsChangedEvent;
import app.presenter.BaseViewModel;

import com.alrelio.diamondcore.base.data.model.Avenue;
import com.alrelio.diamondcore.base.data.model.Section;
import com.alrelio.diamondcore.base.data.model.Widget;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import logging.Logger2;

import prefs.PrefStore;

import io.reactivex.disposables.Disposable;

public final class WidgetPresenter extends BaseViewModel<WidgetContract.WidgetView> implements WidgetContract, SectionCallback {
    /**
     * Sections of the current avenue, replaced by each loadAvenue. refresh and every event handler
     * return early while this is null.
     */
    public List<? extends Widget> widgets;
    /**
     * While this is true, refresh withholds showWidgets, and it clears the flag once no widget is
     * idle. Reloading an equal section list therefore updates the view only once, at the end.
     */
    public boolean sameAvenue;
    /**
     * Read once per presenter and handed to every SectionInteractor it creates.
     */
    public final boolean filtersDisabled = PrefStore.getBoolean("pref_key_debug_section_disable_filters", false);
    // widget id -> 0 while loading, 1 once done
    public final HashMap<String, Integer> statusByWidgetId = new HashMap<>();
    /**
     * Section requests started by loadWidget. loadAvenue disposes and clears them before loading a
     * non-empty list.
     */
    public final ArrayList pendingRequests = new ArrayList();

    // region WidgetContract

    public void attach(WidgetContract.WidgetView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
        EventBus eventBus = EventBus.getDefault();
        // EventBus rejects registering the same subscriber twice, so this check lets attach run
        // again on a presenter that is already registered.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    public void detach() {
        EventBus eventBus = EventBus.getDefault();
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        this.view = null;
    }

    @Override
    public void loadAvenue(Avenue avenue, AvenueOptions data) {
        Avenue currentAvenue = avenue;
        // Cleared so that every widget of the new avenue counts as idle until loadWidget records
        // it.
        statusByWidgetId.clear();
        List<? extends Widget> previousWidgets = this.widgets;
        boolean sameAvenue = false;
        List<? extends Widget> newSections;
        if (currentAvenue == null) {
            newSections = null;
        } else {
            newSections = currentAvenue.getSections();
        }

        // True when the section list equals the previous one, including null against null.
        // refresh then holds back showWidgets until no widget is idle, so the view keeps
        // its current content meanwhile.
        if (Intrinsics.areEqual(previousWidgets, newSections)) {
            sameAvenue = true;
        }

        this.sameAvenue = sameAvenue;
        List sections;
        if (currentAvenue == null) {
            sections = null;
        } else {
            sections = currentAvenue.getSections();
        }

        this.widgets = sections;
        boolean isEmpty;
        if (this.widgets != null) {
            List currentWidgets = this.widgets;
            isEmpty = currentWidgets.isEmpty();
        } else {
            isEmpty = true;
        }

        // An empty or null list skips loading. For an empty list, refresh shows an empty finished
        // list, clearing sameAvenue first because nothing is idle. For null, refresh returns
        // without touching the view.
        if (isEmpty) {
            this.refresh();
        } else {
            // Requests still running for the previous widget list are disposed, so only the new
            // ones stay tracked.
            Iterator requestIterator = this.pendingRequests.iterator();

            while (requestIterator.hasNext()) {
                Disposable request = (Disposable) requestIterator.next();
                if (!request.isDisposed()) {
                    request.dispose();
                }
            }

            this.pendingRequests.clear();
            List widgetsToLoad = this.widgets;
            Intrinsics.checkNotNull(widgetsToLoad);
            Iterable widgetIterable = widgetsToLoad;
            Iterator widgetIterator = widgetIterable.iterator();

            // Every widget gets the same options. A search widget early in the list triggers
            // refresh during this loop: for example, [search, sectionList] shows only the search
            // widget with finished false, because the section has no status yet.
            while (widgetIterator.hasNext()) {
                Widget widget = (Widget) widgetIterator.next();
                this.loadWidget(widget, data);
            }
        }
    }

    public void loadWidget(Widget widget, AvenueOptions options) {
        // Options are stored on the widget even when it has no id and is skipped. Event-driven
        // reloads pass null here.
        widget.setContextData(options);
        String id = widget.getId();
        // A widget without an id gets no status, and refresh skips it entirely.
        if (id == null) {
            return;
        }
        if (Intrinsics.areEqual(widget.getKind(), "sectionList")) {
            // Status 0 holds refresh at this widget until onSectionLoaded or onSectionFailed sets
            // 1 for the same id. The widget is then cast to Section, so sectionList widgets must
            // be Sections.
            this.statusByWidgetId.put(id, 0);
            SectionInteractor interactor = new SectionInteractor(this, options != null ? options.getParameters() : null, this.filtersDisabled, null);
            interactor.setSection((Section) widget);
            Disposable disposable = interactor.execute();
            // The disposable is tracked twice: by the base view model, and in pendingRequests,
            // which the next non-empty loadAvenue disposes.
            this.addDisposable(disposable);
            this.pendingRequests.add(disposable);
            return;
        }
        if (Intrinsics.areEqual(widget.getKind(), "search")) {
            // Search widgets need no data load, so they are marked done and the view is refreshed
            // at once.
            this.statusByWidgetId.put(id, 1);
            this.refresh();
            return;
        }

        Logger2.logger.log("getWidgetData: unsupported widget kind '" + widget.getKind() + "'");
        // Unsupported kinds are still marked done so they cannot hold back completion. refresh
        // then shows them, since only Sections are filtered by content.
        this.statusByWidgetId.put(id, 1);
    }

    @Override
    public void refresh() {
        if (!isViewAttached() || this.widgets == null) {
            return;
        }
        List<? extends Widget> currentWidgets = this.widgets;
        Intrinsics.checkNotNull(currentWidgets);

        ArrayList shownWidgets = new ArrayList(currentWidgets.size());
        boolean allLoaded = true;

        Iterable iterable = this.widgets;
        Intrinsics.checkNotNull(iterable);
        Iterator iterator = iterable.iterator();

        boolean hasNonEmptyData;
        while (iterator.hasNext()) {
            Widget widget = (Widget) iterator.next();
            String widgetId = widget.getId();
            if (widgetId == null) {
                continue;
            }

            Number widgetStatus = statusByWidgetId.get(widgetId);
            // A widget with no recorded status counts as idle.
            if (widgetStatus == null)
                widgetStatus = WidgetStatus.WIDGET_STATUS_IDLE.ordinal();

            // The walk stops at the first idle widget, so the view gets only the widgets before
            // it. For example, statuses 1, 0, 1 show at most the first widget, with finished
            // false.
            if (widgetStatus.intValue() == WidgetStatus.WIDGET_STATUS_IDLE.ordinal()) {
                allLoaded = false;
                break;
            }

            // A section is shown only once it has merged feed items, so a loaded but empty section
            // is dropped.
            if (widget instanceof Section) {
                Collection mergedFeedItems = ((Section) widget).getMergedFeedItems();
                hasNonEmptyData = mergedFeedItems != null && !mergedFeedItems.isEmpty();
            } else {
                // non-section widgets are always shown
                hasNonEmptyData = true;
            }

            if (hasNonEmptyData)
                shownWidgets.add(widget);
        }

        // The flag can only be cleared here, once every widget is loaded.
        if (sameAvenue && allLoaded)
            sameAvenue = false;

        WidgetContract.WidgetView view = this.view;
        // The view is updated unless nothing is shown yet while loading continues, sameAvenue
        // still holds, or no view is set. An avenue that is fully loaded with nothing to show
        // still gets an empty finished list.
        if (!(shownWidgets.isEmpty() && !allLoaded) && !sameAvenue && view != null) {
            WidgetContract.WidgetView view2 = view;
            view2.showWidgets(shownWidgets, allLoaded);
        }

    }

    // endregion

    // region SectionCallback
    @Override
    public synchronized void onSectionLoaded(Section section) {
        // Status is keyed by the section id, the widget id that refresh looks up.
        Intrinsics.checkNotNullParameter(section, "section");
        String sectionId = section.getId();
        if (sectionId == null) {
            return;
        }
        this.statusByWidgetId.put(sectionId, 1);
        this.refresh();
    }

    @Override
    public synchronized void onSectionFailed(Section section, Throwable t) {
        Intrinsics.checkNotNullParameter(section, "section");
        Intrinsics.checkNotNullParameter(t, "t");
        String sectionId = section.getId();
        if (sectionId == null) {
            return;
        }
        // A failed section still counts as done so it cannot block completion, and the view is
        // refreshed.
        this.statusByWidgetId.put(sectionId, 1);
        // refresh runs before the error is reported, so the view gets the remaining widgets first.
        this.refresh();

        // The message is the presenter's class name, then ": onError: ", then the throwable's
        // toString.
        String message = String.format("%s: onError: %s", Arrays.copyOf(new Object[]{WidgetPresenter.class.getName(), t.toString()}, 2));
        Intrinsics.checkNotNullExpressionValue(message, "format(format, *args)");
        WidgetContract.WidgetView view = this.view;
        if (view != null) {
            WidgetContract.WidgetView view2 = view;
            view2.showError(message);
        }
    }

    // endregion


    // region event handlers
    public void reloadSectionsOfModelType(String modelType) {
        if (!this.isViewAttached() || this.widgets == null) {
            return;
        }
        List<? extends Widget> currentWidgets = this.widgets;
        Intrinsics.checkNotNull(currentWidgets);

        for (Widget widget : currentWidgets) {
            if (!(widget instanceof Section)) {
                continue;
            }

            Section section = (Section) widget;
            // Only sections whose feed model matches the event's model type are reloaded, with
            // null options.
            if (Section.Companion.matchesFeedId(section.getFeedModel(), modelType)) {
                this.loadWidget(widget, null);
            }
        }

    }

    @Subscribe
    public void onChannelsUpdateEvent(ChannelsUpdateEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if (!this.isViewAttached() || this.widgets == null) {
            return;
        }
        List<? extends Widget> currentWidgets = this.widgets;

        // Every section is reloaded with null options, whatever its feed model. Other widget kinds
        // are left as they are.
        for (Widget widget : currentWidgets) {
            if (!(widget instanceof Section)) {
                continue;
            }

            this.loadWidget(widget, null);
        }

    }

    @Subscribe
    public void onNpvrRecordingsChanged(NotifyRecordingsChangedEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");

        if (!isViewAttached())
            return;
        if (null == widgets)
            return;

        // As with a channel update, all sections reload with null options.
        for (Object widget : widgets) {
            // only sections are reloaded
            if (!(widget instanceof Section))
                continue;
            loadWidget((Widget) widget, null);
        }
    }

    @Subscribe
    public void onVodFavoriteListChangedEvent(VodFavoriteListChangedEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        reloadSectionsOfModelType(event.modelType);
    }

    @Subscribe
    public void onVodPurchaseListChangedEvent(VodPurchaseListChangedEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        reloadSectionsOfModelType(event.modelType);
    }

    @Subscribe
    public void onViewingHistorySyncEvent(ViewingHistorySyncEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        this.reloadSectionsMatching("viewinghistory");
    }

    @Subscribe
    public void onWishListChangedEvent(WishListChangedEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        this.reloadSectionsMatching("wishlist");
    }

    @Subscribe
    public void onWishListSyncEvent(WishListSyncEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        this.reloadSectionsMatching("wishlist");
    }

    public void reloadSectionsMatching(final String selector) {
        if (!isViewAttached() || widgets == null)
            return;

        for (Object widget : widgets) {
            // Sections are chosen by matchesUri against the fixed selector each event handler
            // passes, such as wishlist.
            if (!(widget instanceof Section) || !((Section) widget).matchesUri(selector))
                continue;
            loadWidget((Widget) widget, null);
        }
    }
    // endregion
}
