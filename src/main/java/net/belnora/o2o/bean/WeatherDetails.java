package net.belnora.o2o.bean;

import java.util.List;

/**
 * Answer of `GET weatherDetail`; fields are named as the JSON keys.
 */
public class WeatherDetails {

    private NowWeatherBean now_weather;
    private AirWeatherBean air_weather;
    private List<RecentWeatherBean> recent_weather;
    private List<LifeWeatherBean> life_weather;

    public NowWeatherBean getNow_weather() {
        return now_weather;
    }

    public AirWeatherBean getAir_weather() {
        return air_weather;
    }

    public List<RecentWeatherBean> getRecent_weather() {
        return recent_weather;
    }

    public List<LifeWeatherBean> getLife_weather() {
        return life_weather;
    }

    public static class NowWeatherBean {

        private String tmp;
        private String cond_code;
        private String cond_txt;
        private String hum;
        private String pres;
        private String wind_dir;
        private String wind_sc;

        public String getTmp() {
            return tmp;
        }

        public String getCond_code() {
            return cond_code;
        }

        public String getCond_txt() {
            return cond_txt;
        }

        public String getHum() {
            return hum;
        }

        public String getPres() {
            return pres;
        }

        public String getWind_dir() {
            return wind_dir;
        }

        public String getWind_sc() {
            return wind_sc;
        }
    }

    public static class AirWeatherBean {

        private String aqi;
        private String qlty;

        public String getAqi() {
            return aqi;
        }

        public String getQlty() {
            return qlty;
        }
    }

    public static class RecentWeatherBean {

        private String date;
        private String cond_code_d;
        private String cond_txt_d;
        private String tmp_max;
        private String tmp_min;

        public String getDate() {
            return date;
        }

        public String getCond_code_d() {
            return cond_code_d;
        }

        public String getCond_txt_d() {
            return cond_txt_d;
        }

        public String getTmp_max() {
            return tmp_max;
        }

        public String getTmp_min() {
            return tmp_min;
        }
    }

    public static class LifeWeatherBean {

        private String type;
        private String brf;

        public String getType() {
            return type;
        }

        public String getBrf() {
            return brf;
        }
    }
}
