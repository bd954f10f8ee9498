/*
 * Makes the app bar's up button behave like the system back button for an NpvrActivity.
 */
package app.lorrelio;

import androidx.activity.ComponentActivity;
import androidx.navigation.ui.AppBarConfiguration;

import com.alrelio.diamondcore.ui.npvr.NpvrActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BackPressHandler implements AppBarConfiguration.OnNavigateUpListener {
    public final NpvrActivity activity;

    public BackPressHandler(NpvrActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final boolean onNavigateUp() {
        ComponentActivity componentActivity = this.activity;
        NpvrActivity.Companion companion = NpvrActivity.Companion;
        Intrinsics.checkNotNullParameter(componentActivity, "this$0");
        // Going through the back-press dispatcher gives any registered back callbacks the first
        // chance to handle the press before the activity's default back behaviour. Returning true
        // reports the up event as handled.
        componentActivity.getOnBackPressedDispatcher().onBackPressed();
        return true;
    }
}
