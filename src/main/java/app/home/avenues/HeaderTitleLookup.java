/*
 * Looks up the header title text view in the fragment's host activity on each invoke. It returns
 * null when the fragment has no activity or the activity has no such view.
 */
package app.home.avenues;

import android.app.Activity;

import androidx.appcompat.widget.AppCompatTextView;

import app.resources4.ViewIds;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HeaderTitleLookup extends Lambda implements Function0 {
    public final HomeAvenuesFragment fragment;

    @Override
    public final Object invoke() {
        Activity activity = this.fragment.getActivity();
        AppCompatTextView headerTitle = activity != null ? (AppCompatTextView) activity.findViewById(ViewIds.header_title) : null;
        return headerTitle;
    }

    public HeaderTitleLookup(HomeAvenuesFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
