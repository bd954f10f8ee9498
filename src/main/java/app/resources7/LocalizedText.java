/*
 * Picks one string from a map keyed by language code. It uses the entry for the system's current
 * language, else the map's first entry, else null when the map is empty.
 */
package app.resources7;

import android.content.res.Resources;
import android.os.Build;

import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;

public final class LocalizedText {
    // Text for the system language, else the first available entry
    public static final String getLocalizedText(Map<String, String> map) {
        Intrinsics.checkNotNullParameter(map, "<this>");
        // From API 24 on, it takes the first of the system configuration's locales; older releases
        // expose only the single locale field.
        String language = Build.VERSION.SDK_INT >= 24 ? Resources.getSystem().getConfiguration().getLocales().get(0).getLanguage() : Resources.getSystem().getConfiguration().locale.getLanguage();
        Intrinsics.checkNotNullExpressionValue(language, "locale");
        Object obj = map.get(language);
        if (obj == null) {
            // A key that is present but holds null also reaches this fallback. "First" follows the
            // map's own iteration order, so for an unordered map the chosen entry is not fixed.
            Map.Entry entry = (Map.Entry) SequencesKt.firstOrNull(MapsKt.asSequence(map));
            return entry != null ? (String) entry.getValue() : null;
        }
        return (String) obj;
    }
}
