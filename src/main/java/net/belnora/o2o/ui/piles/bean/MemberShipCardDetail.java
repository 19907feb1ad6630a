/*
 * Models the membership card pay option as three parts read by Gson: a Head with image, text,
 * expiry date and an exist flag, a list of Body entries each with image and text, and a Floor with
 * an option id, price and text. Field names equal the JSON keys, so renaming one breaks parsing.
 */
package net.belnora.o2o.ui.piles.bean;

import java.util.List;

/**
 * Answer of `GET getVipCardPayOption`; fields are named as the JSON keys.
 */
public class MemberShipCardDetail {

    private Head head;
    private List<Body> body;
    private Floor floor;

    public Head getHead() {
        return head;
    }

    public List<Body> getBody() {
        return body;
    }

    public Floor getFloor() {
        return floor;
    }

    public static class Head {

        private String img;
        private String text;
        private String expiry_date;
        /**
         * An int flag that stays 0 when the key is absent from the JSON.
         */
        private int exist;

        public String getImg() {
            return img;
        }

        public String getText() {
            return text;
        }

        public String getExpiry_date() {
            return expiry_date;
        }

        public int getExist() {
            return exist;
        }
    }

    public static class Body {

        private String img;
        private String text;

        public String getImg() {
            return img;
        }

        public String getText() {
            return text;
        }
    }

    public static class Floor {

        private int option_id;
        private String price;
        private String text;

        public int getOption_id() {
            return option_id;
        }

        public String getPrice() {
            return price;
        }

        public String getText() {
            return text;
        }
    }
}
