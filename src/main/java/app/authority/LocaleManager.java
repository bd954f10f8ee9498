/*
 * Keeps a process-wide locale state: the device's primary locale, whether the app theme is light,
 * and an ordered list of language codes the app supports. init fills it once from a Context, and
 * getLocale is meant to be called after that.
 */
package app.authority;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import timber.log.Timber;

import app.resources4.ArrayResources;
import app.resources4.BooleanResources;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public final class LocaleManager {

    public static LocaleManager instance;
    public boolean initialized;
    public Locale locale;
    public ArrayList<String> languages;
    public boolean lightTheme;

    /**
     * Lazily creates the shared instance on first call; every later call returns the same object.
     */
    public static LocaleManager getInstance() {
        if (instance == null) {
            instance = new LocaleManager();
        }
        return instance;
    }

    public final Locale getLocale() {
        if(!initialized) {
            // Only logs when init has not run yet; it still returns the current value, which is
            // then null.
            Timber.e(new Throwable("AppManager not initialized"));
        }
        return this.locale;
    }

    public final LocaleManager init(Context context) {
        // Make sure we only do this once per instance
        if (initialized) return this;
        // The flag is set before any resources are read, so a repeated call returns at once
        // without reading the configuration again.
        initialized = true;

        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();

        // From API 24 the configuration holds a locale list, and its first entry is the user's top
        // preference. Older versions expose a single locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = configuration.getLocales().get(0);
        } else {
            locale = configuration.locale;
        }

        lightTheme = context.getResources().getBoolean(BooleanResources.is_theme_light);

        ArrayList<String> availableLocales = new ArrayList<String>();
        ArrayList<String> supportedLocales = new ArrayList<String>(Arrays.asList(resources.getStringArray(ArrayResources.supported_languages)));

        // Supported device languages come first, the remaining supported languages after them
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Example: device locales de then en, supported list en, fr, de. The loop adds de and
            // then en, removing each from the supported list, which leaves fr to be appended, so
            // the result is de, en, fr.
            for (int i = 0, l = configuration.getLocales().size(); i < l; i++) {
                String languageCode = configuration.getLocales().get(i).getLanguage();
                if (supportedLocales.contains(languageCode)) {
                    availableLocales.add(languageCode);
                    // Removing the code here keeps it from appearing twice after the addAll below.
                    supportedLocales.remove(languageCode);
                }
            }
        } else {
            String languageCode = configuration.locale.getLanguage();
            if (supportedLocales.contains(languageCode)) {
                availableLocales.add(languageCode);
                supportedLocales.remove(languageCode);
            }
        }

        availableLocales.addAll(supportedLocales);

        this.languages = availableLocales;

        return this;

    }

}
