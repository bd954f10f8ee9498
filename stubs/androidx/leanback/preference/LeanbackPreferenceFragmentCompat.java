// Stand-in for androidx.leanback:leanback-preference's preference screen (no version of that library
// is served): a PreferenceFragmentCompat, which draws the screen without the leanback styling.
package androidx.leanback.preference;

import androidx.preference.PreferenceFragmentCompat;

public abstract class LeanbackPreferenceFragmentCompat extends PreferenceFragmentCompat {
}
