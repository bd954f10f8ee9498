/*
 * Stand-in for the operator's backend (see BackendServer): the routes of one area, registered once
 * in BackendServer.ROUTES.
 */
package server;

public interface Routes {
    void register(BackendServer server);
}
