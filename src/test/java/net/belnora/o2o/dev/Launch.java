package net.belnora.o2o.dev;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** Starts the app from its launcher activity under Robolectric (see LaunchScreen). */
public final class Launch {
    public static void main(String[] args) {
        Result r = new JUnitCore().run(LaunchScreen.class);
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.out.println(r.wasSuccessful() ? "launch: OK" : "launch: FAILED");
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
