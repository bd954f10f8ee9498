package com.alrelio.diamondcore.ui.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.preference.DropDownPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.recyclerview.widget.RecyclerView;

import app.debug.SearchFragment;

import com.alrelio.diamondcore.R;
import com.alrelio.diamondcore.ui.home.HubsActivity;
import com.alrelio.diamondcore.ui.home.HubsActivityHomeTest;
import com.alrelio.diamondcore.ui.home.HubsActivityStartTest;
import com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import com.alrelio.diamondcore.base.BackendServerRule;
import com.alrelio.diamondcore.base.NewProcessTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The phone settings screen, opened from the sign-in screen's toolbar. */
@RunWith(NewProcessTestRunner.class)
public class SettingsActivityTest {

    @Rule
    public final BackendServerRule backend = new BackendServerRule();

    /** J42: the sign-in screen's toolbar Settings opens the settings list. */
    @Test
    public void toolbarSettingsOnTheSignInScreenOpensTheSettingsList() throws Exception {
        SettingsActivity settings = openFromSignIn();
        Preference terms = list(settings).findPreference("pref_key_terms_and_conditions");
        assertTrue(terms.isVisible());
        assertEquals(settings.getString(R.string.s_settings), settings.getSupportActionBar().getTitle());
    }

    /** J45: legal notices open in the HTML text viewer. */
    @Test
    public void legalNoticesOpenInTheHtmlViewer() throws Exception {
        SettingsActivity settings = openFromSignIn();
        list(settings).findPreference("pref_key_legal_notices").performClick();

        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(HtmlTextViewerActivity.class.getName(), started.getComponent().getClassName());
        HtmlTextViewerActivity viewer = Robolectric.buildActivity(HtmlTextViewerActivity.class, started).setup().get();
        String legalNotices = settings.getString(R.string.s_settings_legal_notices);
        assertEquals(legalNotices, viewer.getSupportActionBar().getTitle());
        assertEquals(legalNotices, ((TextView) viewer.findViewById(R.id.html_text)).getText().toString().trim());
    }

    /** J45: each legal and help page opens its own URL of the app configuration (in the in-app web view, as configured). */
    @Test
    public void legalAndHelpPagesOpenTheirOwnUrls() throws Exception {
        SettingsActivity settings = openFromSignIn();
        String[][] pages = {{"pref_key_terms_and_conditions", "pages/terms"}, {"pref_key_cookies_policy", "pages/privacy"},
                {"pref_key_data_policy", "pages/personal-data"}, {"pref_key_about_us", "pages/about"},
                {"pref_key_customer_service", "pages/support"}};
        for (String[] page : pages) {
            tap(list(settings), page[0]);
            Intent started = shadowOf(settings).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(page[0], backend.server().baseUrl + page[1], started.getStringExtra(WebViewActivity.KEY_WEBVIEW_URL));
        }
    }

    /** J45: Feedback composes an e-mail to the configuration's address, with the device and app lines. */
    @Test
    public void feedbackComposesAnEmailToTheConfiguredAddress() throws Exception {
        SettingsActivity settings = openFromSignIn();
        // An e-mail app on the device.
        ComponentName mail = new ComponentName("org.example.mail", "org.example.mail.Compose");
        shadowOf(settings.getPackageManager()).addActivityIfNotPresent(mail).exported = true;
        IntentFilter mailto = new IntentFilter(Intent.ACTION_SENDTO);
        mailto.addCategory(Intent.CATEGORY_DEFAULT);
        mailto.addDataScheme("mailto");
        shadowOf(settings.getPackageManager()).addIntentFilterForActivity(mail, mailto);

        tap(list(settings), "pref_key_feedback");
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, started.getAction());
        assertArrayEquals(new String[] {"feedback@localhost"}, started.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertTrue(started.getStringExtra(Intent.EXTRA_TEXT).contains(settings.getString(R.string.s_app_name)));
    }

    /** J47: the search code *#shakira# unlocks the debug section; the snackbar's Settings opens it, and its entries show. */
    @Test
    @Config(qualifiers = "h2000dp")
    public void shakiraSearchCodeUnlocksTheDebugSection() throws Exception {
        HubsActivity hubs = HubsActivityHomeTest.launchAtHome();
        HubsActivityHomeTest.idleUntil(() -> hubs.findViewById(R.id.search_view) != null);
        ((View) hubs.findViewById(R.id.search_view).getParent()).performClick();
        HubsActivityHomeTest.idleUntil(() -> search(hubs) != null && search(hubs).getSearchView() != null);
        search(hubs).getSearchView().setQuery("*#shakira#", false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        HubsActivityHomeTest.idleUntil(() -> hubs.findViewById(com.google.android.material.R.id.snackbar_action) != null);
        View action = hubs.findViewById(com.google.android.material.R.id.snackbar_action);
        assertTrue(action.isShown());
        action.performClick();
        Intent started = shadowOf(hubs).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, started).setup().get();

        tap(list(settings), "pref_debug");
        SettingsFragmentDebug debug = HubsActivityHomeTest.find(settings.getSupportFragmentManager(), SettingsFragmentDebug.class);
        assertEquals("webvtt_ttml", ((DropDownPreference) debug.findPreference("pref_key_debug_subtitles_format")).getValue());
        tap(debug, "pref_key_debug_subtitles_format");
    }

    private static SearchFragment search(HubsActivity hubs) {
        return HubsActivityHomeTest.find(hubs.getSupportFragmentManager(), SearchFragment.class);
    }

    /**
     * J47: in a subscriber's Settings (bottom navigation), ten quick taps on the version, with the sound muted, add
     * the debug entry (the tenth is needed); it opens the debug section over the list, and Back returns to the list.
     */
    @Test
    public void tenQuickTapsOnTheVersionWithTheSoundMutedUnlockDebugSettings() throws Exception {
        AudioManager audio = RuntimeEnvironment.getApplication().getSystemService(AudioManager.class);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        HubsActivity hubs = HubsActivityHomeTest.launchSignedIn("viewer@example.com", "viewer-pass");
        SettingsFragment list = openFromNavigation(hubs);
        for (int i = 0; i < 9; i++) {
            tap(list, "pref_key_soft_version");
        }
        assertNull(list.findPreference("pref_debug"));
        tap(list, "pref_key_soft_version");
        assertNotNull(list.findPreference("pref_debug"));

        tap(list, "pref_debug");
        SettingsFragmentDebug debug = HubsActivityHomeTest.find(hubs.getSupportFragmentManager(), SettingsFragmentDebug.class);
        assertTrue(debug.getView().isShown() && !list.getView().isShown());
        hubs.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!debug.isAdded() && list.getView().isShown());
    }

    /** J53: before sign-in (no DMS settings yet), Wi-Fi mesh opens the mesh dashboard on the configuration's mesh URLs. */
    @Test
    public void wifiMeshOpensTheMeshDashboard() throws Exception {
        SettingsActivity settings = openFromSignIn();
        tap(list(settings), "pref_key_wifi_mesh");
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(MeshDashBoardActivity.class.getName(), started.getComponent().getClassName());
        MeshDashBoardActivity dashboard = Robolectric.buildActivity(MeshDashBoardActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dashboard.isFinishing());
    }

    /** J14: Settings in a guest's bottom navigation leads to sign-in. */
    @Test
    public void guestSettingsInTheBottomNavigationOpensSignIn() throws Exception {
        HubsActivity hubs = HubsActivityHomeTest.launchAtHome();
        View item = hubs.findViewById(R.id.menu_settings);
        assertTrue(item.isShown());
        item.performClick();
        HubsActivityHomeTest.idleUntil(() -> hubs.getSupportFragmentManager().findFragmentByTag("loginfragment") != null);
        assertTrue(hubs.getSupportFragmentManager().findFragmentByTag("loginfragment").isVisible());
    }

    /** Launches the app to the sign-in screen and opens Settings from its toolbar, as a user does. */
    public static SettingsActivity openFromSignIn() throws InterruptedException {
        return openFromSignIn(HubsActivityStartTest.launchOnline());
    }

    /** Opens Settings from the toolbar of the sign-in screen the launched app shows. */
    public static SettingsActivity openFromSignIn(HubsActivity hubs) throws InterruptedException {
        for (int i = 0; i < 50 && hubs.getSupportFragmentManager().findFragmentByTag("loginfragment") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue(shadowOf(hubs).getOptionsMenu().findItem(R.id.settings).isVisible());
        shadowOf(hubs).clickMenuItem(R.id.settings);
        Intent started = shadowOf(hubs).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(SettingsActivity.class, started).setup().get();
    }

    /** Opens Settings from the bottom navigation of home, as a signed-in user does, and returns its list. */
    public static SettingsFragment openFromNavigation(HubsActivity hubs) throws InterruptedException {
        View item = hubs.findViewById(R.id.menu_settings);
        assertTrue(item.isShown());
        item.performClick();
        HubsActivityHomeTest.idleUntil(() -> HubsActivityHomeTest.find(hubs.getSupportFragmentManager(), SettingsFragment.class) != null);
        return HubsActivityHomeTest.find(hubs.getSupportFragmentManager(), SettingsFragment.class);
    }

    /** Taps the entry of the settings list with the key where the list shows it, scrolled to; fails if it is not shown. */
    public static void tap(PreferenceFragmentCompat list, String key) {
        RecyclerView view = list.getListView();
        int position = ((PreferenceGroup.PreferencePositionCallback) view.getAdapter()).getPreferenceAdapterPosition(key);
        assertTrue(key + " is not in the list", position >= 0 && list.findPreference(key).isVisible());
        view.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        View item = view.findViewHolderForAdapterPosition(position).itemView;
        assertTrue(key + " is not shown", item.isShown());
        item.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static SettingsFragment list(SettingsActivity settings) {
        return (SettingsFragment) settings.getSupportFragmentManager().findFragmentById(R.id.settings_fragment_container);
    }
}
