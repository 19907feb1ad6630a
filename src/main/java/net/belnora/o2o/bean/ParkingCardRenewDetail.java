/*
 * Carries what is needed to renew a parking card: the space and community ids, card number, room,
 * current end time, a unit price and a list of nested Promotion entries. The whole object can
 * travel between Android components as a Parcel. writeToParcel and the Parcel constructor must
 * walk the fields in the same order, including the promotion list in the middle of that order.
 * Promotion is itself Parcelable so the list can be written with writeList and rebuilt with
 * readList, and it orders promotions by income_hour for sorting.
 */
package net.belnora.o2o.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class ParkingCardRenewDetail implements Parcelable {
    /**
     * 车位id
     */
    private int id;
    /**
     * 社区id
     */
    private int community_id;
    /**
     * 车位卡号
     */
    private String stop_card_number;
    /**
     * 房间ID
     */
    private int room_id;
    /**
     * 当前车位卡结束使用时间
     */
    private String end_card_time;
    private String room_info;
    /**
     * 车位单价
     */
    private double unit_price;
    /**
     * 车位优惠信息集合
     */
    private List<Promotion> promotion;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCommunity_id() {
        return community_id;
    }

    public void setCommunity_id(int community_id) {
        this.community_id = community_id;
    }

    public String getStop_card_number() {
        return stop_card_number;
    }

    public void setStop_card_number(String stop_card_number) {
        this.stop_card_number = stop_card_number;
    }

    public int getRoom_id() {
        return room_id;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }

    public String getEnd_card_time() {
        return end_card_time;
    }

    public void setEnd_card_time(String end_card_time) {
        this.end_card_time = end_card_time;
    }

    /**
     * Returns the list this object holds rather than a copy, so a caller's changes show up here
     * and in any later parcel write.
     */
    public List<Promotion> getPromotion() {
        return promotion;
    }

    public void setPromotion(List<Promotion> promotion) {
        this.promotion = promotion;
    }

    public String getRoom_info() {
        return room_info;
    }

    public void setRoom_info(String room_info) {
        this.room_info = room_info;
    }

    public double getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(double unit_price) {
        this.unit_price = unit_price;
    }

    /**
     * 车位优惠信息
     */
    public static class Promotion implements Parcelable, Comparable<Promotion> {
        /**
         * 车位价格
         */
        private double promotion_price;
        private String bigEq;
        /**
         * income_hour is the only key that compareTo looks at.
         */
        private int income_hour;

        public double getPromotion_price() {
            return promotion_price;
        }

        public void setPromotion_price(double promotion_price) {
            this.promotion_price = promotion_price;
        }

        public String getBigEq() {
            return bigEq;
        }

        public void setBigEq(String bigEq) {
            this.bigEq = bigEq;
        }

        public int getIncome_hour() {
            return income_hour;
        }

        public void setIncome_hour(int income_hour) {
            this.income_hour = income_hour;
        }

        @Override
        public int compareTo(@NonNull Promotion o) {
            // Sorts ascending by income_hour alone: 3 against 6 gives -1, 6 against 3 gives 1, and
            // equal hours give 0 even when promotion_price or bigEq differ, so Collections.sort,
            // being stable, leaves such ties in their prior order.
            return this.income_hour < o.getIncome_hour() ? -1 : (this.income_hour == o.getIncome_hour() ? 0 : 1);
        }

        /**
         * The outer object's readList reaches this field through the class loader passed there and
         * uses it to rebuild each Promotion from the parcel.
         */
        public static final Creator<Promotion> CREATOR = new Creator<Promotion>() {
            @Override
            public Promotion createFromParcel(Parcel source) {
                return new Promotion(source);
            }

            @Override
            public Promotion[] newArray(int size) {
                return new Promotion[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order is price, bigEq, hour, and the protected constructor reads in that same order;
            // changing one side only shifts every later value.
            dest.writeDouble(this.promotion_price);
            dest.writeString(this.bigEq);
            dest.writeInt(this.income_hour);
        }

        public Promotion() {
        }

        protected Promotion(Parcel in) {
            this.promotion_price = in.readDouble();
            this.bigEq = in.readString();
            this.income_hour = in.readInt();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written order is id, community_id, stop_card_number, room_id, end_card_time, promotion,
        // room_info, unit_price, which differs from declaration order; the Parcel constructor
        // below must mirror it exactly.
        dest.writeInt(this.id);
        dest.writeInt(this.community_id);
        dest.writeString(this.stop_card_number);
        dest.writeInt(this.room_id);
        dest.writeString(this.end_card_time);
        // writeList stores the size and then each Promotion as a tagged Parcelable value, which is
        // why the reader needs Promotion's class loader.
        dest.writeList(this.promotion);
        dest.writeString(this.room_info);
        dest.writeDouble(this.unit_price);
    }

    public ParkingCardRenewDetail() {
    }

    protected ParkingCardRenewDetail(Parcel in) {
        this.id = in.readInt();
        this.community_id = in.readInt();
        this.stop_card_number = in.readString();
        this.room_id = in.readInt();
        this.end_card_time = in.readString();
        // A fresh list is allocated first because readList appends into an existing list, so after
        // unparcelling promotion is a new ArrayList rather than the instance that was written.
        this.promotion = new ArrayList<Promotion>();
        in.readList(this.promotion, Promotion.class.getClassLoader());
        this.room_info = in.readString();
        this.unit_price = in.readDouble();
    }

    public static final Creator<ParkingCardRenewDetail> CREATOR = new Creator<ParkingCardRenewDetail>() {
        @Override
        public ParkingCardRenewDetail createFromParcel(Parcel source) {
            return new ParkingCardRenewDetail(source);
        }

        @Override
        public ParkingCardRenewDetail[] newArray(int size) {
            return new ParkingCardRenewDetail[size];
        }
    };
}
