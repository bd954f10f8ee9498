/*
 * Fetches and caches session settings and a cmsVi token for each pair of tagger id and serial.
 * retrieveAuthAndSession makes a network request, parses the reply with parseAuth and stores a
 * Session and token in two concurrent maps. If the fetch or parse fails it falls back to FULL
 * access and a random token. getSession, getToken and removeToken read those maps by the same key.
 * The maps and expiryMillis are static, so every caller shares them.
 */
package session;

import logging.Logger2;

import net.NetworkUtils;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class SessionCache {
    public static final ConcurrentHashMap<CacheKey, Session> sessions = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<CacheKey, String> tokens = new ConcurrentHashMap<>();
    /**
     * Last reported expiry minus the current time in milliseconds, e.g. expiry 1000000 at time
     * 400000 gives 600000; a reported expiry of 0 or less leaves it unchanged.
     */
    public static final AtomicLong expiryMillis = new AtomicLong();

    /**
     * equals and hashCode both use taggerId and serial and accept a null serial, so a new key
     * built from the same pair finds the stored entry.
     */
    public static final class CacheKey {
        public int taggerId;
        public String serial;

        public CacheKey(int taggerId, String serial) {
            this.taggerId = taggerId;
            this.serial = serial;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            CacheKey other = (CacheKey) obj;
            if (this.taggerId == other.taggerId) {
                String serial = this.serial;
                if (serial == null) {
                    if (other.serial != null) {
                        return false;
                    }
                } else if (!serial.equals(other.serial)) {
                    return false;
                }
                return true;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            // Equals 31 * (taggerId + 31) plus the serial's hash; taggerId 1 with a null serial
            // gives 992.
            int hash = (this.taggerId + 31) * 31;
            String serial = this.serial;
            return hash + (serial == null ? 0 : serial.hashCode());
        }
    }

    public static void retrieveAuthAndSession(int taggerId, String serial, String endpoint) {
        Session session;
        AuthResult auth = null;
        Logger2.log(2, String.format(Locale.getDefault(), "retrieveAuthAndSession for tagger %d and serial %s", new Object[]{Integer.valueOf(taggerId), serial}));
        try {
            NetworkUtils.Response response = NetworkUtils.execute(NetworkUtils.buildRequest(endpoint, serial));
            long expiry = response.expiry;
            if (expiry > 0) {
                expiryMillis.set(expiry - System.currentTimeMillis());
            }
            // Bodies are parsed for both 200 and 401; any other status leaves auth null.
            if (response.status == 200 || response.status == 401) {
                if (response.body != null) {
                    InputStream body = (InputStream) response.body;
                    try {
                        // Read or parse failures are printed and leave auth null; the stream is
                        // closed either way.
                        auth = parseAuth(serial, NetworkUtils.readBody(body));
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        body.close();
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // With no parsed reply or no session, a default Session with FULL access is stored.
        if (auth == null || (session = auth.session) == null) {
            session = new Session(Session.AccessLevel.FULL);
        }
        // Without a parsed cmsVi a random long in decimal is stored, so each failed fetch gives a
        // different token.
        String cmsVi = (auth == null || auth.cmsVi == null) ? String.valueOf(new Random().nextLong()) : auth.cmsVi;
        // Each call replaces any earlier session and token for this pair.
        sessions.put(new CacheKey(taggerId, serial), session);
        tokens.put(new CacheKey(taggerId, serial), cmsVi);
    }

    public static String getToken(int taggerId, String deviceId) {
        return tokens.get(new CacheKey(taggerId, deviceId));
    }

    public static String removeToken(int taggerId, String deviceId) {
        return tokens.remove(new CacheKey(taggerId, deviceId));
    }

    public static Session getSession(int taggerId, String deviceId) {
        return sessions.get(new CacheKey(taggerId, deviceId));
    }

    public static final class AuthResult {
        public Session session;
        public String cmsVi;
    }

    // Expects six tokens split on '|' and '=': access, level, host, address, cmsVI, token.
    public static AuthResult parseAuth(String serial, String response) {
        AuthResult result;
        // Either separator splits, so "access=full|host=h|cmsVI=\"x\"" gives access, full, host,
        // h, cmsVI and "x"; a host containing '=' produces more than six tokens and the reply is
        // rejected. Key names match case-insensitively.
        String[] lines = response.split("([\\|=])");
        if (lines.length != 6 || !lines[0].equalsIgnoreCase("access") || !lines[2].equalsIgnoreCase("host") || !lines[4].equalsIgnoreCase("cmsVI")) {
            result = null;
        } else {
            Session.AccessLevel access;
            try {
                // The level is upper-cased before valueOf, so "restricted" maps to RESTRICTED.
                access = Session.AccessLevel.valueOf(lines[1].toUpperCase(Locale.getDefault()));
            } catch (IllegalArgumentException e) {
                // A level other than full, restricted or denied grants no access.
                access = Session.AccessLevel.DENIED;
            }
            String host = lines[3];
            // Removes every double quote, so "x" in quotes becomes x.
            String cmsVi = lines[5].replace("\"", "");
            Session session = new Session(access, host);
            result = new AuthResult();
            result.session = session;
            result.cmsVi = cmsVi;
        }
        return result;
    }
}
