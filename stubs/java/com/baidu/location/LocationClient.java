/* Stand-in for the Baidu location SDK (not served by any registry here). The location comes from
 * the system property "o2o.location", written "lat,lng[,city[,district[,address]]]". start() and
 * restart() deliver one result to the registered listeners on the main thread: a network fix with
 * that city, or, when the property is unset or not two numbers first, a result of type
 * TypeServerError with no city. stop() drops a result not yet delivered. */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            BDLocation location = readLocation();
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        mainHandler.removeCallbacks(deliver);
        mainHandler.post(deliver);
    }

    public void restart() {
        start();
    }

    public void stop() {
        mainHandler.removeCallbacks(deliver);
    }

    private static BDLocation readLocation() {
        String setting = System.getProperty("o2o.location");
        if (setting == null) {
            return new BDLocation(BDLocation.TypeServerError, null);
        }
        String[] parts = setting.split(",", 5);
        try {
            Double.parseDouble(parts[0].trim());
            Double.parseDouble(parts[1].trim());
        } catch (RuntimeException e) {
            return new BDLocation(BDLocation.TypeServerError, null);
        }
        String city = parts.length > 2 ? parts[2].trim() : null;
        return new BDLocation(BDLocation.TypeNetWorkLocation, city);
    }
}
