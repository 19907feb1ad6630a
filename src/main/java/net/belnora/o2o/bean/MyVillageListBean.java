/*
 * Holds a community list. Each item is Parcelable and has three client-side setters: selected, tag
 * and hasLine. The parcel methods carry all three, so display state set after parsing survives a
 * trip through an Intent or Bundle.
 */
package net.belnora.o2o.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * Answer of `GET chargeMonthCardCommunity`, `GET community`, `GET communityList`; fields are named
 * as the JSON keys.
 */
public class MyVillageListBean {

    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean implements Parcelable {

        private int id;
        private int room_id;
        private int type;
        private int selected;
        /**
         * flag is an int and has no setter, so only parsing or unparcelling gives it a value.
         */
        private int flag;
        private String name;
        private String address;
        /**
         * tag and hasLine have setters and are parcelled, so values assigned for display travel
         * with the item.
         */
        private String tag;
        private boolean hasLine;

        public int getId() {
            return id;
        }

        public int getRoom_id() {
            return room_id;
        }

        public int getType() {
            return type;
        }

        public int getSelected() {
            return selected;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }

        public int getFlag() {
            return flag;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public boolean isHasLine() {
            return hasLine;
        }

        public void setHasLine(boolean hasLine) {
            this.hasLine = hasLine;
        }

        /**
         * Needed because the protected Parcel constructor removes Java's implicit default
         * constructor.
         */
        public ItemsBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeInt(this.room_id);
            dest.writeInt(this.type);
            dest.writeInt(this.selected);
            dest.writeInt(this.flag);
            dest.writeString(this.name);
            dest.writeString(this.address);
            dest.writeString(this.tag);
            // Writing the boolean as a byte of 1 or 0 works on every API level. The reader treats
            // any nonzero byte as true.
            dest.writeByte(this.hasLine ? (byte) 1 : (byte) 0);
        }

        /**
         * Reads in exactly the write order: five ints, three strings, then the byte. Any reorder
         * would shift values between fields of the same type.
         */
        protected ItemsBean(Parcel in) {
            this.id = in.readInt();
            this.room_id = in.readInt();
            this.type = in.readInt();
            this.selected = in.readInt();
            this.flag = in.readInt();
            this.name = in.readString();
            this.address = in.readString();
            this.tag = in.readString();
            this.hasLine = in.readByte() != 0;
        }

        /**
         * Android finds this field by its name when rebuilding items, so it must stay public
         * static final and named CREATOR.
         */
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
