package start;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrelio.diamondcore.base.BackendServerRule;
import com.alrelio.diamondcore.ui.home.HubsActivity;
import com.alrelio.diamondcore.ui.home.HubsActivityStartTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README "Start"), not a test: starts the stand-in backend, launches the launcher
 * activity as the launcher does, lets it run for a while and prints the texts its screen shows.
 * Left out of `mvn test`; run it with -Dtest=ShowStartScreen.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowStartScreen {

    @Rule
    public final BackendServerRule backend = new BackendServerRule();

    @Test
    public void show() throws Exception {
        HubsActivity activity = HubsActivityStartTest.launchOnline();
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        System.out.println("== " + activity.getClass().getName() + " shows:");
        print(activity.getWindow().getDecorView(), "");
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
