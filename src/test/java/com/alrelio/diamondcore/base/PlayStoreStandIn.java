package com.alrelio.diamondcore.base;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import java.io.IOException;

import org.robolectric.RuntimeEnvironment;

import playstore.PlayBillingService;

/**
 * Puts the Play Store's billing service on the test device: its stand-in (stubs/playstore), which answers unpaid,
 * where the Play Billing library looks for and binds the Play Store's service.
 */
public final class PlayStoreStandIn {

    private PlayStoreStandIn() {
    }

    public static void install() throws IOException {
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        ComponentName service = new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService");
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(application.getPackageManager()).addIntentFilterForService(service, new IntentFilter(bind.getAction()));
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(
            new Intent(bind).setComponent(service), service, new PlayBillingService());
    }
}
