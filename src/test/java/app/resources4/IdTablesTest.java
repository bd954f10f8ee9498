/*
 * Loads each id table class by name and reflects over its static int fields. For each field it
 * works out the resource type from the id's type byte and asks Resources.getIdentifier for the
 * resource with the field's name under that type. Names the app does not ship are skipped. Shipped
 * ones must resolve to exactly the table's number, and every mismatch is collected as table.field
 * for one failure message. A final count keeps the test from passing when nearly everything is
 * skipped.
 */
package app.resources4;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The code looks resources up by the numbers in its id tables: every resource that a table names and
 * the app ships must resolve under that number, or screens inflate and read the wrong resources.
 */
@RunWith(RobolectricTestRunner.class)
public class IdTablesTest {
    /**
     * Class.forName loads each name, so a name missing from the test classpath throws
     * ClassNotFoundException and fails the test rather than being skipped.
     */
    private static final String[] TABLES = {
        "app.resources.DrawableRes", "app.resources.IntegerResourceIds", "app.resources.LayoutIds",
        "resources.StringRes", "app.resources.StringResources", "app.resources.StyleIds",
        "app.resources.ViewIds", "app.resources2.DrawableIds", "app.resources2.ThemeStyleIds",
        "app.resources2.ViewIds", "app.resources2.ViewResourceIds", "app.resources3.StringResources",
        "app.resources4.ArrayResources", "app.resources4.BooleanResources", "app.resources4.DrawableIds",
        "app.resources4.Integers", "app.resources4.LayoutIds", "app.resources4.Menus", "app.resources4.Raws",
        "app.resources4.StringResources", "app.resources4.Strings", "app.resources4.StyleIds",
        "app.resources4.Transitions", "app.resources4.ViewIds", "app.resources4.XmlResources",
        "app.resources5.DrawableIds", "app.resources5.IntegerResources", "app.resources5.StringResources",
        "app.resources6.LayoutIds", "app.resources6.StringIds", "app.resources7.BoolResources",
        "app.resources7.LayoutIds", "app.resources7.MenuIds", "app.resources7.ResourceIds",
        "app.resources7.ResourceIds2", "app.resources7.StringIds", "app.resources7.StringResources",
        "app.resources7.TransitionIds", "app.res.DrawableIds", "app.res.StringIds", "app.res2.StringRes",
        "app.drawable.DrawableIds", "app.ui.layoutres.LayoutRes", "ui.resources.CardViewColors",
        "ui.resources.CardViewStyles", "app.epg.LayoutIds", "app.player.cast.LayoutIds",
        "app.player.tracks.Drawables", "app.player.tracks.LayoutIds", "app.player.tracks.ResourceIds",
        "app.player.tracks.StringIds", "app.route.DrawableRes", "app.route.LayoutIds",
        "app.route.ResourceIds", "app.route.StringIds",
    };

    @Test
    public void shippedResourcesResolveUnderTheTablesIds() throws Exception {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        List<String> wrong = new ArrayList<>();
        int checked = 0;
        for (String table : TABLES) {
            // Only static int fields are read: getInt(null) needs a static field, and other types
            // are not ids.
            for (Field field : Class.forName(table).getDeclaredFields()) {
                if (field.getType() != int.class || !Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                int id = field.getInt(null);
                String type = typeName(id);
                int shipped = resources.getIdentifier(field.getName(), type, packageName);
                // Style names may contain dots, which field names write as underscores, so a style
                // field A_B is looked up again as A.B.
                if (shipped == 0 && type.equals("style")) {
                    shipped = resources.getIdentifier(field.getName().replace('_', '.'), type, packageName);
                }
                // A getIdentifier result of 0 means no such resource ships. It is neither compared
                // nor counted.
                if (shipped == 0) {
                    continue;
                }
                checked++;
                if (shipped != id) {
                    // Collecting instead of failing at once reports every wrong field in a single
                    // run.
                    wrong.add(table + "." + field.getName());
                }
            }
        }
        // Comparing against an empty list puts all the wrong names in the failure message.
        assertEquals("resources under other ids than the tables give", new ArrayList<String>(), wrong);
        // The tables name thousands of resources that the app ships (its own and its libraries').
        assertEquals(true, checked > 1000);
    }

    /**
     * Bits 16 to 23 of an id hold its type byte. For example, 0x7f0e0012 gives (0x7f0e0012 >> 16)
     * & 0xff = 0x0e, so it is looked up as a "layout". Any byte not listed falls back to "attr".
     */
    private static String typeName(int id) {
        switch ((id >> 16) & 0xff) {
            case 0x03: return "array";
            case 0x05: return "bool";
            case 0x06: return "color";
            case 0x08: return "drawable";
            case 0x0b: return "id";
            case 0x0c: return "integer";
            case 0x0e: return "layout";
            case 0x10: return "menu";
            case 0x13: return "plurals";
            case 0x14: return "raw";
            case 0x15: return "string";
            case 0x16: return "style";
            case 0x18: return "transition";
            case 0x19: return "xml";
            default: return "attr";
        }
    }
}
