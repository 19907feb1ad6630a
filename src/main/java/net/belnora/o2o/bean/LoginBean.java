/*
 * Holds a login or current-user response: community and user-type ints, a token pair with its
 * expiry, push tag and alias, and the user's profile. No class here has setters, so values arrive
 * only through parsing. user_type exists both at top level and inside UserInfoBean, and nothing
 * here keeps the two equal.
 */
package net.belnora.o2o.bean;

/**
 * Answer of `GET currentUserInfo`, `POST codeLogin`, `POST passwordLogin`; fields are named as the
 * JSON keys.
 */
public class LoginBean {

    private int is_join_community;
    private int user_type;
    private TokenBean token;
    private PushBean push;
    private UserInfoBean user_info;

    public int getIs_join_community() {
        return is_join_community;
    }

    public int getUser_type() {
        return user_type;
    }

    public TokenBean getToken() {
        return token;
    }

    public PushBean getPush() {
        return push;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public static class TokenBean {

        private String user_token;
        private String refresh_token;
        /**
         * A String, not a number, so turning it into a time needs a parse that fails on
         * non-numeric text.
         */
        private String expires_in;

        public String getUser_token() {
            return user_token;
        }

        public String getRefresh_token() {
            return refresh_token;
        }

        public String getExpires_in() {
            return expires_in;
        }
    }

    /**
     * Has the same shape as MainMessageBean.PushBean but is a separate class, so the two cannot be
     * assigned to each other.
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

    public static class UserInfoBean {

        private int id;
        private String name;
        private String account_name;
        private String avatar_image;
        private String mobile_number;
        private int sex;
        /**
         * A separate field from the outer user_type. Reading one does not tell the other.
         */
        private int user_type;
        private int open_door_type;
        private int font_size_position;
        /**
         * Kept as the text the server sent, so no floating-point rounding happens here. Arithmetic
         * needs a parse first.
         */
        private String wallet_balance;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAccount_name() {
            return account_name;
        }

        public String getAvatar_image() {
            return avatar_image;
        }

        public String getMobile_number() {
            return mobile_number;
        }

        public int getSex() {
            return sex;
        }

        public int getUser_type() {
            return user_type;
        }

        public int getOpen_door_type() {
            return open_door_type;
        }

        public int getFont_size_position() {
            return font_size_position;
        }

        public String getWallet_balance() {
            return wallet_balance;
        }
    }
}
