/*
 * Looks up the header logo view in the fragment's host activity on each invoke. It returns null
 * when the fragment has no activity or the view is absent.
 */
package app.home.avenues;

import android.app.Activity;

import androidx.appcompat.widget.AppCompatImageView;

import app.resources4.ViewIds;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HeaderLogoLookup extends Lambda implements Function0 {
    public final HomeAvenuesFragment fragment;

    @Override
    public final Object invoke() {
        Activity activity = this.fragment.getActivity();
        AppCompatImageView logo = activity != null ? (AppCompatImageView) activity.findViewById(ViewIds.header_logo) : null;
        return logo;
    }

    public HeaderLogoLookup(HomeAvenuesFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
