/*
 * Checks that invoking ToggleExcludedLanguageAction flips an ExcludedLanguage's excluded flag and
 * posts an ExcludedLanguagesUpdated event on the default EventBus. The Screen subscriber records
 * what arrives, and it is unregistered in a finally block so the shared default bus keeps no stale
 * subscriber for later tests.
 */
package app.channellist2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.feed2.ExcludedLanguage;

/** J29: a tap on a language row toggles its exclusion and tells the screen, which recounts. */
@RunWith(RobolectricTestRunner.class)
public class ToggleExcludedLanguageActionTest {
    /**
     * Stands in for the language screen; it keeps only the latest event, so each post overwrites
     * the one before.
     */
    public static final class Screen {
        ExcludedLanguagesUpdated update;

        @Subscribe
        public void onExcludedLanguagesUpdated(ExcludedLanguagesUpdated event) {
            update = event;
        }
    }

    @Test
    public void tapTogglesTheLanguageAndAnnouncesIt() {
        ExcludedLanguage french = new ExcludedLanguage("fra", false);
        Screen screen = new Screen();
        EventBus.getDefault().register(screen);
        try {
            new ToggleExcludedLanguageAction(french).invoke();
            assertTrue(french.isExcluded());
            // The expected event is built from a new ExcludedLanguage, so this passes only through
            // equals, not identity.
            assertEquals(new ExcludedLanguagesUpdated(new ExcludedLanguage("fra", true)), screen.update);

            // A second action on the same object flips the flag back.
            new ToggleExcludedLanguageAction(french).invoke();
            assertFalse(french.isExcluded());
        } finally {
            EventBus.getDefault().unregister(screen);
        }
    }
}
