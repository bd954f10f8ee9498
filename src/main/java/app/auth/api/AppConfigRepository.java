/*
 * Holds the app configuration and serves its values through the registration URL methods it
 * overrides. The constructor loads discovery URLs from resources and restores the last
 * configuration cached as JSON in shared preferences. fetchConfiguration then downloads a fresh
 * configuration from the current registration URL, replaces appConfiguration on the main thread
 * and rewrites the cache. The configuration getters all read the single appConfiguration field and
 * return null, 0 or false while it is null. The chosen URL is kept in preferences apart from the
 * cached configuration, and changing it through setCurrentRegistrationUrl or restoreState drops
 * that cache.
 */
package app.auth.api;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.preference.PreferenceManager;

import com.alrelio.diamondcore.base.DiamondApplication;
import com.alrelio.diamondcore.base.data.model.Translation;
import com.alrelio.diamondcore.configuration.network.AppConfigurationLocales;
import com.alrelio.diamondcore.configuration.network.AppConfigurationResponse;
import com.alrelio.diamondcore.configuration.network.QuametixAppConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import app.authority.LocaleManager;
import app.config.api.AppConfigApi;
import app.feed.ui.HttpClientProvider;
import app.feed.ui.FeedItemFormatter;
import app.player.source.StreamUrlResolver;
import app.resources4.ArrayResources;
import app.resources4.StringResources;
import app.retry.RetryOperator;
import java.util.Collections;
import kotlin.collections.CollectionsKt;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import com.squareup.moshi.Moshi;
import kotlin.jvm.functions.Function1;
import okhttp3.OkHttpClient;
import codec.CodecEnumIndex;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import logging.Logger2;
import prefs.PrefStore;

public final class AppConfigRepository extends RegistrationUrlProvider {
    /**
     * One shared instance for all repositories; it only reads a string array from resources and
     * keeps no state.
     */
    public static final DiscoveryUrlLoader discoveryUrlLoader = new DiscoveryUrlLoader();

    public final Context context;
    /**
     * Builds one Moshi on first use and reuses it both to parse the cached JSON in the constructor
     * and to write it after each fetch.
     */
    public final Lazy moshiLazy$delegate = LazyKt.lazy(MoshiProvider.INSTANCE);
    /**
     * Null until a cached copy parses or a fetch returns a body; onNext may replace it at any
     * later point, on the main thread.
     */
    public AppConfigurationResponse appConfiguration;

    public AppConfigRepository(Context context) {
        this.context = context;

        // If the resource array cannot be read this is an empty list, and
        // getCurrentRegistrationUrl then falls back to null.
        registrationUrls = discoveryUrlLoader.loadDiscoveryUrls(context);

        // Clears any configuration stored under "current_appconfiguration_data".
        if (!TextUtils.isEmpty("current_appconfiguration_data")) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            if (sharedPreferences != null) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("current_appconfiguration_data", null);
                editor.commit();
            }
        }
        // Restores the copy written by the last successful fetch. JSON that fails to parse leaves
        // both appConfiguration and the help path null, so isAvailable is false until
        // fetchConfiguration delivers a body.
        String str = PrefStore.getString("current_appconfiguration_data2", null, context);
        if (str != null) {
            AppConfigurationResponse appConfigurationResponse;
            try {
                Moshi mMoshi = (Moshi) this.moshiLazy$delegate.getValue();
                appConfigurationResponse = (AppConfigurationResponse) mMoshi.adapter(AppConfigurationResponse.class).fromJson(str);
            } catch (Exception unused) {
                appConfigurationResponse = null;
            }
            this.appConfiguration = appConfigurationResponse;
            config.HelpSettings.helpPath = appConfigurationResponse != null ? appConfigurationResponse.getMeshHelpUrl() : null;
        }
    }

    @Override
    public String getCurrentGuestRegistrationUrl() {
        AppConfigurationResponse appConfigurationResponse = this.appConfiguration;
        if (appConfigurationResponse != null) {
            return appConfigurationResponse.anonymousregisterdevice;
        }
        return null;
    }

    @Override
    public String getCurrentRegistrationUrl() {
        // Returns the stored URL when it is non-null, otherwise the first discovery URL. Example:
        // with discovery URLs [A, B] and nothing stored this gives A; after
        // setCurrentRegistrationUrl(B) it gives B.
        Context context = this.context;
        String string = PrefStore.getString(
            "current_appconfiguration_url",
            context
        );

        List<String> urls = registrationUrls;
        return string == null ? (urls != null ? (String) CollectionsKt.getOrNull(urls, 0) : null) : string;
    }

    @Override
    public float getDimension(Resources resources, int i) {
        if (this.appConfiguration == null) {
            return 0.0f;
        }
        // Only ordinal 14 has a dimension (the green streaming maximum, in Mbps). Every other id returns 0.
        return i == CodecEnumIndex.ordinal(14)
            ? this.appConfiguration.getGreenStreamingMaxMpbs()
            : 0.0f;
    }

    @Override
    public String getFallbackUrl() {
        // Reads the registration service URL from the configuration, not from the discovery list.
        AppConfigurationResponse appConfigurationResponse =
            this.appConfiguration;
        if (appConfigurationResponse != null) {
            return appConfigurationResponse.registrationServiceUrl;
        }
        return null;
    }

    @Override
    public String getResourceString(Resources resources, int i) {
        // With no configuration every id gives null, ordinal 15 included, so the bundled
        // onboarding string is used only when a configuration exists but has no usable
        // translation.
        AppConfigurationResponse appConfigurationResponse = this.appConfiguration;
        if (appConfigurationResponse == null) {
            return null;
        }

        // Each listed ordinal selects one field, the page URLs in the order of
        // DefaultRegistrationUrlProvider's (1 about us … 8 terms, 9 set-top box pairing). Ids not
        // listed, including 11 and 14 which the other lookups handle, return null.
        return i == CodecEnumIndex.ordinal(2)
            ? appConfigurationResponse.getAbout()
            : i == CodecEnumIndex.ordinal(3)
                ? appConfigurationResponse.getCustomeraccount()
                : i == CodecEnumIndex.ordinal(4)
                    ? appConfigurationResponse.getDeleteaccount()
                    : i == CodecEnumIndex.ordinal(5)
                        ? appConfigurationResponse.getFeedbackemail()
                        : i == CodecEnumIndex.ordinal(6)
                            ? appConfigurationResponse.getPersonaldata()
                            : i == CodecEnumIndex.ordinal(7)
                                ? appConfigurationResponse.getPrivacy()
                                : i == CodecEnumIndex.ordinal(8)
                                    ? appConfigurationResponse.getSupport()
                                    : i == CodecEnumIndex.ordinal(9)
                                        ? appConfigurationResponse.getTsandcs()
                                        : i == CodecEnumIndex.ordinal(10)
                                            ? appConfigurationResponse.getStbpairing()
                                            : i == CodecEnumIndex.ordinal(12)
                                                ? appConfigurationResponse.getMeshBaseUrl()
                                                : i == CodecEnumIndex.ordinal(13)
                                                    ? appConfigurationResponse.getMeshHelpUrl()
                                                    : i == CodecEnumIndex.ordinal(16)
                                                        ? appConfigurationResponse.termsAndConditionsText
                                                        : i == CodecEnumIndex.ordinal(17)
                                                            ? appConfigurationResponse.emailText
                                                            : i == CodecEnumIndex.ordinal(18)
                                                                ? appConfigurationResponse.countryCode
                                                                : i == CodecEnumIndex.ordinal(15)
                                                                    ? this.getOnboardingMessage(resources, appConfigurationResponse)
                                                                    : null;
    }

    // The configuration's URLs: ordinal 9 the terms of service (the sign-in picker's terms line), and the
    // subscription service's, 16 the user info, 17 the paywall template.
    @Override
    public String getString(Resources resources, int i) {
        // Ordinal 9 gives the same field as getResourceString, but 16 and 17 map to different
        // fields here than there (terms text and email text), so the two lookups are not
        // interchangeable.
        AppConfigurationResponse appConfigurationResponse = this.appConfiguration;
        if (appConfigurationResponse == null) {
            return null;
        }
        return i == CodecEnumIndex.ordinal(9)
            ? appConfigurationResponse.getTsandcs()
            : i == CodecEnumIndex.ordinal(16)
            ? appConfigurationResponse.getGetUserInfoUrl()
            : i == CodecEnumIndex.ordinal(17)
                ? appConfigurationResponse.getPaywallTemplateUrl()
                : null;
    }

    // Picks the translation matching the current language, else the first one, else the bundled string.
    private String getOnboardingMessage(Resources resources, AppConfigurationResponse appConfigurationResponse) {
        AppConfigurationLocales locales = appConfigurationResponse.locales;
        List<Translation> translations = locales != null ? locales.getServiceBaseline() : null;
        int messageRes = StringResources.s_app_onboarding_message;
        if (translations != null && !translations.isEmpty()) {
            Locale locale = LocaleManager.getInstance().getLocale();
            Translation match = null;
            Iterator<Translation> iterator = translations.iterator();
            while (iterator.hasNext()) {
                Translation translation = iterator.next();
                // A null language is compared as an empty string. new Locale lowercases its
                // argument, so a translation tagged "EN" matches a device language of "en"; a full
                // tag such as "en-GB" stays whole as "en-gb" and matches nothing.
                String language = translation.getLang() == null ? "" : translation.getLang();
                if (locale.getLanguage().equals(new Locale(language).getLanguage())) {
                    match = translation;
                    break;
                }
            }
            // A matching entry with a null value counts as no match, so the first entry's value is
            // tried next; the bundled resource applies only when that is null too.
            String message = match != null ? match.getValue() : null;
            if (message == null) {
                Translation first = CollectionsKt.firstOrNull(translations);
                message = first != null ? first.getValue() : null;
            }
            if (message != null) {
                return message;
            }
        }
        // 0 is not a valid Android resource id, so it yields null instead of a lookup.
        if (messageRes != 0) {
            return resources.getString(messageRes);
        }
        return null;
    }

    @Override
    public java.util.List<java.lang.String> getRegistrationUrls() {
        // Returns the configuration's own list, which is separate from the inherited
        // registrationUrls that hold the discovery URLs used for the current URL.
        AppConfigurationResponse appConfigurationResponse = this.appConfiguration;
        if (appConfigurationResponse != null) {
            return appConfigurationResponse.registrationUrls;
        }
        return null;
    }

    @Override
    public String getRegistrationUrl() {
        // The login URL from the configuration; getDefaultUrl and getDefaultGuestUrl give the
        // short-code login and service URLs instead.
        AppConfigurationResponse appconfig = this.appConfiguration;
        if (appconfig != null) {
            return appconfig.getLogin();
        }

        return null;
    }

    @Override
    public QuametixAppConfiguration getQuametixConfiguration() {
        AppConfigurationResponse appConfigurationResponse =
            this.appConfiguration;
        if (appConfigurationResponse != null) {
            return appConfigurationResponse.quametixConfiguration;
        }
        return null;
    }

    @Override
    public List<String> getProductIds() {
        // The commercial offer ids the configuration requires, or null without a configuration.
        AppConfigurationResponse appConfigurationResponse = this.appConfiguration;
        return appConfigurationResponse != null ? appConfigurationResponse.getRequiredCommercialOfferIds() : null;
    }

    @Override
    public String getDefaultUrl() {
        AppConfigurationResponse appConfigurationResponse =
            this.appConfiguration;
        if (appConfigurationResponse != null) {
            return appConfigurationResponse.getShortcodelogin();
        }
        return null;
    }

    @Override
    public String getDefaultGuestUrl() {
        AppConfigurationResponse appConfigurationResponse =
            this.appConfiguration;
        if (appConfigurationResponse != null) {
            return appConfigurationResponse.getShortcodeservice();
        }
        return null;
    }

    @Override
    public boolean isAvailable() {
        // Turns true once a cached copy parses or a fetch delivers a body. After construction only
        // onNext writes the field, and only with a non-null body, so it never turns false again.
        return this.appConfiguration != null;
    }

    @Override
    public boolean isEnabledForItem(Resources resources, int i) {
        AppConfigurationResponse appconfig =
            this.appConfiguration;

        // Only ordinal 11 (mesh) can be enabled. Any other id, or a missing configuration, gives false.
        return appconfig == null
            ? false
            : i == CodecEnumIndex.ordinal(11)
                ? appconfig.getMeshEnabled()
                : false;
    }

    @Override
    public void fetchConfiguration(Function1<? super Throwable, Unit> onFinished) {
        // onFinished runs on the main thread, with the error that ends the retries or with null on
        // completion. Completion includes a response with no body, when nothing is stored.
        String currentUrl = getCurrentRegistrationUrl();
        String url;
        if (currentUrl == null) {
            // With no current URL the request is built with an empty URL.
            url = "";
        } else {
            StreamUrlResolver.ParamEncoder encoder = StreamUrlResolver.ParamEncoder;
            // {date} becomes the current time passed through floorToMultiple with a 24-hour step
            // (86,400,000 ms), URL-encoded. {lang} becomes the locale manager's languages as a
            // JSON array, URL-encoded.
            String datedUrl = currentUrl.replace("{date}",
                encoder.urlEncode(String.valueOf(FeedItemFormatter.floorToMultiple(System.currentTimeMillis(), TimeUnit.HOURS.toMillis(24L)))));
            LocaleManager localeManager = LocaleManager.getInstance();
            // An uninitialized locale manager is only reported; the request still goes out with
            // whatever languages list it holds.
            if (!localeManager.initialized) {
                Logger2.report(new Throwable("AppManager not initialized"));
            }
            ArrayList languages = localeManager.languages;
            url = datedUrl.replace("{lang}", encoder.urlEncode(encoder.toJsonArray(languages)));
        }
        // A new client and Retrofit instance are built on each call. Retrofit will not build
        // without a base URL, so a fixed one is set, and the configuration URL itself is passed to
        // getConfiguration.
        OkHttpClient.Builder clientOptions = HttpClientProvider.newClientBuilder(true, false);
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.client(clientOptions.build());
        builder.baseUrl("https://www.google.com/");
        // Retrofit tries converters in the order they were added, so the scalars converter handles
        // plain string and primitive types before Moshi is asked.
        builder.addConverterFactory(ScalarsConverterFactory.create());
        builder.addConverterFactory(MoshiConverterFactory.create());
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        AppConfigApi api = (AppConfigApi) builder.build().create(AppConfigApi.class);
        Observable<Response<AppConfigurationResponse>> configRequest = api.getConfiguration(url);
        RetryOperator.RetryWithDelay retryFunction = new RetryOperator.RetryWithDelay();
        String requestUrl = url;
        // retryWhen resubscribes as RetryWithDelay decides, so onError sees only the error that
        // ends the retries. The network call runs on the io scheduler, and every callback,
        // including the field write in onNext, runs on the main thread.
        configRequest.retryWhen(retryFunction)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<Response<AppConfigurationResponse>>() {
                @Override
                public final void onError(Throwable error) {
                    Logger2.logger.e(error, "onError() called on " + requestUrl);
                    onFinished.invoke(error);
                }

                @Override
                public final void onNext(Response<AppConfigurationResponse> response) {
                    // Retrofit's body() is null for an unsuccessful response, so an HTTP error
                    // status keeps the old configuration yet still ends in onComplete with
                    // onFinished(null).
                    AppConfigurationResponse body = response.body();
                    if (body != null) {
                        AppConfigRepository repository = AppConfigRepository.this;
                        repository.appConfiguration = body;
                        config.HelpSettings.helpPath = body.getMeshHelpUrl();
                        String json = null;
                        // If serialization throws, json stays null, and writing null removes the
                        // key, so the next start has no cached copy.
                        try {
                            Moshi mMoshi = (Moshi) repository.moshiLazy$delegate.getValue();
                            json = mMoshi.adapter(AppConfigurationResponse.class).toJson(body);
                        } catch (Exception unused) {
                        }
                        Context prefsContext = repository.context;
                        if (!TextUtils.isEmpty("current_appconfiguration_data2")) {
                            // Falls back to the application context when this repository has none.
                            if (prefsContext == null) {
                                prefsContext = DiamondApplication.Companion.getInstance().getApplicationContext();
                            }
                            if (prefsContext != null) {
                                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(prefsContext);
                                if (sharedPreferences != null) {
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    editor.putString("current_appconfiguration_data2", json);
                                    editor.commit();
                                }
                            }
                        }
                    }
                }

                @Override
                public final void onComplete() {
                    onFinished.invoke(null);
                }

                @Override
                public final void onSubscribe(Disposable disposable) {
                }
            });
    }

    @Override
    public void setCurrentGuestRegistrationUrl(String str) {
    }

    @Override
    public void setCurrentRegistrationUrl(String str) {
        // Drops the cached configuration first, so the next construction does not restore settings
        // fetched from a different URL; the in-memory appConfiguration stays until the next fetch.
        PrefStore.putString("current_appconfiguration_data2", null, this.context);

        List<String> urls = registrationUrls;
        String string;
        // A URL equal to the first discovery URL is stored as null, so getCurrentRegistrationUrl
        // keeps following the discovery default. With discovery [A, B], setting A stores null and
        // setting B stores B.
        if ((!Intrinsics.areEqual(str, urls != null ? (String) CollectionsKt.getOrNull(urls, 0) : null))) {
            string = str;
        } else {
            string = null;
        }

        Context context = this.context;
        PrefStore.putString("current_appconfiguration_url", string, context);
    }

    @Override
    public RegistrationUrlState saveState() {
        // Captures the effective URL, so a default taken from the discovery list is saved as its
        // value.
        return new BaseUrlSavedData(getCurrentRegistrationUrl());
    }

    @Override
    public void restoreState(RegistrationUrlState savedState) {
        // Goes through setCurrentRegistrationUrl, so restoring also clears the cached
        // configuration. A state not created by saveState fails this cast with ClassCastException.
        BaseUrlSavedData baseUrlSavedData = (BaseUrlSavedData) savedState;
        setCurrentRegistrationUrl(baseUrlSavedData.baseUrl);
    }

    /**
     * Carries the URL across save and restore. Equality and hash depend only on baseUrl: two nulls
     * are equal, and a null hashes to 0.
     */
    public static final class BaseUrlSavedData implements RegistrationUrlState {
        public final String baseUrl;

        public BaseUrlSavedData(String baseUrl) {
            this.baseUrl = baseUrl;
        }

        @Override
        public String toString() {
            return "RegistrationUrlWithDiscoverySavedData(baseUrl=" + this.baseUrl + ")";
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof BaseUrlSavedData)) {
                return false;
            }
            BaseUrlSavedData baseUrlSavedData = (BaseUrlSavedData) obj;
            if (!Intrinsics.areEqual(this.baseUrl, baseUrlSavedData.baseUrl)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String str = this.baseUrl;
            return str == null ? 0 : str.hashCode();
        }
    }

    public static final class DiscoveryUrlLoader {
        /**
         * Copies the resource array into a fixed-size list. Any failure while reading, such as a
         * missing resource, is logged at debug level and gives an empty list instead of throwing.
         */
        public final List<String> loadDiscoveryUrls(Context context) {
            List<String> emptyList;
            try {
                String[] stringArray = context.getResources().getStringArray(
                    ArrayResources.discovery_urls
                );

                return Arrays.asList(Arrays.copyOf(stringArray, stringArray.length));
            } catch (Exception e) {
                Logger2.logger.d(e);
                emptyList = Collections.emptyList();
                return emptyList;
            }
        }
    }

}
