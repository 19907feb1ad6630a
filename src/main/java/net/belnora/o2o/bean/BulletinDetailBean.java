/*
 * Holds one bulletin's title, text, time string and an integer comment setting, plus a list of
 * comments and a list of attached files. Comments are read-only entries with name, avatar, room,
 * text and time. Files carry name, size, extension, URL, preview URL and an integer preview flag.
 * Only FilesBean implements Parcelable, so file entries can be written to an Android Parcel while
 * the detail and comments cannot.
 */
package net.belnora.o2o.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * Answer of `GET bulletinDetail`; fields are named as the JSON keys.
 */
public class BulletinDetailBean {

    private String title;
    private String text;
    private String time;
    private int allow_comment;
    private List<CommentBean> comment;
    private List<FilesBean> files;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getTime() {
        return time;
    }

    /**
     * Returned raw as an int; the class does not turn it into a boolean.
     */
    public int getAllow_comment() {
        return allow_comment;
    }

    public List<CommentBean> getComment() {
        return comment;
    }

    public List<FilesBean> getFiles() {
        return files;
    }

    public static class CommentBean {

        private String name;
        private String avatar;
        private String room_name;
        private String text;
        private String time;

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getRoom_name() {
            return room_name;
        }

        public String getText() {
            return text;
        }

        public String getTime() {
            return time;
        }
    }

    public static class FilesBean implements Parcelable {

        private String name;
        /**
         * Size is kept as a string, so it must be parsed before any numeric arithmetic.
         */
        private String size;
        private String ext;
        private String url;
        private String preview_url;
        private int is_preview;

        public String getName() {
            return name;
        }

        public String getSize() {
            return size;
        }

        public String getExt() {
            return ext;
        }

        public String getUrl() {
            return url;
        }

        public String getPreview_url() {
            return preview_url;
        }

        public int getIs_preview() {
            return is_preview;
        }

        /**
         * Public no-argument constructor alongside the Parcel one, so entries can also be created
         * empty.
         */
        public FilesBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Five strings go out, then one int. The Parcel constructor must read them in exactly
            // this order, because Parcel values carry no names; a mismatch would put, say, the URL
            // into ext.
            dest.writeString(this.name);
            dest.writeString(this.size);
            dest.writeString(this.ext);
            dest.writeString(this.url);
            dest.writeString(this.preview_url);
            dest.writeInt(this.is_preview);
        }

        protected FilesBean(Parcel in) {
            this.name = in.readString();
            this.size = in.readString();
            this.ext = in.readString();
            this.url = in.readString();
            this.preview_url = in.readString();
            this.is_preview = in.readInt();
        }

        /**
         * Android uses this static CREATOR to rebuild entries from a Parcel. newArray returns an
         * array whose slots are all null.
         */
        public static final Creator<FilesBean> CREATOR = new Creator<FilesBean>() {
            @Override
            public FilesBean createFromParcel(Parcel source) {
                return new FilesBean(source);
            }

            @Override
            public FilesBean[] newArray(int size) {
                return new FilesBean[size];
            }
        };
    }
}
