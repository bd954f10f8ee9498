package com.alrelio.diamondcore.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import java.util.Collections;
import java.util.Map;

import com.alrelio.diamondcore.R;
import com.alrelio.diamondcore.base.BackendServerRule;
import com.alrelio.diamondcore.base.NewProcessTestRunner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/**
 * J3: on reaching home the app checks for an update; where Play can't tell (no Play Store here), it asks for
 * one itself only when the platform's minimum version (discovery's clientMinVersion) is above its own.
 */
@RunWith(NewProcessTestRunner.class)
public class HubsActivityUpdateTest {

    @Rule
    public final BackendServerRule backend = new BackendServerRule();

    @Test
    public void aVersionBelowThePlatformMinimumIsAskedToUpdate() throws Exception {
        Dialog dialog = homeWithPlatformMinimum("1000");
        assertTrue(dialog != null && dialog.isShowing());
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals(dialog.getContext().getString(R.string.s_app_update_message_title), title.getText().toString());
    }

    @Test
    public void aVersionAtThePlatformMinimumIsLeftAlone() throws Exception {
        // The manifest's versionCode, 1, the minimum the stand-in's discovery ships.
        Dialog dialog = homeWithPlatformMinimum("1");
        assertFalse(dialog != null && dialog.isShowing());
    }

    /** Launches a guest to home against a platform that asks for at least the given version code; the dialog then shown. */
    @SuppressWarnings("unchecked")
    private Dialog homeWithPlatformMinimum(String versionCode) throws Exception {
        Map<String, Object> realm = (Map<String, Object>) backend.server().<Map<String, Object>>data("discovery").get("demo");
        realm.put("clientMinVersion", Collections.singletonMap("android", versionCode));
        HubsActivityHomeTest.launchAtHome();
        return ShadowDialog.getLatestDialog();
    }
}
