/*
 * The constructor chosen picks the job. The six-argument auth constructor sets variant 0 and
 * stores a request, an AppContext, two click actions, an IOException and a flag. The display
 * constructor sets variant 1 and stores title strings, a CardFragment and a location. Both
 * variants reuse the same five Object slots, so each case in run must cast them back in the order
 * its constructor stored them. The display path sets the fragment's title and, for catchup,
 * scheduledevent or recording items, rebuilds the header's styled episode line.
 */
package ui.card;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;

import app.card.CardFragment;
import app.resources4.StringResources;
import app.resources4.StyleIds;

import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll;
import com.alrelio.diamondcore.ui.card.custom.CardHeaderView;

import java.io.IOException;

/**
 * Runnable shared by two tasks: variant 0 forwards a stored result to an {@link AppContext},
 * any other variant updates the title and episode line of a card header.
 */
public final class CardHeaderUpdater implements Runnable {

    /**
     * Only ever 0 (auth constructor) or 1 (display constructor); run treats any non-zero value as
     * the display job.
     */
    public final int variant;
    /**
     * Slots first to fifth hold request, appContext, primary action, main action and exception for
     * variant 0, and title, episodeTitle, fragment, episodeInfo and location for variant 1.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final boolean flag;

    public CardHeaderUpdater(final AppContext.AuthRequest request, final AppContext appContext, final PrimaryClickAction primaryClickAction, final OnMainClickAction onMainClickAction, final IOException exception, final boolean flag) {

        this.variant = 0;
        this.first = request;
        this.second = appContext;
        this.third = primaryClickAction;
        this.fourth = onMainClickAction;
        this.fifth = exception;
        this.flag = flag;
    }


    @Override
    public final void run() {

        switch (this.variant) {
            case 0: {
                final AppContext.AuthRequest request = (AppContext.AuthRequest) this.first;
                final AppContext appContext = (AppContext) this.second;
                final PrimaryClickAction primaryClickAction = (PrimaryClickAction) this.third;
                final OnMainClickAction onMainClickAction = (OnMainClickAction) this.fourth;
                final IOException exception = (IOException) this.fifth;
                // The request is passed as its key and value, not as a whole object.
                appContext.handleAuthResult(request.key, request.value, primaryClickAction, onMainClickAction, exception, this.flag);
                return;
            }
            default: {
                final boolean showEpisode = this.flag;
                final String title = (String) this.first;
                final String episodeTitle = (String) this.second;
                final CardFragment fragment = (CardFragment) this.third;
                final String episodeInfo = (String) this.fourth;
                final FeedItemLocationAll feedItemLocationAll = (FeedItemLocationAll) this.fifth;
                final int initial_POSITION = CardFragment.INITIAL_POSITION;
                // Rejects a null fragment before any view is touched.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Example: showEpisode true, title "News", episodeTitle "Ep 3" gives "News". If
                // showEpisode is false or title is null, "Ep 3" is used.
                fragment.updateTitle((!showEpisode || title == null) ? episodeTitle : title);
                final CardHeaderView header = fragment.headerView;
                // With no header, or when showEpisode is false, the episode line is left exactly
                // as it was.
                if (header != null && showEpisode) {
                    String kind;
                    if (feedItemLocationAll != null) {
                        kind = feedItemLocationAll.getKind();
                    } else {
                        kind = null;
                    }
                    // A null location yields a null kind, which falls through to hiding the
                    // episode line.
                    if (kind != null && (kind.equals("catchup") || kind.equals("scheduledevent") || kind.equals("recording"))) {
                        final Context context = header.getContext();
                        SpannableString spannableString;
                        if (episodeInfo != null) {
                            spannableString = new SpannableString(episodeInfo);
                            // Each span covers the whole string, from 0 to its length.
                            spannableString.setSpan(new TextAppearanceSpan(context, StyleIds.CardHeaderEpisodeInfoTextAppearance), 0, episodeInfo.length(), 33);
                        } else {
                            spannableString = null;
                        }
                        SpannableString spannableString2;
                        if (episodeTitle != null) {
                            spannableString2 = new SpannableString(episodeTitle);
                            spannableString2.setSpan(new TextAppearanceSpan(context, StyleIds.CardHeaderEpisodeTitleTextAppearance), 0, episodeTitle.length(), 33);
                        } else {
                            spannableString2 = null;
                        }
                        final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                        if (spannableString != null) {
                            spannableStringBuilder.append(spannableString);
                        }
                        if (spannableString2 != null) {
                            // The separator is added only when both parts exist. Info "S1 E3" with
                            // title "Ep 3" gives info, separator, title; title alone gives just
                            // "Ep 3".
                            if (spannableString != null) {
                                final SpannableString spannableString3 = new SpannableString(context.getString(StringResources.join_separator));
                                spannableString3.setSpan(new TextAppearanceSpan(context, StyleIds.CardHeaderEpisodeSeparatorTextAppearance), 0, spannableString3.length(), 33);
                                spannableStringBuilder.append(spannableString3);
                            }
                            spannableStringBuilder.append(spannableString2);
                        }
                        final TextView mainEpisodeTitle = header.mainEpisodeTitle;
                        if (mainEpisodeTitle != null) {
                            mainEpisodeTitle.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
                        }
                        final View mainEpisodeTitle2 = header.mainEpisodeTitle;
                        if (mainEpisodeTitle2 != null) {
                            // 8 is View.GONE and 0 is View.VISIBLE, so the line is hidden when
                            // both parts were null and the builder is empty.
                            int visibility = 8;
                            if (spannableStringBuilder.length() != 0) {
                                visibility = 0;
                            }
                            mainEpisodeTitle2.setVisibility(visibility);
                        }
                        return;
                    }
                    // Any other kind hides the episode line.
                    final View mainEpisodeTitle3 = header.mainEpisodeTitle;
                    if (mainEpisodeTitle3 != null) {
                        mainEpisodeTitle3.setVisibility(8);
                    }
                }
                return;
            }
        }
    }

    /**
     * Display constructor; it sets variant 1, and run then reads the slots in this same order.
     */
    public CardHeaderUpdater(final boolean showEpisode, final String title, final String episodeTitle, final CardFragment fragment, final String episodeInfo, final FeedItemLocationAll location) {

        this.variant = 1;
        this.flag = showEpisode;
        this.first = title;
        this.second = episodeTitle;
        this.third = fragment;
        this.fourth = episodeInfo;
        this.fifth = location;
    }
}
