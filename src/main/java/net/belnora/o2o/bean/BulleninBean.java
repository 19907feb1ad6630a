/*
 * Read-only holder of six string fields and a list of comment entries. CommentBean declares no
 * fields or methods, so each element of the comment list holds no data.
 */
package net.belnora.o2o.bean;

import java.util.List;

public class BulleninBean {

    private String name;
    private String img;
    private String time;
    private String type;
    private String contect;
    private String is_obatain;
    private List<CommentBean> comment;

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public String getContect() {
        return contect;
    }

    public String getIs_obatain() {
        return is_obatain;
    }

    public List<CommentBean> getComment() {
        return comment;
    }

    public static class CommentBean {
    }
}
