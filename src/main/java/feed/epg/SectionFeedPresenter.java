/*
 * Loads one Section and shows its merged feed items in the attached view. Row screens register
 * through addRow and get this presenter back. loadSection stores the section and shows its current
 * items; it starts a SectionInteractor only when debugMode is set, and that interactor's results
 * arrive through onSectionLoaded or onSectionFailed. EventBus events for recordings, viewing
 * history and wishlist changes reload the stored section when its URI matches. detachView
 * unregisters from the bus and drops the view.
 */
package feed.epg;

import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.base.data.model.Section;
import com.alrelio.diamondcore.base.data.model.Widget;

import android.view.View;

import com.alrelio.diamondcore.ui.home.more.MoreActivity2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.event.ViewingHistorySyncEvent;
import app.event.WishListSyncEvent;

import app.authority.LocaleManager;

import app.feed.FeedScreen;
import app.feed.MetadataPresenterImpl;

import app.vellaro.NotifyRecordingsChangedEvent;

import prefs.PrefStore;

import app.presenter.BaseViewModel;

import app.feed3.SectionCallback;
import app.feed3.SectionInteractor;

import java.util.ArrayList;
import java.util.List;

public class SectionFeedPresenter<T extends SectionFeedContract.SectionFeedView> extends BaseViewModel<T> implements SectionFeedContract, SectionCallback {

	/**
	 * EpgFeedPresenter.notifyEpgLoaded reads this list to find the rows for a channel.
	 */
	public final ArrayList<FeedScreen> rows = new ArrayList<>();
	public Section section;
	/**
	 * Final and false, so every debugMode branch is skipped and loadSection only shows the items
	 * the section already holds.
	 */
	public final boolean debugMode = false;
	public boolean itemsLimitDisabled = false;


	// SectionCallback
	@Override
	public final void onSectionLoaded(final Section section) {
		// A result that arrives after the view detached is dropped.
		if (isViewAttached()) {
			((T) view).hideProgress();
			showSectionItems(section);
		}
	}

	@Override
	public final void onSectionFailed(final Section section, final Throwable throwable) {
		final String message = "onSectionFeedItemsError: t=" + throwable.getMessage() + ", section=" + section;
		if (isViewAttached()) {
			((T) view).hideProgress();
			((T) view).showError(message);
			// The header uses the stored section, not the section passed to this callback.
			if(this.section != null)
				((T) view).setHeader(this.section.getTitle(), "¯\\_(ツ)_/¯");
			((T) view).setProgressVisible(true);
		}
	}

	@Override
	public final void refresh() {
		if (debugMode) {
			EventBus eventBus = EventBus.getDefault();
			if (eventBus.isRegistered(this)) {
				eventBus.unregister(this);
			}
		}
		// refresh ends the presenter's work, disposing subscriptions and dropping the view,
		// without reloading.
		disposeAll();
		detachView();
	}

	public final void detachView() {
		EventBus eventBus = EventBus.getDefault();
		if (eventBus.isRegistered(this)) {
			eventBus.unregister(this);
		}
		view = null;
	}

	@Subscribe
	public void onNpvrRecordingsChanged(final NotifyRecordingsChangedEvent recordingsChangedEvent) {
		if (isViewAttached()) {
			// A change in recordings reloads only a viewing-history section.
			if (null != section && section.matchesUri("viewinghistory")) {
				disposeAll();
				loadSection(section);
			}
		}
	}

	@Subscribe
	public void onViewingHistorySyncEvent(final ViewingHistorySyncEvent viewingHistorySyncEvent) {
		if (isViewAttached()) {
			if (null != section && section.matchesUri("viewinghistory")) {
				disposeAll();
				loadSection(section);
			}
		}
	}

	@Subscribe
	public void onWishListSyncEvent(final WishListSyncEvent wishListSyncEvent) {
		if (isViewAttached()) {
			if (null != section && section.matchesUri("wishlist")) {
				disposeAll();
				loadSection(section);
			}
		}
	}

	/**
	 * Load metadata for given section.
	 *
	 * @param section section
	 */
	public final void loadSection(Section section) {
		// The section must be stored before showSectionItems, which reads the tile type from
		// this.section.
		this.section = section;
		if (isViewAttached()) {
			((T) view).setProgressVisible(false);
			((T) view).showProgress();
		}
		showSectionItems(section); // first show what we have
		if (debugMode) {
			final boolean disableFilters = PrefStore.getBoolean("pref_key_debug_section_disable_filters", false);
			// Once set to true, the limit flag is no longer read again.
			if (!itemsLimitDisabled) {
				itemsLimitDisabled = PrefStore.getBoolean("pref_key_debug_disable_section_items_count_limit", false);
			}
			SectionInteractor interactor = new SectionInteractor
					(
							this,
							(null == this.section) ? null : ((Widget) this.section).getContextData(),
							disableFilters,
							""
					);
			// force select requested section
			interactor.setSection(section);
			addDisposable(interactor.execute());
		} else if (isViewAttached()) {
			((T) view).hideProgress();
		}
	}

	/**
	 * The rows served here show live programmes, whose progress moves; a presenter with a section
	 * to show wants the periodic refresh of its rows.
	 */
	public final boolean needsRefresh() {
		return section != null;
	}

	/**
	 * Opens the section's full list (MoreActivity2) from the attached view.
	 */
	public final void onMoreClicked() {
		// The view must be an Android View to supply the Context for starting the activity.
		if (isViewAttached() && section != null && view instanceof View) {
			MoreActivity2.Companion.start(((View) view).getContext(), section);
		}
	}

	public final void showSectionItems(Section section) {
		if (!isViewAttached()) {
			return;
		}
		List<FeedItem> items = section.getMergedFeedItems();
		// A null list gives an empty subtext; 12 items give "(12)".
		String titleSubtext = (null == items) ? "" : "(" + items.size() + ")";
		String titleLocalized = section.getLocalizedTitle(LocaleManager.getInstance().getLocale());
		((T) view).setHeader(titleLocalized, titleSubtext);
		((T) view).showItems(items, this.section.getTileType());
	}

	@Override
	public final void addRow(final FeedScreen row) {
		// The cast requires every row to be a MetadataPresenterImpl; any other FeedScreen throws
		// ClassCastException after it has been added.
		rows.add(row);
		((MetadataPresenterImpl) row).setSectionPresenter(this);
	}

	@Override
	public final void removeRow(final FeedScreen row) {
		// Removal does not clear the presenter reference set on the row by addRow.
		rows.remove(row);
	}
}
