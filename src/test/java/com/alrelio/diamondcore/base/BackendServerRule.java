package com.alrelio.diamondcore.base;

import java.io.IOException;
import java.io.UncheckedIOException;

import org.junit.rules.ExternalResource;

import server.BackendServer;

/**
 * Runs the stand-in server (stubs/server) for each test of a class: on 127.0.0.1:port, started before the test
 * (or, made with startedOnFirstUse(), at the test's first call of server()) and stopped after it, passed or failed.
 */
public final class BackendServerRule extends ExternalResource {

    private final int port;
    private final boolean beforeEachTest;
    private BackendServer server;

    /** The server on 127.0.0.1:18080, the port the app's configuration setting points at in the tests. */
    public BackendServerRule() {
        this(18080, true);
    }

    /** The server on port (0 picks a free port). */
    public BackendServerRule(int port) {
        this(port, true);
    }

    private BackendServerRule(int port, boolean beforeEachTest) {
        this.port = port;
        this.beforeEachTest = beforeEachTest;
    }

    /** The server on 127.0.0.1:18080 for a class whose tests start it part-way, or not at all. */
    public static BackendServerRule startedOnFirstUse() {
        return new BackendServerRule(18080, false);
    }

    @Override
    protected void before() {
        if (beforeEachTest) {
            server();
        }
    }

    /** The test's running server, started now if it has none yet. */
    public BackendServer server() {
        if (server == null) {
            try {
                server = BackendServer.start(port);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return server;
    }

    @Override
    protected void after() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }
}
