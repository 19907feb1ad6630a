/*
 * Holds a list of per-room entries carrying room, community, company and client names plus an
 * integer price. The entry type implements Parcelable and has one setter, for price. Price can be
 * overwritten after loading, while the other fields change only through the Parcel constructor or
 * by filling the private fields directly.
 */
package net.belnora.o2o.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * Answer of `GET preReceipt`; fields are named as the JSON keys.
 */
public class AdvancesReceivedPayListBean {

    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean implements Parcelable {

        private int room_id;
        private String room_name;
        private String community_name;
        private String company_name;
        private String client_name;
        private int price;

        public int getRoom_id() {
            return room_id;
        }

        public String getRoom_name() {
            return room_name;
        }

        public String getCommunity_name() {
            return community_name;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getClient_name() {
            return client_name;
        }

        public int getPrice() {
            return price;
        }

        /**
         * This is the only mutable field, and writeToParcel sends the current value, so a changed
         * price is what travels in a Parcel.
         */
        public void setPrice(int price) {
            this.price = price;
        }

        public ItemsBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Six values go out in a fixed order: int room_id, four strings, then int price. The
            // Parcel constructor reads them back in the same order, so a change on one side must
            // be made on the other, or the strings shift into the wrong fields.
            dest.writeInt(this.room_id);
            dest.writeString(this.room_name);
            dest.writeString(this.community_name);
            dest.writeString(this.company_name);
            dest.writeString(this.client_name);
            dest.writeInt(this.price);
        }

        protected ItemsBean(Parcel in) {
            this.room_id = in.readInt();
            this.room_name = in.readString();
            this.community_name = in.readString();
            this.company_name = in.readString();
            this.client_name = in.readString();
            this.price = in.readInt();
        }

        public static final Creator<ItemsBean> CREATOR = new Creator<ItemsBean>() {
            @Override
            public ItemsBean createFromParcel(Parcel source) {
                return new ItemsBean(source);
            }

            @Override
            public ItemsBean[] newArray(int size) {
                return new ItemsBean[size];
            }
        };
    }
}
