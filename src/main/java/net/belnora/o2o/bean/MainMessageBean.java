/*
 * Holds the home-screen response: int flags that switch modules on or off, push tag and alias, the
 * user's communities, bulletins, ads and jump entries. Every class here has getters only. The
 * nested classes are plain holders, each read straight from its JSON object.
 */
package net.belnora.o2o.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of `GET indexInfo`; fields are named as the JSON keys.
 */
public class MainMessageBean {

    /**
     * These module flags are ints compared by callers, not booleans. Each starts at 0 before it is
     * set.
     */
    private int is_open_guest_module;
    private int is_have_key;
    private int is_have_weather_key;
    private int is_open_charge_module;
    private int is_red_packet;
    private int lived_manage_setting;
    /**
     * Camel case, unlike the other snake-case fields. The field name must match the JSON key
     * exactly, so renaming it to match its neighbours would stop it being filled.
     */
    private int isGq;
    private PushBean push;
    private List<CommunityListBean> community_list;
    private List<BulletinsBean> bulletins;
    private List<AdsBean> ads;
    /**
     * The field name is also the JSON key, so it cannot be renamed without changing what is read.
     */
    private List<JumpTo> jumpToUr;

    public int getIs_open_guest_module() {
        return is_open_guest_module;
    }

    public int getIs_have_key() {
        return is_have_key;
    }

    public int getIs_have_weather_key() {
        return is_have_weather_key;
    }

    public int getIs_open_charge_module() {
        return is_open_charge_module;
    }

    public int getIs_red_packet() {
        return is_red_packet;
    }

    public int getLived_manage_setting() {
        return lived_manage_setting;
    }

    public int getIsGq() {
        return isGq;
    }

    public PushBean getPush() {
        return push;
    }

    public List<CommunityListBean> getCommunity_list() {
        return community_list;
    }

    public List<BulletinsBean> getBulletins() {
        return bulletins;
    }

    public List<AdsBean> getAds() {
        return ads;
    }

    public List<JumpTo> getJumpToUr() {
        return jumpToUr;
    }

    /**
     * A distinct class from LoginBean.PushBean, even though the fields match.
     */
    public static class PushBean {

        private String push_tag;
        private String push_alias;

        public String getPush_tag() {
            return push_tag;
        }

        public String getPush_alias() {
            return push_alias;
        }
    }

    public static class CommunityListBean {

        private int id;
        private String name;
        private String address;
        /**
         * Read-only here, while MyVillageListBean.ItemsBean keeps selected as a settable int.
         */
        private int selected;
        private int room_id;
        /**
         * Declared as ArrayList rather than List, unlike the other list fields. Changing the type
         * also changes the getter's return type for every caller.
         */
        private ArrayList<String> mobile_number;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public int getSelected() {
            return selected;
        }

        public int getRoom_id() {
            return room_id;
        }

        public ArrayList<String> getMobile_number() {
            return mobile_number;
        }
    }

    public static class BulletinsBean {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class AdsBean {

        private String url;

        public String getUrl() {
            return url;
        }
    }

    /**
     * Shares type, name, path, appId and applicationId with DoorOpenTipBean.BannerBean and adds
     * url and bgColor. The two types are still unrelated.
     */
    public static class JumpTo {

        private String type;
        private String name;
        private String url;
        private String path;
        private String appId;
        private String applicationId;
        /**
         * Kept as the raw string. Converting it to a colour is left to the caller, and that
         * conversion can fail on a malformed value.
         */
        private String bgColor;

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public String getPath() {
            return path;
        }

        public String getAppId() {
            return appId;
        }

        public String getApplicationId() {
            return applicationId;
        }

        public String getBgColor() {
            return bgColor;
        }
    }
}
