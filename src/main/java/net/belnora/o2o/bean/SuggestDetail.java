/*
 * Holds one complaint's detail and makes the whole tree Parcelable. The top level writes its
 * strings, a boolean as a byte, the nested ContentBean and a typed list of CommentBean.
 * ContentBean in turn writes its text, a typed list of ImagesBean and one VoiceBean. Each level
 * hands its children to the Parcel, and each child's Parcel constructor reads them back in the
 * same order, a rule every level keeps.
 */
package net.belnora.o2o.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * Answer of `GET complaintDetail`; fields are named as the JSON keys.
 */
public class SuggestDetail implements Parcelable {

    private String title;
    private String message;
    private String avatar_image;
    private String time;
    /**
     * if_comment is a boolean here, while RepairDetailBean uses an int for its comment flag.
     */
    private boolean if_comment;
    private ContentBean content;
    private List<CommentBean> comment;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getAvatar_image() {
        return avatar_image;
    }

    public String getTime() {
        return time;
    }

    public boolean isIf_comment() {
        return if_comment;
    }

    public ContentBean getContent() {
        return content;
    }

    public List<CommentBean> getComment() {
        return comment;
    }

    /**
     * A no-argument constructor for creating the bean outside a Parcel.
     */
    public SuggestDetail() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.message);
        dest.writeString(this.avatar_image);
        dest.writeString(this.time);
        // The flag is written as one byte, 1 for true and 0 for false. The reader maps any nonzero
        // byte back to true.
        dest.writeByte(this.if_comment ? (byte) 1 : (byte) 0);
        // writeParcelable writes the content's class name before its fields, so the reader needs a
        // class loader that can find ContentBean. A null content is written as a null marker and
        // read back as null.
        dest.writeParcelable(this.content, flags);
        // writeTypedList writes the list size and then each element without class names, so the
        // reader must name CommentBean.CREATOR. A null list is sent as size -1 and comes back
        // null.
        dest.writeTypedList(this.comment);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them, so any change to one method
     * must be mirrored in the other.
     */
    protected SuggestDetail(Parcel in) {
        this.title = in.readString();
        this.message = in.readString();
        this.avatar_image = in.readString();
        this.time = in.readString();
        this.if_comment = in.readByte() != 0;
        // ContentBean's own class loader resolves the class name that writeParcelable wrote.
        this.content = in.readParcelable(ContentBean.class.getClassLoader());
        this.comment = in.createTypedArrayList(CommentBean.CREATOR);
    }

    public static final Creator<SuggestDetail> CREATOR = new Creator<SuggestDetail>() {
        @Override
        public SuggestDetail createFromParcel(Parcel source) {
            return new SuggestDetail(source);
        }

        @Override
        public SuggestDetail[] newArray(int size) {
            return new SuggestDetail[size];
        }
    };

    /**
     * The complaint's original content: text, images and an optional voice clip.
     */
    public static class ContentBean implements Parcelable {

        private String text;
        private List<ImagesBean> images;
        private VoiceBean voice;

        public String getText() {
            return text;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        public VoiceBean getVoice() {
            return voice;
        }

        public ContentBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.text);
            // The images go as a typed list, so ImagesBean.CREATOR rebuilds them. The voice goes
            // through writeParcelable, so it carries its class name and may be null.
            dest.writeTypedList(this.images);
            dest.writeParcelable(this.voice, flags);
        }

        /**
         * Mirrors writeToParcel: first the text, then the image list, then the voice.
         */
        protected ContentBean(Parcel in) {
            this.text = in.readString();
            this.images = in.createTypedArrayList(ImagesBean.CREATOR);
            this.voice = in.readParcelable(VoiceBean.class.getClassLoader());
        }

        public static final Creator<ContentBean> CREATOR = new Creator<ContentBean>() {
            @Override
            public ContentBean createFromParcel(Parcel source) {
                return new ContentBean(source);
            }

            @Override
            public ContentBean[] newArray(int size) {
                return new ContentBean[size];
            }
        };

        /**
         * One image with a full address and a thumbnail address, written and read as two strings
         * in that order.
         */
        public static class ImagesBean implements Parcelable {

            private String image;
            private String thumb_image;

            public String getImage() {
                return image;
            }

            public String getThumb_image() {
                return thumb_image;
            }

            public ImagesBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.image);
                dest.writeString(this.thumb_image);
            }

            protected ImagesBean(Parcel in) {
                this.image = in.readString();
                this.thumb_image = in.readString();
            }

            public static final Creator<ImagesBean> CREATOR = new Creator<ImagesBean>() {
                @Override
                public ImagesBean createFromParcel(Parcel source) {
                    return new ImagesBean(source);
                }

                @Override
                public ImagesBean[] newArray(int size) {
                    return new ImagesBean[size];
                }
            };
        }

        /**
         * A voice clip: its address and its length as an int.
         */
        public static class VoiceBean implements Parcelable {

            private String url;
            private int length;

            public String getUrl() {
                return url;
            }

            public int getLength() {
                return length;
            }

            public VoiceBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.url);
                // length is written as an int right after the url, and the reader takes it from
                // the same place.
                dest.writeInt(this.length);
            }

            protected VoiceBean(Parcel in) {
                this.url = in.readString();
                this.length = in.readInt();
            }

            public static final Creator<VoiceBean> CREATOR = new Creator<VoiceBean>() {
                @Override
                public VoiceBean createFromParcel(Parcel source) {
                    return new VoiceBean(source);
                }

                @Override
                public VoiceBean[] newArray(int size) {
                    return new VoiceBean[size];
                }
            };
        }
    }

    /**
     * One comment: a name, an avatar, text, an int score, a time and string tags.
     */
    public static class CommentBean implements Parcelable {

        private String name;
        private String avatar_image;
        private String content;
        private int score;
        private String time;
        private List<String> tags;

        public String getName() {
            return name;
        }

        public String getAvatar_image() {
            return avatar_image;
        }

        public String getContent() {
            return content;
        }

        public int getScore() {
            return score;
        }

        public String getTime() {
            return time;
        }

        public List<String> getTags() {
            return tags;
        }

        public CommentBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.avatar_image);
            dest.writeString(this.content);
            dest.writeInt(this.score);
            dest.writeString(this.time);
            // writeStringList writes the tag count and then each string, and createStringArrayList
            // rebuilds the list. A null list comes back null.
            dest.writeStringList(this.tags);
        }

        /**
         * Reads name, avatar, content, score, time and tags in the order writeToParcel wrote them.
         */
        protected CommentBean(Parcel in) {
            this.name = in.readString();
            this.avatar_image = in.readString();
            this.content = in.readString();
            this.score = in.readInt();
            this.time = in.readString();
            this.tags = in.createStringArrayList();
        }

        /**
         * The outer reader passes this CREATOR to createTypedArrayList, so it must stay public
         * static final under this name.
         */
        public static final Creator<CommentBean> CREATOR = new Creator<CommentBean>() {
            @Override
            public CommentBean createFromParcel(Parcel source) {
                return new CommentBean(source);
            }

            @Override
            public CommentBean[] newArray(int size) {
                return new CommentBean[size];
            }
        };
    }
}
