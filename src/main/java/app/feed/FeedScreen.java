/*
 * Declares the calls a feed screen answers: whether it is empty, its title, attaching to a Context
 * and detaching, showing one section's items under its slug, hiding loading, a label looked up by
 * resource id and position, and its current item. It extends Refreshable, and the nested image
 * view, a BaseView, takes the bound cover, location, item and playback progress and reports its
 * image size.
 */
package app.feed;

import android.content.Context;

import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll;
import com.alrelio.diamondcore.base.data.model.PlatformApiEndpoint;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.presenter.Refreshable;
import fragments.BaseView;

public interface FeedScreen extends Refreshable {
    boolean isEmpty();

    String getTitle();

    void attach(Context ctx);

    /**
     * Items arrive together with the slug of their section, so one screen can hold several
     * sections.
     */
    void showItems(String sectionSlug, List<FeedItem> items);

    void hideLoading();

    /**
     * Recomputes what the screen shows from its current item, before new metadata is asked for.
     */
    void onRefresh();

    void detach();

    String getLabel(int resourceId, int position);

    FeedItem getCurrentItem();

    /**
     * Image side of the screen: callers push data in through the bind and show methods, and
     * getImageWidthPx and getImageHeightPx read its size back in pixels.
     */
    interface FeedImageView extends BaseView {
        void setImagePath(String path);

        void updateProgress(long timeStamp, long positionMs, long durationMs, int progress, long bufferedDuration);

        void clear();

        void setLoading(boolean isLoading);

        void hideImage();

        void showFeedItem(String channelName, FeedItem item);

        void bindCover(FeedItem item, String channelName, String slug, String imageUrl, PlatformApiEndpoint type);

        void bindLocation(boolean error, Date parsed, String startsAt, String endsAt, String title, String channelName, FeedItemLocationAll location);

        void resetState();

        void bindItem(String title, ArrayList<String> files, String startsAt, String endsAt, PlatformApiEndpoint type, FeedItem item);

        int getImageWidthPx();

        int getImageHeightPx();
    }
}
