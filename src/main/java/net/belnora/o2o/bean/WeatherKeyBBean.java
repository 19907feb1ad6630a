/*
 * Holds an availability flag and a weather key string. Callers should check the flag before using
 * the key, which may be null or empty when the flag is 0.
 */
package net.belnora.o2o.bean;

public class WeatherKeyBBean{

    /**
     * is_have_weather_key : 0
     * weather_key : YOUR_WEATHER_KEY
     */

    private int is_have_weather_key;  //1：有key，0：没有key，天气，则不展示
    private String weather_key;

    public int getIs_have_weather_key() {
        return is_have_weather_key;
    }

    public void setIs_have_weather_key(int is_have_weather_key) {
        this.is_have_weather_key = is_have_weather_key;
    }

    public String getWeather_key() {
        return weather_key;
    }

    public void setWeather_key(String weather_key) {
        this.weather_key = weather_key;
    }
}
