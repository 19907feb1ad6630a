/*
 * Holds a parking-card list response: item rows typed as ParkingCardBean, and other_item rows of
 * num, car_user_name and mobile strings.
 */
package net.belnora.o2o.bean;

import java.util.List;

/**
 * Answer of `GET stopcard/getStopCardList`; fields are named as the JSON keys.
 */
public class ParkingCarManageBean {

    /**
     * The singular name item is the JSON key and must stay as it is to be filled.
     */
    private List<ParkingCardBean> item;
    private List<OtherItemDTO> other_item;

    public List<ParkingCardBean> getItem() {
        return item;
    }

    public List<OtherItemDTO> getOther_item() {
        return other_item;
    }

    public static class OtherItemDTO {

        private String num;
        private String car_user_name;
        private String mobile;

        public String getNum() {
            return num;
        }

        public String getCar_user_name() {
            return car_user_name;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
