/*
 * Holds a page of guest access requests: paging data, a stat group whose type is nested in
 * PopupInfo, and the request items. Only ItemsBean and its PassImagesBean implement Parcelable, so
 * one request can travel in an Intent or Bundle while the page wrapper cannot. writeToParcel and
 * the Parcel constructor mirror each other field by field. CREATOR rebuilds each object from that
 * stream.
 */
package net.belnora.o2o.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;
import net.belnora.baselibrary.basebean.PageBean;
import net.belnora.o2o.view.spinner.PopupInfo;

/**
 * Answer of `GET guestItem`, `GET guestList`; fields are named as the JSON keys.
 */
public class GuestApplyForBean {

    private PageBean page;
    private PopupInfo.ItemsBean.StatGroupBean stat_group;
    private List<ItemsBean> items;

    public PageBean getPage() {
        return page;
    }

    public PopupInfo.ItemsBean.StatGroupBean getStat_group() {
        return stat_group;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * The parcel format is positional, with no field names. Reads must follow exactly the order
     * and types of the writes. Swapping two writeString calls would silently swap the values, and
     * mismatching a writeInt with a readLong would misalign every field after it.
     */
    public static class ItemsBean implements Parcelable {

        private int id;
        private int status;
        /**
         * The only item field with a setter, so a request can be marked read locally. Because it
         * is parcelled, a copy passed to another screen keeps that change.
         */
        private int is_read;
        private String community_id;
        private String community_name;
        private String room_id;
        private String room_name;
        private String raw_room_name;
        private String access_name;
        private int access_sex;
        private String access_person_number;
        private String access_description;
        private String mobile_number;
        private String car_number;
        /**
         * The two time fields are longs, written with writeLong and read with readLong, while
         * add_time is a String. A type change must be made in both parcel methods.
         */
        private long predict_access_time;
        private String add_time;
        private long pass_time;
        private String pass_door_name;
        private String pass_user_name;
        private String pass_user_mobile;
        private int is_have_key;
        private int is_have_room;
        private int is_open_guest_module;
        private List<PassImagesBean> pass_images;

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public int getIs_read() {
            return is_read;
        }

        public void setIs_read(int is_read) {
            this.is_read = is_read;
        }

        public String getCommunity_id() {
            return community_id;
        }

        public String getCommunity_name() {
            return community_name;
        }

        public String getRoom_id() {
            return room_id;
        }

        public String getRoom_name() {
            return room_name;
        }

        public String getRaw_room_name() {
            return raw_room_name;
        }

        public String getAccess_name() {
            return access_name;
        }

        public int getAccess_sex() {
            return access_sex;
        }

        public String getAccess_person_number() {
            return access_person_number;
        }

        public String getAccess_description() {
            return access_description;
        }

        public String getMobile_number() {
            return mobile_number;
        }

        public String getCar_number() {
            return car_number;
        }

        public long getPredict_access_time() {
            return predict_access_time;
        }

        public String getAdd_time() {
            return add_time;
        }

        public long getPass_time() {
            return pass_time;
        }

        public String getPass_door_name() {
            return pass_door_name;
        }

        public String getPass_user_name() {
            return pass_user_name;
        }

        public String getPass_user_mobile() {
            return pass_user_mobile;
        }

        public int getIs_have_key() {
            return is_have_key;
        }

        public int getIs_have_room() {
            return is_have_room;
        }

        public int getIs_open_guest_module() {
            return is_open_guest_module;
        }

        public List<PassImagesBean> getPass_images() {
            return pass_images;
        }

        /**
         * Declaring the protected Parcel constructor removes Java's implicit default constructor,
         * so this one keeps new ItemsBean() available.
         */
        public ItemsBean() {
        }

        @Override
        public int describeContents() {
            // 0 means no field holds a file descriptor, which is true here since only ints, longs,
            // strings and a list of beans are stored.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The writes start with the three ints, then alternate strings, ints and longs in
            // declaration order. The image list comes last.
            dest.writeInt(this.id);
            dest.writeInt(this.status);
            dest.writeInt(this.is_read);
            dest.writeString(this.community_id);
            dest.writeString(this.community_name);
            dest.writeString(this.room_id);
            dest.writeString(this.room_name);
            dest.writeString(this.raw_room_name);
            dest.writeString(this.access_name);
            dest.writeInt(this.access_sex);
            dest.writeString(this.access_person_number);
            dest.writeString(this.access_description);
            dest.writeString(this.mobile_number);
            dest.writeString(this.car_number);
            dest.writeLong(this.predict_access_time);
            dest.writeString(this.add_time);
            dest.writeLong(this.pass_time);
            dest.writeString(this.pass_door_name);
            dest.writeString(this.pass_user_name);
            dest.writeString(this.pass_user_mobile);
            dest.writeInt(this.is_have_key);
            dest.writeInt(this.is_have_room);
            dest.writeInt(this.is_open_guest_module);
            // writeTypedList writes the list size first, then each element through its own
            // writeToParcel, and a null list is written as -1. This is why PassImagesBean must be
            // Parcelable too.
            dest.writeTypedList(this.pass_images);
        }

        /**
         * Called only by CREATOR. It reads the fields back in the same order writeToParcel wrote
         * them.
         */
        protected ItemsBean(Parcel in) {
            this.id = in.readInt();
            this.status = in.readInt();
            this.is_read = in.readInt();
            this.community_id = in.readString();
            this.community_name = in.readString();
            this.room_id = in.readString();
            this.room_name = in.readString();
            this.raw_room_name = in.readString();
            this.access_name = in.readString();
            this.access_sex = in.readInt();
            this.access_person_number = in.readString();
            this.access_description = in.readString();
            this.mobile_number = in.readString();
            this.car_number = in.readString();
            this.predict_access_time = in.readLong();
            this.add_time = in.readString();
            this.pass_time = in.readLong();
            this.pass_door_name = in.readString();
            this.pass_user_name = in.readString();
            this.pass_user_mobile = in.readString();
            this.is_have_key = in.readInt();
            this.is_have_room = in.readInt();
            this.is_open_guest_module = in.readInt();
            // Read last because it was written last. It uses PassImagesBean.CREATOR to rebuild
            // each element, and a size of -1 gives back null.
            this.pass_images = in.createTypedArrayList(PassImagesBean.CREATOR);
        }

        /**
         * Android looks up this public static final field by the name CREATOR when unparcelling,
         * so renaming it or making it non-static breaks reading.
         */
        public static final Creator<ItemsBean> CREATOR = new Creator<ItemsBean>() {
            @Override
            public ItemsBean createFromParcel(Parcel source) {
                return new ItemsBean(source);
            }

            @Override
            public ItemsBean[] newArray(int size) {
                // Only allocates an array of the given size, filled with nulls. The elements are
                // created later by createFromParcel.
                return new ItemsBean[size];
            }
        };

        /**
         * An image entry holding a single URL. Its parcel holds just that one string.
         */
        public static class PassImagesBean implements Parcelable {

            private String url;

            public String getUrl() {
                return url;
            }

            /**
             * Needed for the same reason as in ItemsBean: the Parcel constructor would otherwise
             * leave no no-argument constructor.
             */
            public PassImagesBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.url);
            }

            protected PassImagesBean(Parcel in) {
                this.url = in.readString();
            }

            public static final Creator<PassImagesBean> CREATOR = new Creator<PassImagesBean>() {
                @Override
                public PassImagesBean createFromParcel(Parcel source) {
                    return new PassImagesBean(source);
                }

                @Override
                public PassImagesBean[] newArray(int size) {
                    return new PassImagesBean[size];
                }
            };
        }
    }
}
