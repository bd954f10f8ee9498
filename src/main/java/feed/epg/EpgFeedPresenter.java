/*
 * Gives a channel's programme guide without blocking. loadEpg returns a cached list when it covers
 * today's window; otherwise it starts one request and returns null. When the request ends, the
 * callback updates the shared cache and loading state, then pushes the list, or null on failure,
 * to every row titled with that channel id. The cache and state map are static and so shared by
 * all instances; pendingRequests and disposables belong to each presenter.
 */
package feed.epg;

import android.util.LruCache;
import android.util.Pair;

import com.alrelio.diamondcore.base.data.model.FeedItem;

import dms.DmsSettingsManager;

import app.epg2.ChannelEpgInteractor;
import app.epg2.EpgCallback;

import app.feed.FeedScreen;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Action;

import app.feed.ui.FeedItemFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class EpgFeedPresenter extends SectionFeedPresenter<SectionFeedContract.SectionFeedView> implements EpgDataSource {

	/**
	 * Holds up to 20 channels; each entry pairs the window start a list was loaded for with that
	 * list.
	 */
	public static final LruCache<String, Pair<Long, List<FeedItem>>> epgCache = new LruCache<>(20);
	/**
	 * Per-channel state: 2 means a request is running and 3 means it finished, with or without
	 * data.
	 */
	public static final HashMap<String, Integer> loadingStates = new HashMap<>();
	public final HashMap<String, Disposable> pendingRequests = new HashMap<>();


	public final long startOffsetMillis;
	public final long endOffsetMillis;

	public EpgFeedPresenter() {
		DmsSettingsManager settingsManager = DmsSettingsManager.getInstance();
		int startOffsetHours = settingsManager.getInt("epg.hours", "startoffset", 0);
		int endOffsetHours = settingsManager.getInt("epg.hours", "endoffset", 0);
		int marginHours = settingsManager.getInt("epg.hours", "margin", 0);
		// The margin widens the window on both sides. For example, startoffset 6, endoffset 6 and
		// margin 1 give a window from 05:00 after the day boundary to 07:00 after the next one.
		this.startOffsetMillis = TimeUnit.HOURS.toMillis(startOffsetHours - marginHours);
		this.endOffsetMillis = TimeUnit.HOURS.toMillis(endOffsetHours + marginHours);
	}


	@Override
	public final List<FeedItem> loadEpg(String channelId) {

		long now = System.currentTimeMillis();
		long day = TimeUnit.HOURS.toMillis(24);

		// Rounds down to a whole multiple of 24 hours since the epoch.
		long nowDate = FeedItemFormatter.floorToMultiple(now, day);
		long epgStart = nowDate + startOffsetMillis;

		// After the floor, nowDate <= now always holds, so this only tests whether now is before
		// today's window start. In that case yesterday's window is used: with a 5 h start offset,
		// 03:00 falls into the window that began yesterday at 05:00.
		if (nowDate <= now && now < epgStart) {
			nowDate -= day;
			epgStart = nowDate + startOffsetMillis;
		}

		final long rangeStart = epgStart;
		long epgEnd = nowDate + day + endOffsetMillis;

		Pair<Long, List<FeedItem>> cachedEpg = epgCache.get(channelId);

		if(cachedEpg != null) {

			// A Long is compared with a long, so this compares values. A list for an older window
			// is evicted and its state is dropped, so a new request starts below.
			if(cachedEpg.first == rangeStart) {
				return cachedEpg.second;
			} else {
				epgCache.remove(channelId);
				loadingStates.remove(channelId);
			}
		}

		Integer loadingState = loadingStates.get(channelId);

		// 2 = request running, 3 = request finished (with or without data)
		if(loadingState != null && loadingState == 2) {
			return null;
		}

		// Marking the channel as running before the request starts stops repeated calls from
		// sending duplicates.
		loadingStates.put(channelId, 2);

		ChannelEpgInteractor interactor = new ChannelEpgInteractor(new EpgCallback() {
			@Override
			public void onLoaded(String channelUid, List<FeedItem> epg) {

				loadingStates.put(channelUid, 3);
				epgCache.put(channelUid, new Pair<>(rangeStart, epg));

				notifyEpgLoaded(EpgFeedPresenter.this, channelUid, epg);
			}

			@Override
			public void onFailure(String channelUid, Throwable error) {

				loadingStates.put(channelUid, 3);
				// After a failure the state is 3 and nothing is cached, so the next loadEpg tries
				// again.
				epgCache.remove(channelUid);

				notifyEpgLoaded(EpgFeedPresenter.this, channelUid, null);
			}
		});

		interactor.configure(channelId, rangeStart, epgEnd);

		final Disposable request = interactor.execute();

		// Disposing before completion clears the running state so a later loadEpg can request again.
		Disposable disposable = Disposables.fromAction(new Action() {
			@Override
			public void run() {
				request.dispose();
				Integer state = loadingStates.get(channelId);
				if (state != null && state == 2) {
					loadingStates.remove(channelId);
				}
			}
		});

		// The disposable is registered with the presenter, so disposeAll cancels requests that are
		// still running.
		addDisposable(disposable);

		// A newer request for the same channel replaces the earlier map entry.
		pendingRequests.put(channelId, disposable);

		return null;
	}

	public static void notifyEpgLoaded(EpgFeedPresenter presenter, String channelUid, List<FeedItem> epg) {

		for (FeedScreen row : (ArrayList<FeedScreen>) presenter.rows) {

			// Rows are matched by title equal to the channel id; channelUid must not be null.
			if(channelUid.equals(row.getTitle())) {
				row.showItems(channelUid, epg);
			}
		}
	}
}
