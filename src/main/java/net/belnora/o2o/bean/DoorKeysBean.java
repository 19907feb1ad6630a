package net.belnora.o2o.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of `GET doorKeys`, `GET doorKeysShare`, `POST guest`; fields are named as the JSON keys.
 */
public class DoorKeysBean implements Serializable {

    private int guest_registry_id;
    private AdBean ad;
    private List<ItemsBean> items;

    public int getGuest_registry_id() {
        return guest_registry_id;
    }

    public AdBean getAd() {
        return ad;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class AdBean implements Serializable {

        private String image_url;
        private String url;

        public String getImage_url() {
            return image_url;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class ItemsBean implements Serializable {

        private int id;
        private int community_id;
        private String key;
        private String gard_name;
        private String lock_name;
        private String dev_sn;
        private String dev_mac;
        private String dev_type;
        private String ekey;
        private String end_time;
        private int rssi;
        private boolean selected;

        public int getId() {
            return id;
        }

        public int getCommunity_id() {
            return community_id;
        }

        public String getKey() {
            return key;
        }

        public String getGard_name() {
            return gard_name;
        }

        public String getLock_name() {
            return lock_name;
        }

        public String getDev_sn() {
            return dev_sn;
        }

        public String getDev_mac() {
            return dev_mac;
        }

        public String getDev_type() {
            return dev_type;
        }

        public String getEkey() {
            return ekey;
        }

        public String getEnd_time() {
            return end_time;
        }

        public int getRssi() {
            return rssi;
        }

        public void setRssi(int rssi) {
            this.rssi = rssi;
        }

        public boolean isSelected() {
            return selected;
        }
    }
}
