/*
 * Replacement backend (a stand-in for the app's real server, which cannot be had).
 * One area of the backend: it registers its endpoints with the router. Each area of the app
 * adds its own class and lists it in StubServer.AREAS.
 */
package net.belnora.o2o.stubserver;

public interface Area {

    void register(Router router);
}
