/*
 * Turns clicks on settings preferences into navigation. handlePreference reads a
 * ParametrizedPreference's open method and opens a custom tab, the in-app WebViewActivity, the
 * store page, an HTML viewer or a feedback email. WebViewActivity is started through a launcher
 * registered in the constructor, so its outcome returns to onWebViewResult, which can log the user
 * out through the presenter. The fragment, presenter and launcher are public and mutable, and each
 * is null-checked before use.
 */
package app.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import app.auth.api.RegistrationManager;
import app.authority.ExternalAppLauncher;
import config.AppConfig;
import app.resources4.StringResources;
import app.resources4.ThemeAttrs;
import app.settings5.SettingsPresenter;

import com.alrelio.diamondcore.base.DiamondApplication;
import com.alrelio.diamondcore.ui.settings.HtmlTextViewerActivity;
import com.alrelio.diamondcore.ui.settings.ParametrizedPreference;
import com.alrelio.diamondcore.ui.settings.WebViewActivity;

import kotlin.Pair;
import kotlin.text.StringsKt;
import timber.log.Timber;

/**
 * Executes actions related to preferences in the settings screen
 */
public final class PreferenceActionHandler {
    /**
     * Source of every Context used here. Once the fragment is detached, getActivity and getContext
     * return null and the actions silently do nothing.
     */
    public Fragment fragment;
    /**
     * Optional, and used only to log out after a web view result.
     */
    public SettingsPresenter presenter;
    /**
     * Set once in the constructor. openWebView refuses to launch if it has been cleared.
     */
    public ActivityResultLauncher<Intent> intentLauncher;

    /**
     * Must be built while the fragment is still initialising: AndroidX throws
     * IllegalStateException if registerForActivityResult is called after the fragment has moved
     * past CREATED. Results from the launcher go to onWebViewResult.
     */
    public PreferenceActionHandler(@NonNull Fragment fragment, @Nullable SettingsPresenter presenter) {
        this.fragment = fragment;
        this.presenter = presenter;
        intentLauncher = fragment.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), this::onWebViewResult
        );
    }

    /**
     * Handles what WebViewActivity reports. -1 is Activity.RESULT_OK; any other code leaves the login
     * state untouched.
     */
    private void onWebViewResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result.getData();
            // The result Intent may be absent. A missing Intent or extra gives null, which matches
            // neither constant and ends in the warning branch.
            String stringExtra = intent != null ? intent.getStringExtra("WEBVIEW_RESULT_KEY") : null;
            // Calling equals on the literal lets a null extra fall through without throwing.
            if ("WEBVIEW_RESULT_LOGOUT".equals(stringExtra)) {
                if (presenter != null) {
                    presenter.logout(Boolean.FALSE);
                }
            } else if ("WEBVIEW_RESULT_ACCOUNT_DELETED".equals(stringExtra)) {
                // An account deletion records an analytics event first and then performs the same
                // logout as a plain logout result.
                logUserAction("delete account");
                if (presenter != null) {
                    presenter.logout(Boolean.FALSE);
                }
            } else {
                Timber.w("Unknown WebViewActivity result %s", stringExtra);
            }
        }
    }

    /**
     * Sends a Firebase Analytics "user_action" event whose single "type" parameter holds the given
     * text; for example, "delete account" sends type = "delete account". The application singleton
     * is looked up on every call.
     */
    public final void logUserAction(String action) {
        Bundle params = BundleKt.bundleOf(new Pair("type", action));
        DiamondApplication application = DiamondApplication.instanceHolder.get();
        application.getFirebaseAnalytics().logEvent("user_action", params);
    }

    /**
     * Handle clicks on preferences with a defined action
     *
     * @param preference The clicked Preference
     */
    public final void handlePreference(@NonNull Preference preference) {

        // Returns with no feedback if the fragment is null or not attached to an activity.
        Context context = fragment != null ? fragment.getActivity() : null;
        if (context == null) {
            return;
        }
        // Plain preferences are ignored, and open-method values without a case (for example 5) do
        // nothing.
        if (preference instanceof ParametrizedPreference) {
            ParametrizedPreference p = (ParametrizedPreference) preference;
            switch (p.getOpenMethod()) {
                case 1:
                    // Opens in a custom tab unless the configuration asks for the in-app web view
                    if (AppConfig.instanceHolder.get(context).openInWebView) {
                        openWebView(p);
                    } else {
                        // The URL must be non-empty. A null or empty value aborts without opening
                        // anything.
                        String url = p.getAuthenticatedUrl();
                        Fragment fragment = this.fragment;
                        Context activity = fragment != null ? fragment.getActivity() : null;
                        if (activity == null || (url == null || url.length() == 0)) {
                            return;
                        }
                        TypedValue tv = new TypedValue();
                        // With resolveRefs true, the resolved color lands in tv.data. The same
                        // TypedValue is reused for the next attribute, so each color is copied out
                        // before the next resolve.
                        activity.getTheme().resolveAttribute(ThemeAttrs.colorPrimary, tv, true);

                        // OR-ing with 0xFF000000 forces full alpha; for example, 0x00336699
                        // becomes 0xFF336699. colorPrimary feeds the navigation bar color, and
                        // colorPrimaryDark below feeds the toolbar color.
                        int opaqueNavigationBarColor = tv.data | 0xFF000000;
                        activity.getTheme().resolveAttribute(ThemeAttrs.colorPrimaryDark, tv, true);

                        int opaqueToolbarColor = tv.data | 0xFF000000;
                        CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
                        intentBuilder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder()
                                .setToolbarColor(opaqueToolbarColor)
                                .setNavigationBarColor(opaqueNavigationBarColor)
                                .build());
                        intentBuilder.build().launchUrl(activity, Uri.parse(url));
                    }
                    break;
                // Open method 4 always uses the in-app web view, whatever the configuration flag
                // says.
                case 4:
                    openWebView(p);
                    break;
                case 3:
                    // Logs the action, then opens the store listing for this app's own package
                    // name.
                    logUserAction("show Google Play Store");
                    ExternalAppLauncher.Companion companion = ExternalAppLauncher.Companion;
                    String packageName = context.getPackageName();
                    companion.openStore(context, packageName);
                    break;
                case 0:
                    // Shows static HTML from the preference. It is started directly rather than
                    // through the launcher, so no result comes back.
                    Intent intent = new Intent(context, HtmlTextViewerActivity.class);
                    intent.putExtra("title", p.getInternalTitle());
                    intent.putExtra("html_text", p.getHtmlText());
                    context.startActivity(intent);
                    break;
                case 2:
                    // For open method 2, the preference's authenticated URL is used as the
                    // recipient address and must be non-empty.
                    String email = p.getAuthenticatedUrl();
                    Fragment mailFragment = this.fragment;
                    Context mailActivity = mailFragment != null ? mailFragment.getActivity() : null;
                    if (mailActivity == null || (email == null || email.length() == 0)) {
                        return;
                    }
                    String emailSubject = mailActivity.getString(StringResources.s_settings_feedback_email_subject);
                    // An empty subject string aborts the email.
                    if (emailSubject.length() == 0) {
                        return;
                    }
                    RegistrationManager registrationManager = RegistrationManager.getInstance();
                    String technicalData;
                    // Registered, non-guest users also get the subscriber id and application id
                    // lines. Unregistered users and guests get only the device and app lines.
                    if (registrationManager.isRegistered() && !registrationManager.isGuest()) {
                        String manufacturerModel = registrationManager.getManufacturerModel();
                        String deviceType = registrationManager.deviceType;
                        registrationManager.checkReleaseVersion();
                        String releaseVersion = Build.VERSION.RELEASE;
                        String appName = mailActivity.getString(StringResources.s_app_name);
                        String versionLabel = registrationManager.getVersionLabel();
                        String displayName = registrationManager.authManagementProvider.getSubscriberId();
                        String accountInfo = registrationManager.authManagementProvider.getApplicationId();
                        // trimIndent drops the blank first and last lines and the shared 20-space
                        // indent. The result is one value per line: model, then device type with
                        // the Android release, then app name with version, and so on.
                        technicalData = StringsKt.trimIndent(
                                "\n                    " + manufacturerModel
                                        + "\n                    " + deviceType + " " + releaseVersion
                                        + "\n                    " + appName + " " + versionLabel
                                        + "\n                    " + displayName
                                        + "\n                    " + accountInfo
                                        + "\n                "
                        );
                    } else {
                        String manufacturerModel = registrationManager.getManufacturerModel();
                        String deviceType = registrationManager.deviceType;
                        registrationManager.checkReleaseVersion();
                        String releaseVersion = Build.VERSION.RELEASE;
                        String appName = mailActivity.getString(StringResources.s_app_name);
                        String versionLabel = registrationManager.getVersionLabel();
                        technicalData = StringsKt.trimIndent(
                                "\n                    " + manufacturerModel
                                        + "\n                    " + deviceType + " " + releaseVersion
                                        + "\n                    " + appName + " " + versionLabel
                                        + "\n                "
                        );
                    }
                    // The technical block is inserted into the body format string. An empty result
                    // aborts.
                    String mailBody = mailActivity.getString(StringResources.s_settings_feedback_email_body, technicalData);
                    if (mailBody.length() == 0) {
                        return;
                    }
                    // ACTION_SENDTO with a bare mailto: URI limits resolution to email handlers.
                    // The recipient goes in EXTRA_EMAIL as a one-element array.
                    Intent sendMail = new Intent(Intent.ACTION_SENDTO);
                    sendMail.setData(Uri.parse("mailto:"));
                    sendMail.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
                    sendMail.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
                    sendMail.putExtra(Intent.EXTRA_TEXT, mailBody);
                    // resolveActivityInfo returns null when no app can handle the intent. The mail
                    // app is started only when a handler exists and is exported; otherwise the
                    // click does nothing.
                    ActivityInfo mailActivityInfo = sendMail.resolveActivityInfo(mailActivity.getPackageManager(), sendMail.getFlags());
                    boolean mailSchema = mailActivityInfo != null && mailActivityInfo.exported;
                    if (mailSchema) {
                        ContextCompat.startActivity(mailActivity, sendMail, null);
                    }
                    break;

            }
        }
    }

    /**
     * Starts WebViewActivity with the preference's title and authenticated URL. It uses getContext
     * rather than getActivity and returns early if the fragment is detached or the launcher is
     * missing.
     */
    public final void openWebView(ParametrizedPreference p) {
        Fragment fragment = this.fragment;
        Context activity = fragment != null ? fragment.getContext() : null;
        ActivityResultLauncher<Intent> intentLauncher = this.intentLauncher;
        if (activity == null || intentLauncher == null) {
            return;
        }
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("WEBVIEW_KEY_TITLE", p.getInternalTitle());
        intent.putExtra("WEBVIEW_KEY_URL", p.getAuthenticatedUrl());
        // Launching through the registered launcher routes the result back to onWebViewResult.
        intentLauncher.launch(intent);
    }
}
