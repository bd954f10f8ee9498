package com.alrelio.diamondcore.base;

import android.provider.Settings;

import java.lang.reflect.Field;

import com.google.firebase.provider.FirebaseInitProvider;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;

/**
 * The application that Robolectric starts in place of DiamondApplication (it looks for "Test" + the manifest's
 * class name). Every test starts a new application in the same class loader, where EventBus still holds the
 * default instance the previous one installed; installDefaultEventBus refuses a second one, so the old one is
 * dropped first, as a new process would start without it. The device gets the android id every device has
 * (Settings.Secure.ANDROID_ID, which Robolectric leaves unset): the app registers and names the device by it.
 * Android creates the manifest's FirebaseInitProvider (the default FirebaseApp) before the application starts;
 * Robolectric does not, so it is created here.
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
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.alrelio.diamondcore.firebaseinitprovider");
        super.onCreate();
    }
}
