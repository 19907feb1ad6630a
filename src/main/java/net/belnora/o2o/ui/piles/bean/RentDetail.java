package net.belnora.o2o.ui.piles.bean;

/**
 * Answer of `GET chargeDeviceGoodsRevenue/{id}`; fields are named as the JSON keys.
 */
public class RentDetail {

    private String created_at;
    private String interval;
    private String revenue;

    public String getCreated_at() {
        return created_at;
    }

    public String getInterval() {
        return interval;
    }

    public String getRevenue() {
        return revenue;
    }
}
