/*
 * Device entry carrying ids, a name, a charge type, month-card pricing and a list of ports. It can
 * be sent through an Android Parcel together with its PortInfoBean items. writeToParcel and the
 * Parcel constructor walk eight fields in one fixed order that differs from the declaration order.
 * Each port is written by PortInfoBean's own writeToParcel and rebuilt through
 * PortInfoBean.CREATOR. Only the fields declared in this class travel through the parcel.
 */
package net.belnora.o2o.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import net.belnora.baselibrary.basebean.BaseBean;

public class ChargeListBean extends BaseBean implements Parcelable {

    private int device_id;
    private int charge_type;
    private String name;
    private int community_id;
    private String monthCardPricePerMonth;
    private int monthCardTimeLimit;
    private String monthCardPriceHint;
    /**
     * May be null: writeTypedList then writes a -1 length and createTypedArrayList reads it back
     * as null, so a null list stays null after the round trip.
     */
    private List<PortInfoBean> port_info;

    public String getMonthCardPricePerMonth() {
        return monthCardPricePerMonth;
    }

    public void setMonthCardPricePerMonth(String monthCardPricePerMonth) {
        this.monthCardPricePerMonth = monthCardPricePerMonth;
    }

    public int getMonthCardTimeLimit() {
        return monthCardTimeLimit;
    }

    public void setMonthCardTimeLimit(int monthCardTimeLimit) {
        this.monthCardTimeLimit = monthCardTimeLimit;
    }

    public int getCharge_type() {
        return charge_type;
    }

    public void setCharge_type(int charge_type) {
        this.charge_type = charge_type;
    }

    public String getMonthCardPriceHint() {
        return monthCardPriceHint;
    }

    public void setMonthCardPriceHint(String monthCardPriceHint) {
        this.monthCardPriceHint = monthCardPriceHint;
    }

    public int getDevice_id() {
        return device_id;
    }

    public void setDevice_id(int device_id) {
        this.device_id = device_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCommunity_id() {
        return community_id;
    }

    public void setCommunity_id(int community_id) {
        this.community_id = community_id;
    }

    public List<PortInfoBean> getPort_info() {
        return port_info;
    }

    public void setPort_info(List<PortInfoBean> port_info) {
        this.port_info = port_info;
    }
    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Port entry with a number string and an int status; it is static, so it can be built and
     * unparceled without a ChargeListBean.
     */
    public static class PortInfoBean implements Parcelable {

        private String number;
        private int status;

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }



        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order is number, then status; the Parcel constructor must read in the same
            // order.
            dest.writeString(this.number);
            dest.writeInt(this.status);
        }

        public PortInfoBean() {
        }

        protected PortInfoBean(Parcel in) {
            this.number = in.readString();
            this.status = in.readInt();
        }

        public static final Creator<PortInfoBean> CREATOR = new Creator<PortInfoBean>() {
            @Override
            public PortInfoBean createFromParcel(Parcel source) {
                return new PortInfoBean(source);
            }

            @Override
            public PortInfoBean[] newArray(int size) {
                return new PortInfoBean[size];
            }
        };
    }

    public ChargeListBean() {
    }

    /**
     * Mirrors writeToParcel step for step. port_info sits seventh, between monthCardTimeLimit and
     * monthCardPriceHint, so a new field must go at the same position in both methods.
     */
    protected ChargeListBean(Parcel in) {
        this.device_id = in.readInt();
        this.charge_type = in.readInt();
        this.name = in.readString();
        this.community_id = in.readInt();
        this.monthCardPricePerMonth = in.readString();
        this.monthCardTimeLimit = in.readInt();
        // Builds an ArrayList, rebuilding each written item through PortInfoBean.CREATOR.
        this.port_info = in.createTypedArrayList(PortInfoBean.CREATOR);
        this.monthCardPriceHint = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.device_id);
        dest.writeInt(this.charge_type);
        dest.writeString(this.name);
        dest.writeInt(this.community_id);
        dest.writeString(this.monthCardPricePerMonth);
        dest.writeInt(this.monthCardTimeLimit);
        // Each item goes through PortInfoBean.writeToParcel, so the orders in both classes must
        // hold for the stream to line up.
        dest.writeTypedList(this.port_info);
        dest.writeString(this.monthCardPriceHint);
    }

    public static final Creator<ChargeListBean> CREATOR = new Creator<ChargeListBean>() {
        @Override
        public ChargeListBean createFromParcel(Parcel source) {
            return new ChargeListBean(source);
        }

        @Override
        public ChargeListBean[] newArray(int size) {
            return new ChargeListBean[size];
        }
    };
}
