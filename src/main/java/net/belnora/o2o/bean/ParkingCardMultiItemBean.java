/*
 * Wraps a ParkingCardBean as a row for a multi-item list adapter, which picks the row layout from
 * getItemType.
 */
package net.belnora.o2o.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ParkingCardMultiItemBean implements MultiItemEntity {
    private ParkingCardBean parkingCardBean;
    private int itemType;

    public ParkingCardMultiItemBean() {
        // Rows default to type 1 until setItemType gives them another layout type.
        this.itemType = 1;
    }

    public ParkingCardBean getParkingCardBean() {
        return parkingCardBean;
    }

    public void setParkingCardBean(ParkingCardBean parkingCardBean) {
        this.parkingCardBean = parkingCardBean;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return this.itemType;
    }
}
