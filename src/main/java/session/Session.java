/*
 * Holds one session's settings: an access level, the host to use, and flags for whether that host
 * is the built-in default and whether the session is offline. AccessLevel.allows answers per
 * level: FULL always, RESTRICTED only when menuOnly is false, DENIED never.
 */
package session;

public final class Session {
    public AccessLevel access;
    public boolean defaultHost;
    public String host;
    public String sessionId;
    public boolean offline;

    public enum AccessLevel {
        FULL {
            @Override
            public boolean allows(boolean menuOnly) {
                return true;
            }
        },
        RESTRICTED {
            @Override
            public boolean allows(boolean menuOnly) {
                return !menuOnly;
            }
        },
        DENIED {
            @Override
            public boolean allows(boolean menuOnly) {
                return false;
            }
        };

        public abstract boolean allows(boolean menuOnly);
    }

    /**
     * Uses the built-in host and sets defaultHost; the two-argument form sets it false.
     */
    public Session(AccessLevel access) {
        this.access = access;
        this.host = "https://prof.estat.com/m/web/";
        this.defaultHost = true;
        this.offline = false;
    }

    public Session(AccessLevel access, String host) {
        this.access = access;
        this.host = host;
        this.defaultHost = false;
        this.offline = false;
    }
}
