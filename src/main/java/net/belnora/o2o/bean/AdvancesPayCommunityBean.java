/*
 * Holds a list of community entries, each an id and a name. Only the entry type implements
 * Parcelable, so entries can be written to an Android Parcel but the wrapper cannot.
 */
package net.belnora.o2o.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * Answer of `GET userCommunityList`; fields are named as the JSON keys.
 */
public class AdvancesPayCommunityBean {

    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean implements Parcelable {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * Kept public and empty so entries can be built without a Parcel.
         */
        public ItemsBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order must mirror the Parcel constructor: id as an int, then name as a string. A
            // null name reads back as null.
            dest.writeInt(this.id);
            dest.writeString(this.name);
        }

        protected ItemsBean(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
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
