/*
 * Tracks viewing status per content url in a personal data store and mirrors each change to the
 * viewing history. update finds or creates the parent status for an entry url. It records position
 * and state on that status when it is single, or on a per-locator child entry when it is a group,
 * then stamps the date, marks the entry seen and saves. Saving stores the entry and publishes a
 * history request, and getInstance shares one manager.
 */
package app.sylenix;

import java.util.ArrayList;
import java.util.Map;

import app.dispatch2.ContentRef;

import app.feed2.ContentLocator;
import app.feed2.ContentSource;

import app.feed.ui.FeedItemFormatter;

import dms.DmsSettingsManager;

import statusevents.ViewingHistoryEntryRequest;

import datastore.PersonalDataStore;

public final class SyleNixManager {
    public static SyleNixManager instance;
    public final PersonalDataStore repository = new PersonalDataStore("SyleNixDataManager");
    /**
     * Bookmark interval from the "bookmarks" settings section, falling back to 60 when the setting
     * is absent.
     */
    public final int bookmarkInterval = DmsSettingsManager.getInstance().getInt("bookmarks", "interval", 60);

    public static SyleNixManager getInstance() {
        if (instance == null) {
            instance = new SyleNixManager();
        }
        return instance;
    }

    /**
     * Returns null for a null url; otherwise normalises the url through ContentLocator and looks
     * up the stored status under its key.
     */
    public final ContentSource findStatus(String url) {
        if (url != null) {
            ContentLocator locator = new ContentLocator(url);
            return getStatuses().get(locator.toKey());
        } else {
            return null;
        }
    }

    public final void update(String content, String entryUrl, String title, String childUrl, long position, int state) {
        if (entryUrl == null) {
            return;
        }
        // One timestamp is taken and reused for new entries, the recorded entry, the parent date
        // and markSeen, so they all agree.
        String now = FeedItemFormatter.formatTimestampAt(System.currentTimeMillis(), 0L);
        ContentLocator parentLocator = new ContentLocator(entryUrl);
        ContentSource parentEntry = getStatuses().get(parentLocator.toKey());
        if (parentEntry == null) {
            parentEntry = new ContentSource(parentLocator, now, -1, 0);
        }
        // Without a child url the entry locator is the parent url itself, so a single entry
        // records against its own locator.
        ContentLocator entryLocator = new ContentLocator(childUrl != null ? childUrl : entryUrl);
        ContentRef contentRef = new ContentRef(title, entryLocator);
        // A single entry records directly; a group keeps one child entry per locator.
        if (parentEntry.isSingle()) {
            parentEntry.recordEntry(content, contentRef, position, state, now);
        } else if (parentEntry.isGroup()) {
            ContentSource childEntry = parentEntry.findChild(entryLocator);
            if (childEntry == null) {
                childEntry = new ContentSource(entryLocator, now, -1, 0);
                childEntry.recordEntry(content, contentRef, position, state, now);
                if (parentEntry.children == null) {
                    parentEntry.children = new ArrayList<>();
                }
                parentEntry.children.add(childEntry);
            } else {
                childEntry.recordEntry(content, contentRef, position, state, now);
            }
        }
        if (now != null) {
            parentEntry.date = now;
        }
        // Saved only after recording and marking, so both the store and the published request
        // carry the updated entry.
        parentEntry.markSeen(entryLocator, state, now);
        save(parentLocator, parentEntry);
    }

    /**
     * Reads the whole store snapshot as a map from locator key to status.
     */
    public final Map<String, ContentSource> getStatuses() {
        return (Map) this.repository.snapshot();
    }

    /**
     * Takes the status out of the viewing history: marked removed (1) among the changes, as the
     * personal-data diffs mark entries, dropped from the store and deleted on the platform.
     */
    public final void putStatus(String key, ContentSource value) {
        ((Map) this.repository.data).put(value, 1);
        this.repository.remove(key, new ViewingHistoryEntryRequest(key, value, (Map) this.repository.data));
    }

    /**
     * Stores the entry under its own locator, then publishes a history request built from the
     * given locator's key and the store's current data.
     */
    public final void save(ContentLocator locator, ContentSource entry) {
        this.repository.put(entry.locator, entry);
        this.repository.publish(new ViewingHistoryEntryRequest(locator.toKey(), entry, (Map) this.repository.data));
    }
}
