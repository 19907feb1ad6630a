/*
 * Describes an available app update and can be passed between Android components as a Parcelable.
 * writeToParcel and the protected Parcel constructor must handle the same fields in the same
 * order, and CREATOR uses that constructor to rebuild instances.
 */
package net.belnora.o2o.bean;

import android.os.Parcel;
import android.os.Parcelable;

import net.belnora.baselibrary.basebean.BaseBean;

public class UpdateBean extends BaseBean implements Parcelable {

    /**
     * auto_update                            //是否强制升级自动跳转
     * version                                 //版本号
     * update_url          //新版本下载地址
     * version_desc                                              //更新内容
     * version_title                             //更新内容 标题
     */

    private String name;
    private int auto_update;
    private String version;
    private String update_url;
    private String version_desc;
    private String version_title;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAuto_update() {
        return auto_update;
    }

    public void setAuto_update(int auto_update) {
        this.auto_update = auto_update;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUpdate_url() {
        return update_url;
    }

    public void setUpdate_url(String update_url) {
        this.update_url = update_url;
    }

    public String getVersion_desc() {
        return version_desc;
    }

    public void setVersion_desc(String version_desc) {
        this.version_desc = version_desc;
    }

    public String getVersion_title() {
        return version_title;
    }

    public void setVersion_title(String version_title) {
        this.version_title = version_title;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is one string, one int, then four strings. The read side must follow it
        // exactly, or values land in the wrong fields or the reads fail. Only the six fields
        // declared here go into the parcel.
        dest.writeString(this.name);
        dest.writeInt(this.auto_update);
        dest.writeString(this.version);
        dest.writeString(this.update_url);
        dest.writeString(this.version_desc);
        dest.writeString(this.version_title);
    }

    /**
     * Kept explicitly because declaring the Parcel constructor removes the implicit no-argument
     * one.
     */
    public UpdateBean() {
    }

    protected UpdateBean(Parcel in) {
        this.name = in.readString();
        this.auto_update = in.readInt();
        this.version = in.readString();
        this.update_url = in.readString();
        this.version_desc = in.readString();
        this.version_title = in.readString();
    }

    /**
     * Android looks up a public static field named CREATOR to unparcel this type; newArray only
     * allocates a null-filled array of the requested size.
     */
    public static final Parcelable.Creator<UpdateBean> CREATOR = new Parcelable.Creator<UpdateBean>() {
        @Override
        public UpdateBean createFromParcel(Parcel source) {
            return new UpdateBean(source);
        }

        @Override
        public UpdateBean[] newArray(int size) {
            return new UpdateBean[size];
        }
    };
}
