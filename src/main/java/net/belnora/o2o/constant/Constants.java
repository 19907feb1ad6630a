/*
 * Gathers string names and integer codes as static fields that other classes read by reference, so
 * each name or number is written in one place. Most strings are lowercase snake_case, with a few
 * uppercase or mixed-case ones. Request codes count up from a private base of 32. One path is
 * built from the external storage directory when the class loads. Some fields are final and others
 * are plain static, so the plain ones can be reassigned from anywhere at runtime.
 */
package net.belnora.o2o.constant;

import android.os.Environment;

public class Constants {
    public static final String openDoorType = "open_door_type";
    public static final int unlockCode = 123654789;
    //社区id
    public final static String communityId = "community_id";
    public final static String roomId = "room_id";
    public final static String communityName = "community_name";
    public final static String communityImageList = "community_image_list";
    //社区公告
    public final static String communityBulletin = "community_bulletion";
    /**
     * Spelled differently from communityBulletin's value, so anything stored under one of these
     * two names cannot be read back through the other.
     */
    public final static String communityBulletinAlt = "community_buiietin";
    public final static String tagII = "II";

    public final static String isLogin = "IS_LOGIN";

    public final static String openNoticeVoice = "open_notice_voice";//是否开启播报开关
    //余额
    public final static String balance = "balance";

    /**
     * Sixteen characters ordered 1 through 9, then 0, then a through f; code that indexes into it
     * finds '0' at index 9 and 'a' at index 10.
     */
    public static final String hexDigits = "1234567890abcdef";

    public static final String accessToken = "Access_token";
    public static final String expiredIn = "Expired_in";
    public final static String dataSn = "data_sn";
    //微信APPid
    public static String wechatAppId = "YOUR_WECHAT_APP_ID";
    //超时时间
    public final static String timeout = "TIMEOUT";
    public final static String jumpSwitch = "JUMP_SWITCH";

    public final static int typeEleven = 11;
    public final static int typeTwelve = 12;
    public final static int typeThirteen = 13;

    public final static String splashImage = "splash_image";
    public final static String splashWaitTime = "splash_wati_time";
    //是否加入社区
    public final static String isJoinCommunity = "is_join_community";
    public static final String orderId = "order_id";
    public final static String homeToLogin = "home_to_login";
    public final static String userToken = "user_token";
    public final static String refreshToken = "refresh_token";
    public static final String nameKey = "name";
    public static final String accountName = "account_name";
    public static final String idKey = "id";
    public static final String avatarImage = "avatar_image";
    public static final String sex = "sex";
    public static final String mobileNumber = "mobile_number";
    public static final String pushTag = "push_tag";
    public static final String pushAlias = "push_alias";

    /**
     * Each requestCodeN below equals 32 plus N, for example requestCode1 is 33 and requestCode34
     * is 66. This base is not final, so none of the derived codes is a compile-time constant, and
     * none can be used as a switch case label.
     */
    private static int requestCodeBase = 32;  // 请求码的起点
    public static final int requestCode1 = requestCodeBase + 1;
    public static final int requestCode2 = requestCodeBase + 2;
    /**
     * Declared out of order, but the value follows the suffix: this is 37, between requestCode4
     * (36) and requestCode6 (38).
     */
    public static final int requestCode5 = requestCodeBase + 5;
    public static final int requestCode3 = requestCodeBase + 3;
    public static final int requestCode4 = requestCodeBase + 4;
    public static final int requestCode6 = requestCodeBase + 6;
    public static final int requestCode7 = requestCodeBase + 7;
    public static final int requestCode8 = requestCodeBase + 8;
    public static final int requestCode9 = requestCodeBase + 9;
    public static final int requestCode10 = requestCodeBase + 10;
    public static final int requestCode11 = requestCodeBase + 11;
    public static final int requestCode12 = requestCodeBase + 12;
    public static final int requestCode13 = requestCodeBase + 13;
    public static final int requestCode14 = requestCodeBase + 14;
    public static final int requestCode15 = requestCodeBase + 15;
    public static final int requestCode16 = requestCodeBase + 16;
    public static final int requestCode17 = requestCodeBase + 17;
    public static final int requestCode18 = requestCodeBase + 18;
    public static final int requestCode19 = requestCodeBase + 19;
    public static final int requestCode20 = requestCodeBase + 20;
    public static final int requestCode21 = requestCodeBase + 21;
    public static final int requestCode22 = requestCodeBase + 22;
    public static final int requestCode23 = requestCodeBase + 23;
    public static final int requestCode24 = requestCodeBase + 24;
    public static final int requestCode25 = requestCodeBase + 25;
    public static final int requestCode26 = requestCodeBase + 26;
    public static final int requestCode27 = requestCodeBase + 27;
    /**
     * Not final, unlike its neighbours, so code anywhere can change it at runtime; the same holds
     * for requestCode32 and requestCode33.
     */
    public static int requestCode28 = requestCodeBase + 28;
    public static final int requestCode29 = requestCodeBase + 29;
    public static final int requestCode30 = requestCodeBase + 30;
    public static final int requestCode31 = requestCodeBase + 31;
    public static int requestCode32 = requestCodeBase + 32;
    public static int requestCode33 = requestCodeBase + 33;
    public static final int requestCode34 = requestCodeBase + 34;
    // 刷新建议列表: the event the suggestion list posts after a new suggestion went through
    public static final int REFRESH_SUGGESTS = requestCode1;

    public static String isOpenGuestModule = "is_open_guest_module";

    public static String notificationTime = "notification_time";
    public static String payTime = "pay_time";

    public static String cityName = "city_name";
    public static String weather = "weather";
    public static String weatherKey = "weather_key";

    public static String payType = "pay_type";

    /**
     * Evaluated once during class initialization by appending the fixed suffix to the storage
     * directory's path text; later changes to that directory are not reflected here.
     */
    public final static String audioDirectory = Environment.getExternalStorageDirectory()
            + "/dzsh_o2o/community/Audio";
}
