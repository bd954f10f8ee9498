package start;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrelio.diamondcore.ui.home.HubsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import server.BackendServer;

/**
 * The start command (README "Start"), not a test: starts the stand-in backend, launches the launcher
 * activity as the launcher does, lets it run for a while and prints the texts its screen shows.
 * Left out of `mvn test`; run it with -Dtest=ShowStartScreen.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowStartScreen {

    @Test
    public void show() throws Exception {
        BackendServer server = BackendServer.start(18080);
        try {
            // An online device, and the manifest's InitializationProvider, which Android starts with the process.
            ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
            NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
            shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
            Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class,
                    "com.alrelio.diamondcore.androidx-startup");
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            HubsActivity activity = Robolectric.buildActivity(HubsActivity.class, launch).setup().get();
            for (int i = 0; i < 50; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
            }
            System.out.println("== " + activity.getClass().getName() + " shows:");
            print(activity.getWindow().getDecorView(), "");
        } finally {
            server.stop();
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
