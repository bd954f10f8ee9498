/*
 * List adapter that shows media tracks as rows with a radio button and keeps one selected position
 * in selectedIndex. getView fills each row through a TrackRowHolder cached in the row's tag, and
 * it stores the row's position in the radio button's tag. onClick reads that position back, makes
 * it the selection and redraws the list. getSelectedTrack returns the item at selectedIndex, or
 * null when the index is out of range.
 */
package app.cast.media;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.gms.cast.MediaTrack;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.castres.Layouts;
import app.castres.Strings;
import app.castres.ViewIds;

public final class TrackListAdapter extends ArrayAdapter<MediaTrack> implements View.OnClickListener
{

    public final Context context;
    public int selectedIndex;

    public TrackListAdapter(Context context, List<MediaTrack> tracks, int selectedIndex)
    {
        // A null track list becomes an empty one, so the adapter always has a backing list.
        super(context, Layouts.cast_tracks_chooser_dialog_row_layout, tracks != null ? tracks : new ArrayList<>());

        this.context = context;
        // Any int is accepted; a value outside 0 to count minus 1 leaves every radio button
        // unchecked and makes getSelectedTrack return null.
        this.selectedIndex = selectedIndex;
    }

    public final MediaTrack getSelectedTrack()
    {
        return selectedIndex >= 0 && selectedIndex < getCount() ? getItem(selectedIndex) : null;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        TrackRowHolder holder;
        if (convertView == null)
        {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            Objects.requireNonNull(inflater, "null reference");
            // The row is inflated without attaching it to parent, because the list view adds
            // returned rows itself.
            convertView = inflater.inflate(Layouts.cast_tracks_chooser_dialog_row_layout, parent, false);
            holder = new TrackRowHolder((TextView) convertView.findViewById(ViewIds.text), (RadioButton) convertView.findViewById(ViewIds.radio));
            convertView.setTag(holder);
        }
        else
        {
            holder = (TrackRowHolder) convertView.getTag();
            Objects.requireNonNull(holder, "null reference");
        }
        // The position is rewritten on every call because recycled rows are reused at new
        // positions, and onClick relies on this tag.
        holder.radioButton.setTag(position);
        holder.radioButton.setChecked(selectedIndex == position);
        // The whole row is the click target, and onClick finds the holder through the row's tag.
        convertView.setOnClickListener(this);
        MediaTrack track = getItem(position);
        Objects.requireNonNull(track, "null reference");
        String name = track.C;
        // An empty D gives no locale; otherwise D is parsed as a language tag.
        Locale locale = TextUtils.isEmpty(track.D) ? null : Locale.forLanguageTag(track.D);
        // When C is empty, the label falls back in order: the closed-captions string if E is 2,
        // then the locale's display language, then a numbered default using position plus one, so
        // the third row shows number 3.
        if (TextUtils.isEmpty(name))
        {
            if (track.E == 2)
            {
                name = context.getString(Strings.cast_tracks_chooser_dialog_closed_captions);
            }
            else if (locale != null)
            {
                name = locale.getDisplayLanguage();
                if (TextUtils.isEmpty(name))
                {
                    // getDisplayLanguage can return an empty string for a locale it cannot name,
                    // so this also falls back to the numbered default.
                    name = context.getString(Strings.cast_tracks_chooser_dialog_default_track_name, position + 1);
                }
            }
            else
            {
                name = context.getString(Strings.cast_tracks_chooser_dialog_default_track_name, position + 1);
            }
        }
        holder.titleView.setText(name);
        return convertView;
    }

    @Override
    public final void onClick(View view)
    {
        TrackRowHolder holder = (TrackRowHolder) view.getTag();
        Objects.requireNonNull(holder, "null reference");
        Object tagObject = holder.radioButton.getTag();
        Objects.requireNonNull(tagObject, "null reference");

        // The tag is the position set in getView, and notifyDataSetChanged redraws the rows so
        // that only the newly selected row stays checked.
        selectedIndex = (Integer) tagObject;
        notifyDataSetChanged();
    }
}
