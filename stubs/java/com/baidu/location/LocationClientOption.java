/* Stand-in for the Baidu location SDK (not served by any registry here): the options of a
 * LocationClient. The location here comes from a setting (see LocationClient), so the options
 * change nothing. */
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Battery_Saving
    }

    public void setIsNeedAddress(boolean needAddress) {
    }

    public void setOpenGps(boolean openGps) {
    }

    public void setLocationMode(LocationMode mode) {
    }
}
