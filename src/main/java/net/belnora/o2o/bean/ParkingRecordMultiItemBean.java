/*
 * Wraps one ParkingRecordItemBean with an integer item type, so a multi-type list adapter built on
 * MultiItemEntity can choose a row layout from getItemType.
 */
package net.belnora.o2o.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ParkingRecordMultiItemBean implements MultiItemEntity {
    /**
     * The initial 1 never survives construction, since the only constructor always assigns the
     * passed type.
     */
    private int itemType = 1;
    private ParkingRecordItemBean parkingRecordItemBean;

    public ParkingRecordMultiItemBean(int itemType, ParkingRecordItemBean parkingRecordItemBean) {
        this.itemType = itemType;
        this.parkingRecordItemBean = parkingRecordItemBean;
    }

    public ParkingRecordItemBean getParkingRecordItemBean() {
        return parkingRecordItemBean;
    }

    public void setParkingRecordItemBean(ParkingRecordItemBean parkingRecordItemBean) {
        this.parkingRecordItemBean = parkingRecordItemBean;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
