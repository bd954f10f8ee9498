/*
 * Value object describing a logout: whether the user started it, a reason that may be null, and
 * whether the restart is skipped; equality and hashing use all three.
 */
package app.event;

import kotlin.jvm.internal.Intrinsics;

public final class LogoutEvent {
    public final boolean fromUser;
    public final boolean noRestart;
    public final String reason;

    /**
     * The arguments come in the order fromUser, reason, noRestart, which differs from the order of
     * the field declarations.
     */
    public LogoutEvent(boolean fromUser, String reason, boolean noRestart) {
        this.fromUser = fromUser;
        this.reason = reason;
        this.noRestart = noRestart;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LogoutEvent)) {
            return false;
        }
        LogoutEvent logoutEvent = (LogoutEvent) obj;
        if (this.fromUser != logoutEvent.fromUser) {
            return false;
        }
        if (!Intrinsics.areEqual(this.reason, logoutEvent.reason)) {
            return false;
        }
        return this.noRestart == logoutEvent.noRestart;
    }

    public final int hashCode() {
        int fromUserHash = this.fromUser ? 1 : 0;
        String str = this.reason;
        // Booleans count as 1 or 0 and a null reason counts as 0; for example, fromUser true,
        // reason null and noRestart true give (1*31+0)*31+1 = 962.
        int result = (fromUserHash * 31 + (str == null ? 0 : str.hashCode())) * 31;
        int noRestartHash = this.noRestart ? 1 : 0;
        return result + noRestartHash;
    }

    public String toString() {
        boolean z = this.fromUser;
        String str = this.reason;
        boolean z2 = this.noRestart;
        StringBuilder sb = new StringBuilder();
        sb.append("LogoutEvent(fromUser=");
        sb.append(z);
        sb.append(", reason=");
        sb.append(str);
        sb.append(", noRestart=");
        sb.append(z2);
        sb.append(")");
        return sb.toString();
    }
}
