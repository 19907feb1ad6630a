/* Stand-in for the Baidu location SDK (not served by any registry here): one location result. */
package com.baidu.location;

public class BDLocation {

    /* Result types the app checks for a fix. */
    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;
    /* No fix: the location service could not be reached. */
    public static final int TypeServerError = 167;

    private final int locType;
    private final String city;

    BDLocation(int locType, String city) {
        this.locType = locType;
        this.city = city;
    }

    public int getLocType() {
        return locType;
    }

    public String getCity() {
        return city;
    }
}
