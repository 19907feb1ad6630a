/*
 * Groups the preference keys, preference file names and small flag values that PreferenceManager
 * passes to its SharedPreferences helper, in nested classes by purpose.
 */
package net.belnora.o2o.preference;

public class AppConstants {
    /**
     * 保存在SharedPreference 的key 值
     */
    public static class ConfigKeys {
        public static final String WEATHER_UPDATE_TIME = "weather_update_time";
        public static final String CAN_TO_HOME = "can_to_home";
        public static final String IS_GUIDE = "IS_GUIDE";
        public static final String SERVER_TIME = "server_time";
        public static final String RELATIVE_TIME = "relative_time";
        public static final String IS_LOGIN = "IS_LOGIN";
        public static final String IS_JOIN_COMMUNITY = "is_join_community";
        public static final String BANNER = "banner";
        public static final String BANNER_JSON = "bannerJson";

        /**
         * This key is not final, so code can reassign it; isShowSelfStart and setShowSelfStart
         * read whatever value it holds at call time.
         */
        public static String SHOW_SELF_START = "isShowSelfStart";
    }

    /**
     *  保存在SharedPreference 的 sp 文件名
     */
    public static class SpFileNames {
        public static final String GUIDE_SP_FILE = "guide_sp";
        public static final String CONFIG_FILE = "config";
        /**
         * Starts null and is set by PreferenceManager.initConfigName before first use; it names
         * the file whose keys and values are written encrypted.
         */
        public static String CONFIG_NAME;
        /**
         * Holds one entry per charge order, the order id as key and its price as value.
         */
        public static final String CHARGE_FILE = "finish_charge";

    }


    /**
     * 保存在SharedPreference 的 引导图 key 值
     */
    public static class GuideKeys {
        public static final String CHOOSE_COMMUNITY = "choose_community";
        public static final String CHARGE_RECHARGE_GUIDE = "chargeRechageGuide";
        public static final String ADD_CHARGE_GUIDE = "addChargeGuide";
        public static final String CHARGE_STATE_LIST_GUIDE = "chargeStateListGuide";
        public static final String CHARGE_STATE_ONCE_GUIDE = "chargeStateOnceGuide";
        public static final String CHARGE_GUIDE = "chargeGuide";
        /**
         * Its stored value "mainPageGuide" differs from
         * GuideConstants.GuideKeyList.MAIN_PAGES_GUIDE ("mainPagesGuide"), so the two address
         * separate flags; the other guide keys share values with that list.
         */
        public static final String MAIN_PAGE_GUIDE = "mainPageGuide";
        public static final String PILES_HOME_GUIDE = "pilesHOmeGuide";
        public static final String SUGGEST_LIST = "suggestList";
        public static final String SUGGEST_DETAIL = "suggestDetail";
        public static final String VILLAGE_NOTICE = "village_notice";
        public static final String COMMUNITY_NEWS = "community_news";
        public static final String MY_VILLAGE = "my_village";
        public static final String PROPERTY_PAY = "propertyPay";
        public static final String PAY_DETAIL = "pay_detail";
        public static final String HOME_FRAGMENT = "homeFragment";
        public static final String PROPERTY_PAY_HISTORY = "propertyPayHistory";
        public static final String GUEST_CHECK_IN = "guestCheckIn";
        public static final String NEW_SUGGEST = "newSuggest";
    }


    public static class IntValues {
        /**
         * 常用数字
         */
        public static final int NONE = 0;
        public static final int ONE = 1;
    }

    /**
     * 常用字符串
     */
    public static class StateStrings {
        /**
         * Flags kept as strings; saveLoginBean writes FALSE_VALUE under IS_LOGIN.
         */
        public static final String TRUE_VALUE = "1";
        public static final String FALSE_VALUE = "0";
    }
    /**
     * Same values as StateStrings, so a value written through one class compares equal to the
     * other's constant.
     */
    public static class ReverseFlagStrings {
        public static final String TRUE_VALUE = "1";
        public static final String FALSE_VALUE = "0";
    }
    public static class Flags {
        public static final int ON = 1;
        public static final int OFF = 0;


    }


}
