/*
 * Carries a permission request code with its permission names and grant results; equals is not
 * overridden, so only identical instances are equal.
 */
package app.event;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionsResultEvent {
    public final int requestCode;
    public final String[] permissions;
    public final int[] grantResults;

    public PermissionsResultEvent(int requestCode, String[] permissions, int[] grantResults) {
        // Both arrays must be non-null; they are stored as given, so later changes the caller
        // makes to them show through.
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        this.requestCode = requestCode;
        this.permissions = permissions;
        this.grantResults = grantResults;
    }
}
