package net.belnora.o2o.app;

import java.io.File;

/**
 * Robolectric uses this in place of AppApplication (its Test + name convention): the app as a
 * device runs it, with the native-library folder a device gives every app (Fresco's loader reads it).
 */
public class TestAppApplication extends AppApplication {

    @Override
    public void onCreate() {
        File lib = new File(getFilesDir(), "lib");
        lib.mkdirs();
        getApplicationInfo().nativeLibraryDir = lib.getPath();
        super.onCreate();
    }
}
