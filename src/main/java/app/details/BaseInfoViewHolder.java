/*
 * Fills the shared text block of a program or series details row and reacts to the details
 * contract's progress and error callbacks. Four TextViews are looked up lazily from itemView by
 * id, so each lookup runs once, on first use. A layout missing an id yields null, and every setter
 * here checks for that. showProgramDetails formats the genre/date/country line and the cast line
 * through FeedItemFormatter, sets the tag line and synopsis, and hides any of these views whose
 * text is empty. Subclasses supply the buttons bar, which is hidden during progress and shown
 * again after it, and tapping the synopsis toggles its line limit through ClickHandler type 0.
 */
package app.details;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll;
import com.alrelio.diamondcore.base.data.model.Location;
import com.alrelio.diamondcore.base.data.model.PlaybackUrl;

import app.alrelio.DialogDismissListener;
import app.resources4.StringResources;
import app.ui2.AppDialogBuilder;
import com.alrelio.diamondcore.ui.card.ButtonsBarView;
import app.resources4.ViewIds;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.feed.ui.FeedItemFormatter;
import app.buttonsbar.ProgramDetailsContract;

import java.util.List;

public abstract class BaseInfoViewHolder extends BaseViewHolder implements ProgramDetailsContract.ProgramDetailsView {
    /**
     * Each lambda reads itemView only when its delegate is first resolved, and by then the
     * ViewHolder constructor has already set itemView.
     */
    public final Lazy<TextView> genreDateCountryView$delegate = LazyKt.lazy(
            () -> (TextView) itemView.findViewById(ViewIds.info_category_genre_date_country_parental_guidance));
    public final Lazy<TextView> directorsActorsView$delegate = LazyKt.lazy(
            () -> (TextView) itemView.findViewById(ViewIds.info_directors_actors));
    public final Lazy<TextView> tagLineView$delegate = LazyKt.lazy(
            () -> (TextView) itemView.findViewById(ViewIds.info_tag_line));
    public final Lazy<TextView> synopsisView$delegate = LazyKt.lazy(
            () -> (TextView) itemView.findViewById(ViewIds.info_synopsis));

    public BaseInfoViewHolder(View view) {
        super(view);
        // Resolving the synopsis view here forces its lookup at construction. ClickHandler type 0
        // casts this holder back and calls toggleSynopsisExpanded.
        View synopsisView = getSynopsisView();
        if (synopsisView != null) {
            synopsisView.setOnClickListener(new ClickHandler(this, 0));
        }
    }

    /**
     * The row's buttons bar, or null when the layout has none.
     */
    public abstract ButtonsBarView getButtonsBar();

    // While the details load, the buttons bar is kept out of sight: it has nothing to act on yet.
    @Override
    public void showProgress() {
        ButtonsBarView buttonsBar = getButtonsBar();
        if (buttonsBar != null) {
            buttonsBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void hideProgress() {
        // Restores the bar once loading ends. Layouts without a bar skip both this call and the
        // hide in showProgress.
        ButtonsBarView buttonsBar = getButtonsBar();
        if (buttonsBar != null) {
            buttonsBar.setVisibility(View.VISIBLE);
        }
    }

    // The same error dialog as the other detail views: generic title, the message and OK.
    @Override
    public void showError(String message) {
        new AppDialogBuilder(itemView.getContext())
                .setTitleRes(StringResources.s_popup_generic_error_title)
                .setMessageText(message)
                .setPositiveButton(StringResources.s_common_ok, DialogDismissListener.DISMISS)
                .create()
                .show();
    }

    // Switches the synopsis between 5 lines and unlimited lines.
    public static void toggleSynopsisExpanded(BaseInfoViewHolder holder) {
        TextView view = holder.getSynopsisView();
        Integer maxLines;
        if (view != null) {
            maxLines = view.getMaxLines();
        } else {
            maxLines = null;
        }
        // Only an unlimited limit (Integer.MAX_VALUE) turns into 5; any other value, including a
        // missing view, turns into unlimited. For example, maxLines 5 becomes MAX_VALUE, and
        // MAX_VALUE becomes 5.
        int lines = Integer.MAX_VALUE;
        if (maxLines != null && maxLines.intValue() == Integer.MAX_VALUE) {
            lines = 5;
        }
        TextView synopsisView = holder.getSynopsisView();
        if (synopsisView != null) {
            synopsisView.setMaxLines(lines);
        }
    }

    @Override
    public void showProgramDetails(int parentalAge, String categoryName, String genre, String releaseDate, String country,
            List<String> directors, List<String> actors, String tagLine, String synopsis, PlaybackUrl playbackUrl,
            FeedItemLocationAll location, FeedItemLocationAll nextLocation, FeedItemLocationAll otherLocation,
            List<? extends Location> locations, boolean fullDetails) {
        // The context's base_language_iso639_1 string is passed as the language code. fullDetails
        // goes through as given, though ProgramInfoViewHolder always calls this with true.
        Context context = itemView.getContext();
        SpannableStringBuilder detailsText = FeedItemFormatter.buildDetailsText(context, genre, releaseDate, country, parentalAge,
                location, locations, fullDetails, context.getString(StringResources.base_language_iso639_1));
        // Text is set before visibility. Both steps resolve the same delegate, so the second
        // getValue returns the cached view.
        TextView genreDateCountryView = (TextView) genreDateCountryView$delegate.getValue();
        if (genreDateCountryView != null) {
            genreDateCountryView.setText(detailsText, TextView.BufferType.SPANNABLE);
        }
        TextView genreDateCountryView2 = (TextView) genreDateCountryView$delegate.getValue();
        if (genreDateCountryView2 != null) {
            // An empty details line takes no space.
            genreDateCountryView2.setVisibility(detailsText.length() == 0 ? View.GONE : View.VISIBLE);
        }
        // The cast line follows the same rule: empty text hides the view with GONE rather than
        // leaving a blank gap.
        SpannableStringBuilder castLine = FeedItemFormatter.buildCastLine(context, directors, actors);
        TextView directorsActorsView = (TextView) directorsActorsView$delegate.getValue();
        if (directorsActorsView != null) {
            directorsActorsView.setText(castLine, TextView.BufferType.SPANNABLE);
        }
        TextView directorsActorsView2 = (TextView) directorsActorsView$delegate.getValue();
        if (directorsActorsView2 != null) {
            directorsActorsView2.setVisibility(castLine.length() == 0 ? View.GONE : View.VISIBLE);
        }
        // The tag line and synopsis are plain strings, so a null value is treated like an empty
        // one and hides its view.
        TextView tagLineView = (TextView) tagLineView$delegate.getValue();
        if (tagLineView != null) {
            tagLineView.setText(tagLine);
        }
        TextView tagLineView2 = (TextView) tagLineView$delegate.getValue();
        if (tagLineView2 != null) {
            tagLineView2.setVisibility(tagLine == null || tagLine.length() == 0 ? View.GONE : View.VISIBLE);
        }
        TextView synopsisView = getSynopsisView();
        if (synopsisView != null) {
            synopsisView.setText(synopsis);
        }
        TextView synopsisView2 = getSynopsisView();
        if (synopsisView2 != null) {
            synopsisView2.setVisibility(synopsis == null || synopsis.length() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Used by the constructor, toggleSynopsisExpanded and showProgramDetails. It returns null when
     * the layout has no info_synopsis view.
     */
    private TextView getSynopsisView() {
        return (TextView) this.synopsisView$delegate.getValue();
    }
}
