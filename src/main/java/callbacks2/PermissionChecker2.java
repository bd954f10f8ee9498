/*
 * Boolean permission queries on a Context: all permissions for two string lists, base ones, and
 * overlay.
 */
package callbacks2;

import android.content.Context;

import java.util.List;

public interface PermissionChecker2 {
    boolean hasAllPermissions(Context ctx, List<String> list, List<String> list2);
    boolean hasBasePermissions(Context ctx);
    boolean hasOverlayPermission(Context ctx);
}
