/*
 * Maps a condition code string plus a night flag to display assets. getWeatherIcon returns a
 * static drawable id from a fixed switch. getLoopAnimation returns an animated drawable id from
 * two parallel tables, and getLoopAnimationName returns that animation's resource name from
 * matching tables. Unknown codes yield -1 or null. The loop methods parse the code with
 * Integer.parseInt, so a non-numeric code throws NumberFormatException. getWeatherIcon compares
 * whole strings, so "0100" falls to -1.
 */
package net.belnora.o2o.utils;

import net.belnora.o2o.R;

/**
 * WeatherIconMapper: 天气图标映射工具
 * <p>
 * 根据天气代码和昼夜状态，返回对应的天气图标资源 ID。
 * <p>
 * 使用：
 *   int iconRes = WeatherIconMapper.getWeatherIcon(code, isNight);
 */
public class WeatherIconMapper {

    /**
     * Each listed code picks one pair of drawables: the plain one by day and the small_-prefixed
     * one when isNight is true. For example, ("101", false) gives R.drawable.cloudy and ("101",
     * true) gives R.drawable.small_cloudy. A null code throws NullPointerException from the string
     * switch.
     */
    public static int getWeatherIcon(String code, boolean isNight) {
        int weatherIcon;
        switch (code) {
            // Codes 100 to 104 each have their own drawable pair.
            case "100":
                weatherIcon = isNight ? R.drawable.small_sunny : R.drawable.sunny;
                break;
            case "101":
                weatherIcon = isNight ? R.drawable.small_cloudy : R.drawable.cloudy;
                break;
            case "102":
                weatherIcon = isNight ? R.drawable.small_few_cloudys : R.drawable.few_cloudys;
                break;
            case "103":
                weatherIcon = isNight ? R.drawable.small_partly_cloudy : R.drawable.partly_cloudy;
                break;
            case "104":
                weatherIcon = isNight ? R.drawable.small_overcast : R.drawable.overcast;
                break;
            // Codes 200 to 204 all share the light_breeze pair, 205 to 210 share strong_breeze and
            // 211 to 213 share tornado. Replacing one of these drawables changes the icon for
            // every code in its run.
            case "200":
                weatherIcon = isNight ? R.drawable.small_light_breeze : R.drawable.light_breeze;
                break;
            case "201":
                weatherIcon = isNight ? R.drawable.small_light_breeze : R.drawable.light_breeze;
                break;
            case "202":
                weatherIcon = isNight ? R.drawable.small_light_breeze : R.drawable.light_breeze;
                break;
            case "203":
                weatherIcon = isNight ? R.drawable.small_light_breeze : R.drawable.light_breeze;
                break;
            case "204":
                weatherIcon = isNight ? R.drawable.small_light_breeze : R.drawable.light_breeze;
                break;
            case "205":
                weatherIcon = isNight ? R.drawable.small_strong_breeze : R.drawable.strong_breeze;
                break;
            case "206":
                weatherIcon = isNight ? R.drawable.small_strong_breeze : R.drawable.strong_breeze;
                break;
            case "207":
                weatherIcon = isNight ? R.drawable.small_strong_breeze : R.drawable.strong_breeze;
                break;
            case "208":
                weatherIcon = isNight ? R.drawable.small_strong_breeze : R.drawable.strong_breeze;
                break;
            case "209":
                weatherIcon = isNight ? R.drawable.small_strong_breeze : R.drawable.strong_breeze;
                break;
            case "210":
                weatherIcon = isNight ? R.drawable.small_strong_breeze : R.drawable.strong_breeze;
                break;
            case "211":
                weatherIcon = isNight ? R.drawable.small_tornado : R.drawable.tornado;
                break;
            case "212":
                weatherIcon = isNight ? R.drawable.small_tornado : R.drawable.tornado;
                break;
            case "213":
                weatherIcon = isNight ? R.drawable.small_tornado : R.drawable.tornado;
                break;
            // Several 300-range codes share pairs: 302 and 303 both give thundershower, 305, 308
            // and 309 give light_rain, and 310 to 313 give storm.
            case "300":
                weatherIcon = isNight ? R.drawable.small_shower_rain : R.drawable.shower_rain;
                break;
            case "301":
                weatherIcon = isNight ? R.drawable.small_heavy_shower_rain : R.drawable.heavy_shower_rain;
                break;
            case "302":
                weatherIcon = isNight ? R.drawable.small_thundershower : R.drawable.thundershower;
                break;
            case "303":
                weatherIcon = isNight ? R.drawable.small_thundershower : R.drawable.thundershower;
                break;
            case "304":
                weatherIcon = isNight ? R.drawable.small_hail : R.drawable.hail;
                break;
            case "305":
                weatherIcon = isNight ? R.drawable.small_light_rain : R.drawable.light_rain;
                break;
            case "306":
                weatherIcon = isNight ? R.drawable.small_moderate_rain : R.drawable.moderate_rain;
                break;
            case "307":
                weatherIcon = isNight ? R.drawable.small_heavy_rain : R.drawable.heavy_rain;
                break;
            case "308":
                weatherIcon = isNight ? R.drawable.small_light_rain : R.drawable.light_rain;
                break;
            case "309":
                weatherIcon = isNight ? R.drawable.small_light_rain : R.drawable.light_rain;
                break;
            case "310":
                weatherIcon = isNight ? R.drawable.small_storm : R.drawable.storm;
                break;
            case "311":
                weatherIcon = isNight ? R.drawable.small_storm : R.drawable.storm;
                break;
            case "312":
                weatherIcon = isNight ? R.drawable.small_storm : R.drawable.storm;
                break;
            case "313":
                weatherIcon = isNight ? R.drawable.small_storm : R.drawable.storm;
                break;
            // In the 400 range, 402 and 403 both give heavy_snow, and 404 and 405 both give sleet.
            case "400":
                weatherIcon = isNight ? R.drawable.small_light_snow : R.drawable.light_snow;
                break;
            case "401":
                weatherIcon = isNight ? R.drawable.small_moderate_snow : R.drawable.moderate_snow;
                break;
            case "402":
                weatherIcon = isNight ? R.drawable.small_heavy_snow : R.drawable.heavy_snow;
                break;
            case "403":
                weatherIcon = isNight ? R.drawable.small_heavy_snow : R.drawable.heavy_snow;
                break;
            case "404":
                weatherIcon = isNight ? R.drawable.small_sleet : R.drawable.sleet;
                break;
            case "405":
                weatherIcon = isNight ? R.drawable.small_sleet : R.drawable.sleet;
                break;
            case "406":
                weatherIcon = isNight ? R.drawable.small_shower_snow : R.drawable.shower_snow;
                break;
            case "407":
                weatherIcon = isNight ? R.drawable.small_snow_flurry : R.drawable.snow_flurry;
                break;
            // Codes 500 and 501 share foggy, and 507 and 508 share duststorm. 505 and 506 have no
            // case and end in the default.
            case "500":
                weatherIcon = isNight ? R.drawable.small_foggy : R.drawable.foggy;
                break;
            case "501":
                weatherIcon = isNight ? R.drawable.small_foggy : R.drawable.foggy;
                break;
            case "502":
                weatherIcon = isNight ? R.drawable.small_haze : R.drawable.haze;
                break;
            case "503":
                weatherIcon = isNight ? R.drawable.small_sand : R.drawable.sand;
                break;
            case "504":
                weatherIcon = isNight ? R.drawable.small_dust : R.drawable.dust;
                break;
            case "507":
                weatherIcon = isNight ? R.drawable.small_duststorm : R.drawable.duststorm;
                break;
            case "508":
                weatherIcon = isNight ? R.drawable.small_duststorm : R.drawable.duststorm;
                break;
            case "900":
                weatherIcon = isNight ? R.drawable.small_hot : R.drawable.hot;
                break;
            case "901":
                weatherIcon = isNight ? R.drawable.small_cold : R.drawable.cold;
                break;
            // Code 999 reuses the same sunny pair as 100.
            case "999":
                weatherIcon = isNight ? R.drawable.small_sunny : R.drawable.sunny;
                break;
            // -1 marks an unmapped code, so callers must check for it before using the result as a
            // drawable resource.
            default:
                weatherIcon = -1;
                break;
        }
        return weatherIcon;
    }



    /**
     * Finds the index of the parsed code in iStrings and returns the animation id at that same
     * index in icon. At night it swaps in a night variant where one exists. It returns -1 when no
     * code matches.
     */
    public static int getLoopAnimation(String code, boolean isNight) {
        // Holds 51 codes in the same order as the icon table. The match index is used directly
        // into icon, so both arrays must keep the same length and alignment.
        int[] iStrings = {100, 101, 102, 103, 104, 200, 201, 202, 203, 204, 205, 206,
                207, 208, 209, 210, 211, 212, 213, 300, 301, 302, 303, 304, 305, 306, 307, 308,
                309, 310, 311, 312, 313, 400, 401, 402, 403, 404, 405, 406, 407, 500, 501, 502,
                503, 504, 507, 508, 900, 901, 999};
        // Position by position: 100 is sunny, 101 to 104 are cloudy, and 200 to 213 are sunny. In
        // the 300s, 302 to 304 are thunder, 305 and 309 are small rain and the rest are heavy
        // rain. 400 to 407 are snow, 500 to 502 fog, 503 to 508 dust, and 900, 901 and 999 sunny.
        int[] icon = {R.drawable.sunny_day_loop_1, R.drawable.cloudy_day_loop_1,
                R.drawable.cloudy_day_loop_1, R.drawable.cloudy_day_loop_1, R.drawable.cloudy_day_loop_1,

                R.drawable.sunny_day_loop_1, R.drawable.sunny_day_loop_1, R.drawable.sunny_day_loop_1, R.drawable.sunny_day_loop_1,
                R.drawable.sunny_day_loop_1, R.drawable.sunny_day_loop_1, R.drawable.sunny_day_loop_1,
                R.drawable.sunny_day_loop_1, R.drawable.sunny_day_loop_1, R.drawable.sunny_day_loop_1,
                R.drawable.sunny_day_loop_1, R.drawable.sunny_day_loop_1, R.drawable.sunny_day_loop_1,
                R.drawable.sunny_day_loop_1,
                R.drawable.rain_heavy_loop_1, R.drawable.rain_heavy_loop_1,
                R.drawable.thunder_day_loop_1, R.drawable.thunder_day_loop_1, R.drawable.thunder_day_loop_1,
                R.drawable.rain_small_loop_1, R.drawable.rain_heavy_loop_1, R.drawable.rain_heavy_loop_1, R.drawable.rain_heavy_loop_1,
                R.drawable.rain_small_loop_1, R.drawable.rain_heavy_loop_1, R.drawable.rain_heavy_loop_1,
                R.drawable.rain_heavy_loop_1, R.drawable.rain_heavy_loop_1,
                R.drawable.snow_loop_1, R.drawable.snow_loop_1, R.drawable.snow_loop_1, R.drawable.snow_loop_1, R.drawable.snow_loop_1, R.drawable.snow_loop_1
                , R.drawable.snow_loop_1, R.drawable.snow_loop_1,
                R.drawable.fog_day_loop_1, R.drawable.fog_day_loop_1, R.drawable.fog_day_loop_1,
                R.drawable.dust_day_loop_1, R.drawable.dust_day_loop_1, R.drawable.dust_day_loop_1, R.drawable.dust_day_loop_1,
                R.drawable.sunny_day_loop_1, R.drawable.sunny_day_loop_1, R.drawable.sunny_day_loop_1};

        int weaterIcon = -1;
        for (int i = 0; i < iStrings.length; i++) {
            // Integer.parseInt runs on every pass and throws on text such as "10a" or " 100". It
            // accepts "0100", which matches 100.
            if (iStrings[i] == Integer.parseInt(code)) {
                // At night a cloudy_day_loop_1 entry is replaced with mostly_cloudy_night_loop_1;
                // for example, "102" at night gives the mostly cloudy night loop. By day it stays
                // cloudy_day_loop_1.
                if (icon[i] == R.drawable.mostly_cloudy_day_loop_1 || icon[i] == R.drawable.cloudy_day_loop_1 && isNight) {
                    // The array is rebuilt on every call, so this rewrite never carries over into
                    // later lookups.
                    icon[i] = R.drawable.mostly_cloudy_night_loop_1;
                } else if (icon[i] == R.drawable.sunny_day_loop_1 && isNight) {
                    icon[i] = R.drawable.sunny_night_loop_1;
                }
                weaterIcon = icon[i];
                // Codes in the table are distinct, so the first match is the only one.
                break;
            }
        }
        return weaterIcon;
    }

    /**
     * Runs the same lookup as getLoopAnimation but returns the resource name instead of its id.
     * For example, ("101", true) gives "mostly_cloudy_night_loop_1", ("305", true) gives
     * "rain_small_loop_1", and an unmatched code gives null.
     */
    public static String getLoopAnimationName(String code, boolean isNight) {
        int[] iStrings = {100, 101, 102, 103, 104, 200, 201, 202, 203, 204, 205, 206,
                207, 208, 209, 210, 211, 212, 213, 300, 301, 302, 303, 304, 305, 306, 307, 308,
                309, 310, 311, 312, 313, 400, 401, 402, 403, 404, 405, 406, 407, 500, 501, 502,
                503, 504, 507, 508, 900, 901, 999};
        // These names match the R.drawable entries in getLoopAnimation position for position.
        // Editing one table without the other makes the returned id and name disagree.
        String[] icon = {"sunny_day_loop_1", "cloudy_day_loop_1",
                "cloudy_day_loop_1", "cloudy_day_loop_1", "cloudy_day_loop_1",

                "sunny_day_loop_1", "sunny_day_loop_1", "sunny_day_loop_1", "sunny_day_loop_1",
                "sunny_day_loop_1", "sunny_day_loop_1", "sunny_day_loop_1",
                "sunny_day_loop_1", "sunny_day_loop_1", "sunny_day_loop_1",
                "sunny_day_loop_1", "sunny_day_loop_1", "sunny_day_loop_1",
                "sunny_day_loop_1",
                "rain_heavy_loop_1", "rain_heavy_loop_1",
                "thunder_day_loop_1", "thunder_day_loop_1", "thunder_day_loop_1",
                "rain_small_loop_1", "rain_heavy_loop_1", "rain_heavy_loop_1", "rain_heavy_loop_1",
                "rain_small_loop_1", "rain_heavy_loop_1", "rain_heavy_loop_1",
                "rain_heavy_loop_1", "rain_heavy_loop_1",
                "snow_loop_1", "snow_loop_1", "snow_loop_1", "snow_loop_1", "snow_loop_1", "snow_loop_1"
                , "snow_loop_1", "snow_loop_1",
                "fog_day_loop_1", "fog_day_loop_1", "fog_day_loop_1",
                "dust_day_loop_1", "dust_day_loop_1", "dust_day_loop_1", "dust_day_loop_1",
                "sunny_day_loop_1", "sunny_day_loop_1", "sunny_day_loop_1"};

        String weaterIcon = null;
        for (int i = 0; i < iStrings.length; i++) {
            if (iStrings[i] == Integer.parseInt(code)) {
                // Applies the same night substitutions as the id version: a cloudy day name
                // becomes the mostly cloudy night name, and a sunny day name becomes the sunny
                // night name.
                if (icon[i] != null && "mostly_cloudy_day_loop_1".equals(icon[i]) || "cloudy_day_loop_1".equals(icon[i]) && isNight) {
                    icon[i] = "mostly_cloudy_night_loop_1";
                } else if (icon[i] != null && "sunny_day_loop_1".equals(icon[i]) && isNight) {
                    icon[i] = "sunny_night_loop_1";
                }
                weaterIcon = icon[i];
                break;
            }
        }
        return weaterIcon;
    }
}
