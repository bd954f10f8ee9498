package com.alrelio.diamondcore.ui.npvr;

import static com.alrelio.diamondcore.ui.home.HubsActivityHomeTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import com.alrelio.diamondcore.R;
import com.alrelio.diamondcore.base.BackendServerRule;
import com.alrelio.diamondcore.base.NewProcessTestRunner;
import com.alrelio.diamondcore.ui.card.CardActivityTest;
import com.alrelio.diamondcore.ui.home.HubsActivity;
import com.alrelio.diamondcore.ui.home.HubsActivityHomeTest;
import com.alrelio.diamondcore.ui.settings.SettingsActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * J40: the recordings manager shows the subscriber's recordings from the npvr service as rows; a recording ticked in
 * Edit (by a touch on its tick) is deleted alone there, which is told, or its failure, and the list leaves selection
 * mode, and the button serves the next one the same way; the buttons for all cancel what is scheduled, then delete what
 * is recorded.
 */
@RunWith(NewProcessTestRunner.class)
@Config(qualifiers = "h720dp") // a phone's height, where the bar, the quota and the three rows all show
public class NpvrActivityTest {

    @Rule
    public final BackendServerRule backend = new BackendServerRule();

    /** The recordings manager opened by a signed-in subscriber from Settings (bottom navigation), with its rows shown. */
    private static NpvrActivity open() throws InterruptedException {
        return open(HubsActivityHomeTest.launchSignedIn("viewer@example.com", "viewer-pass"), 3);
    }

    /** The recordings manager opened from Settings (bottom navigation) of the signed-in home, once it shows that many rows. */
    public static NpvrActivity open(HubsActivity hubs, int rows) throws InterruptedException {
        SettingsActivityTest.tap(SettingsActivityTest.openFromNavigation(hubs), "pref_key_npvr_management");
        Intent started = shadowOf(hubs).getNextStartedActivity();
        assertEquals(NpvrActivity.class.getName(), started.getComponent().getClassName());
        NpvrActivity activity = Robolectric.buildActivity(NpvrActivity.class, started).setup().get();
        idleUntil(() -> rows(activity).size() == rows);
        return activity;
    }

    /** The texts of each row that the recordings list shows. */
    public static List<String> rows(NpvrActivity activity) {
        List<String> rows = new ArrayList<>();
        RecyclerView list = (RecyclerView) CardActivityTest.shown(activity, R.id.npvr_recycler_view);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.isShown()) {
                StringBuilder texts = new StringBuilder();
                for (TextView text : texts(row)) texts.append(text.getText()).append('|');
                rows.add(texts.toString());
            }
        }
        return rows;
    }

    private static List<TextView> texts(View view) {
        List<TextView> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) texts.add((TextView) view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** Touches the shown view whose text starts so, once it shows. */
    public static void click(NpvrActivity activity, String text) throws InterruptedException {
        Predicate<View> matches = v -> v instanceof TextView && ((TextView) v).getText().toString().startsWith(text);
        idleUntil(() -> CardActivityTest.shown(activity, matches) != null);
        View view = CardActivityTest.shown(activity, matches);
        assertNotNull("no " + text + " shown", view);
        touch(activity, view);
    }

    /** Touches the shown button, then OK in the confirmation it opens. */
    public static void confirm(NpvrActivity activity, String button) throws InterruptedException {
        click(activity, button);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue("no confirmation opened by " + button, dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void aRecordingTickedInEditIsDeletedAlone() throws Exception {
        Map<String, Object> recordings = backend.server().data("recordings");
        NpvrActivity activity = open();
        // The two recordings, then the scheduled recording nothing was recorded from yet.
        List<String> rows = rows(activity);
        assertTrue(rows.toString(), rows.get(0).contains("Evening News|"));
        assertTrue(rows.toString(), rows.get(1).contains("Cycling|"));
        assertTrue(rows.toString(), rows.get(2).contains("Story Time|"));

        tickFirstRowInEdit(activity);
        confirm(activity, "Delete 1 recording");
        idleUntil(() -> !recordings.containsKey("recording-1") && rows(activity).size() == 2);
        assertEquals(List.of("recording-2"), List.copyOf(recordings.keySet()));
        assertEquals(2, rows(activity).size());
        assertTrue(rows(activity).get(0).contains("Cycling|"));
        // Told, and back out of selection mode: no title of the selection, no tick shown.
        String told = activity.getString(R.string.s_npvr_management_alert_pvr_deleted_title);
        assertTold(activity, told);
        String selecting = activity.getString(R.string.s_npvr_management_edit_title);
        assertNull(CardActivityTest.shown(activity, v -> v instanceof TextView && selecting.contentEquals(((TextView) v).getText())));
        assertNull(CardActivityTest.shown(activity, v -> v instanceof CompoundButton));

        // Once the button is back and the message gone, the next one is deleted from it the same way, and told too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(CardActivityTest.shown(activity, v -> v instanceof TextView && told.contentEquals(((TextView) v).getText())));
        tickFirstRowInEdit(activity);
        confirm(activity, "Delete 1 recording");
        idleUntil(recordings::isEmpty);
        assertTrue(String.valueOf(recordings.keySet()), recordings.isEmpty());
        assertTold(activity, told);
    }

    /** A recording gone from the server meanwhile (deleted elsewhere) can't be deleted: the failure is told. */
    @Test
    public void aDeletionThatFailsIsTold() throws Exception {
        NpvrActivity activity = open();
        tickFirstRowInEdit(activity);
        backend.server().<Map<String, Object>>data("recordings").remove("recording-1");
        confirm(activity, "Delete 1 recording");
        assertTold(activity, activity.getString(R.string.s_error_and_retry_generic));
    }

    /** Edit, then a touch on the first row's tick, which ticks it. */
    private static void tickFirstRowInEdit(NpvrActivity activity) throws InterruptedException {
        click(activity, "Edit");
        View row = ((RecyclerView) CardActivityTest.shown(activity, R.id.npvr_recycler_view)).getChildAt(0);
        View tick = CardActivityTest.shown(activity, v -> v instanceof CompoundButton && isWithin(v, row));
        assertNotNull("no tick on the row", tick);
        touch(activity, tick);
        assertTrue("the touch did not tick the row", ((CompoundButton) tick).isChecked());
    }

    private static void assertTold(NpvrActivity activity, String message) throws InterruptedException {
        Predicate<View> reads = v -> v instanceof TextView && message.contentEquals(((TextView) v).getText());
        idleUntil(() -> CardActivityTest.shown(activity, reads) != null);
        assertNotNull("no " + message, CardActivityTest.shown(activity, reads));
    }

    private static boolean isWithin(View view, View ancestor) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == ancestor) return true;
        }
        return false;
    }

    /** A finger down and up at the view's middle on screen, dispatched to the activity's window. */
    private static void touch(NpvrActivity activity, View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            activity.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** "Cancel all scheduled recordings" cancels only what is still to record; "Delete all recordings" the rest. */
    @Test
    public void theButtonsForAllCancelTheScheduledThenDeleteTheRecordings() throws Exception {
        Map<String, Object> scheduled = backend.server().data("scheduled");
        Map<String, Object> recordings = backend.server().data("recordings");
        NpvrActivity activity = open();
        confirm(activity, "Cancel all scheduled recordings");
        idleUntil(() -> !scheduled.containsKey("scheduled-3") && rows(activity).size() == 2);
        assertEquals(List.of("scheduled-1", "scheduled-2"), List.copyOf(scheduled.keySet()));
        assertEquals(2, recordings.size());
        assertEquals(2, rows(activity).size());

        confirm(activity, "Delete all recordings");
        idleUntil(recordings::isEmpty);
        assertTrue(String.valueOf(recordings.keySet()), recordings.isEmpty());
    }
}
