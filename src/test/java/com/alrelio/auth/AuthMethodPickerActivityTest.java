package com.alrelio.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.alrelio.diamondcore.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.resources6.IdpConfig;
import auth.flow.FlowParameters;

/** J9: the provider picker that AuthViewModel.launchPicker opens, and its answers to the caller. */
@RunWith(RobolectricTestRunner.class)
public class AuthMethodPickerActivityTest {

    private AuthMethodPickerActivity startPicker() {
        FlowParameters params = new FlowParameters(
                Arrays.asList(new IdpConfig("email", new Bundle()), new IdpConfig("apple.com", new Bundle())),
                R.style.AuthUI, "http://127.0.0.1:18080/terms", R.drawable.ic_open_link, 17);
        Intent intent = AuthMethodPickerActivity.launcher.createIntent(RuntimeEnvironment.getApplication(), params);
        return Robolectric.buildActivity(AuthMethodPickerActivity.class, intent).setup().get();
    }

    @Test
    public void pickingEmailAnswersWithTheProvider() {
        AuthMethodPickerActivity activity = startPicker();
        ViewGroup buttons = activity.findViewById(R.id.btn_holder);
        assertEquals(2, buttons.getChildCount());
        TextView terms = activity.findViewById(R.id.main_tos_and_pp);
        assertTrue(terms.getText().toString().startsWith("By continuing"));

        buttons.getChildAt(0).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("email", shadow.getResultIntent().getStringExtra("extra_auth_result_provider_id"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyIsReportedAsCancelled() {
        AuthMethodPickerActivity activity = startPicker();

        activity.onBackPressed();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertTrue(shadow.getResultIntent().getBooleanExtra("extra_auth_canceled_by_back_key", false));
    }
}
