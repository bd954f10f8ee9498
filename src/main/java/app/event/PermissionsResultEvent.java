package app.event;

import app.util.ViewHelpers;

public final class PermissionsResultEvent {
    public final int requestCode;
    public final String[] permissions;
    public final int[] grantResults;

    /**
     * Both arrays are kept by reference; without equals, events compare by identity.
     */
    public PermissionsResultEvent(int requestCode, String[] permissions, int[] grantResults) {
        ViewHelpers.checkNotNullParam(permissions, "permissions");
        ViewHelpers.checkNotNullParam(grantResults, "grantResults");
        this.requestCode = requestCode;
        this.permissions = permissions;
        this.grantResults = grantResults;
    }
}
