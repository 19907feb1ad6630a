package net.belnora.o2o.bean;

/**
 * Answer of `GET weatherNowInfo`; fields are named as the JSON keys.
 */
public class WeatherNowBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String cityName;
        private String cond_code;
        private String cond_txt;
        private String tmp;

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getCond_code() {
            return cond_code;
        }

        public String getCond_txt() {
            return cond_txt;
        }

        public String getTmp() {
            return tmp;
        }
    }
}
