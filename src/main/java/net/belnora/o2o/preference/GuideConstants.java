/*
 * Holds the guide key strings; every value except MAIN_PAGES_GUIDE and SINGLE_CHARGE equals the
 * matching constant in AppConstants.GuideKeys, so either class reaches the same stored entry for
 * those.
 */
package net.belnora.o2o.preference;

public class GuideConstants {
    /**
     * 指引图key值
     */
    public static class GuideKeyList {
        public static final String CHOOSE_COMMUNITY = "choose_community";
        /**
         * These values are stored keys; changing one, even in letter case, loses any flag already
         * saved under it.
         */
        public static final String CHARGE_RECHARGE_GUIDE = "chargeRechageGuide";

        public static final String ADD_CHARGE_GUIDE = "addChargeGuide";
        public static final String CHARGE_STATE_LIST_GUIDE = "chargeStateListGuide";
        public static final String CHARGE_STATE_ONCE_GUIDE = "chargeStateOnceGuide";
        public static final String CHARGE_GUIDE = "chargeGuide";
        /**
         * Stored as "mainPagesGuide", not the "mainPageGuide" of
         * AppConstants.GuideKeys.MAIN_PAGE_GUIDE, so a flag written under one is not seen under
         * the other.
         */
        public static final String MAIN_PAGES_GUIDE = "mainPagesGuide";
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

        //一次性充电
        public static final String SINGLE_CHARGE = "singleCharge";
    }
}
