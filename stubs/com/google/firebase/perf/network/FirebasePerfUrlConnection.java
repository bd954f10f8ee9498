// Stand-in for Firebase Performance's URLConnection wrapper: firebase-perf is not served, and the app
// only routes connections through it to have them recorded. Here the connection is used unrecorded.
package com.google.firebase.perf.network;

public final class FirebasePerfUrlConnection {

    private FirebasePerfUrlConnection() {
    }

    /** Returns the connection (a URLConnection) it is given. */
    public static Object instrument(Object connection) {
        return connection;
    }
}
