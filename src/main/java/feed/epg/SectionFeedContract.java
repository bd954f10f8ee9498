/*
 * Presenter contract for a sectioned feed, in which rows register and unregister themselves, and a
 * view contract for showing the header, progress and items.
 */
package feed.epg;

import com.alrelio.diamondcore.base.data.model.FeedItem;

import java.util.List;

import app.feed.FeedScreen;

import app.presenter.Refreshable;

import fragments.BaseView;

public interface SectionFeedContract extends Refreshable {

	interface SectionFeedView extends BaseView {

		void setHeader(String sectionName, String titleSubtext);

		void setProgressVisible(final boolean visible);

		void showItems(List<FeedItem> items, String tileType);
	}


	void addRow(FeedScreen row);

	void removeRow(FeedScreen row);
}
