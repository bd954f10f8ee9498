package com.alrelio.diamondcore.base;

import android.provider.Settings;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

/**
 * The application that Robolectric starts in place of DiamondApplication (it looks for "Test" + the manifest's
 * class name). Every test starts a new application in the same class loader, where EventBus still holds the
 * default instance the previous one installed; installDefaultEventBus refuses a second one, so the old one is
 * dropped first, as a new process would start without it. The device gets the android id every device has
 * (Settings.Secure.ANDROID_ID, which Robolectric leaves unset): the app registers and names the device by it.
 */
public class TestDiamondApplication extends DiamondApplication {

    @Override
    public void onCreate() {
        try {
            Field defaultInstance = EventBus.class.getDeclaredField("defaultInstance");
            defaultInstance.setAccessible(true);
            defaultInstance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "5a1f0c3b9e2d4a67");
        super.onCreate();
    }
}
