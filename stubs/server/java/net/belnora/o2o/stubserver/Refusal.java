/*
 * Replacement backend (a stand-in for the app's real server, which cannot be had).
 * A refusal at the HTTP level, which the app's interceptors act on: 405 = the access token is
 * unknown or expired (AccessTokenInterceptor fetches a new one), 451 = the user token is unknown
 * or expired (TokenRefreshInterceptor refreshes it).
 */
package net.belnora.o2o.stubserver;

public final class Refusal extends RuntimeException {

    final int status;

    public Refusal(int status, String message) {
        super(message);
        this.status = status;
    }
}
