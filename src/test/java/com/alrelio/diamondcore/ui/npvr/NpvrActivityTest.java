package com.alrelio.diamondcore.ui.npvr;

import static com.alrelio.diamondcore.ui.home.HubsActivityHomeTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.binding.NpvrBaseBinding;
import app.lorrelio.NpvrMainViewModel;
import app.result2.Resource;
import com.alrelio.diamondcore.R;
import com.alrelio.diamondcore.base.BackendServerRule;
import com.alrelio.diamondcore.base.NewProcessTestRunner;
import com.alrelio.diamondcore.npvr.model.Item;
import com.alrelio.diamondcore.ui.home.HubsActivity;
import com.alrelio.diamondcore.ui.home.HubsActivityHomeTest;
import com.alrelio.diamondcore.ui.settings.SettingsActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;

/**
 * J40: the recordings manager lists the subscriber's recordings from the npvr service, and its
 * "delete recordings" button, once confirmed, deletes them there.
 */
@RunWith(NewProcessTestRunner.class)
public class NpvrActivityTest {

    @Rule
    public final BackendServerRule backend = new BackendServerRule();

    /** The locations of the items the list shows, once loaded. */
    private static List<String> listed(NpvrMainViewModel viewModel) {
        List<String> listed = new ArrayList<>();
        if (viewModel.getItems().getValue() instanceof Resource.Success) {
            for (Item item : ((Resource.Success<List<Item>>) viewModel.getItems().getValue()).getData()) {
                listed.add(item.getLocationRef().getId());
            }
        }
        return listed;
    }

    /** The recordings manager opened by a signed-in subscriber from Settings (bottom navigation), with its list loaded. */
    private static NpvrFragmentMain open() throws InterruptedException {
        HubsActivity hubs = HubsActivityHomeTest.launchSignedIn("viewer@example.com", "viewer-pass");
        SettingsActivityTest.tap(SettingsActivityTest.openFromNavigation(hubs), "pref_key_npvr_management");
        Intent started = shadowOf(hubs).getNextStartedActivity();
        assertEquals(NpvrActivity.class.getName(), started.getComponent().getClassName());
        NpvrActivity activity = Robolectric.buildActivity(NpvrActivity.class, started).setup().get();
        NpvrFragmentMain[] main = new NpvrFragmentMain[1];
        idleUntil(() -> (main[0] = HubsActivityHomeTest.find(activity.getSupportFragmentManager(), NpvrFragmentMain.class)) != null
                && main[0].getViewModel().getItems().getValue() instanceof Resource.Success);
        assertNotNull("no recordings list", main[0]);
        return main[0];
    }

    /** Clicks the button of the screen's binding, then OK in the confirmation it opens. */
    private static void confirm(android.view.View button) {
        button.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void theManagerListsTheRecordingsAndDeletesThem() throws Exception {
        BackendServer server = backend.server();
        NpvrFragmentMain main = open();
        NpvrMainViewModel viewModel = (NpvrMainViewModel) main.getViewModel();
        // The two recordings, then the scheduled recording nothing was recorded from yet.
        assertEquals(List.of("recording-1", "recording-2", "scheduledevent://alrelio/pebble-kids/29436060"), listed(viewModel));
        RecyclerView list = main.requireView().findViewById(R.id.npvr_recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());

        NpvrBaseBinding binding = DataBindingUtil.findBinding(main.requireView());
        confirm(binding.primaryButton);
        Map<String, Object> recordings = server.data("recordings");
        idleUntil(recordings::isEmpty);
        assertTrue(String.valueOf(recordings.keySet()), recordings.isEmpty());
        // The list is loaded again: the scheduled recording stays.
        idleUntil(() -> listed(viewModel).size() == 1);
        assertEquals(List.of("scheduledevent://alrelio/pebble-kids/29436060"), listed(viewModel));
    }

    /** "Cancel scheduled recordings" cancels only what is still to record: the recordings made stay. */
    @Test
    public void cancellingTheScheduledRecordingsKeepsTheRecordings() throws Exception {
        BackendServer server = backend.server();
        NpvrFragmentMain main = open();
        NpvrMainViewModel viewModel = (NpvrMainViewModel) main.getViewModel();
        NpvrBaseBinding binding = DataBindingUtil.findBinding(main.requireView());
        confirm(binding.secondaryButton);
        Map<String, Object> scheduled = server.data("scheduled");
        idleUntil(() -> !scheduled.containsKey("scheduled-3"));
        assertEquals(List.of("scheduled-1", "scheduled-2"), List.copyOf(scheduled.keySet()));
        idleUntil(() -> listed(viewModel).size() == 2);
        assertEquals(List.of("recording-1", "recording-2"), listed(viewModel));
        assertEquals(2, server.<Map<String, Object>>data("recordings").size());
    }
}
