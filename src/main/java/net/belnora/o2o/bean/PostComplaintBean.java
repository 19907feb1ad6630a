/*
 * Holds a complaint rating to be sent: setters fill the id, score, content and tag ids, and no
 * getter reads them back.
 */
package net.belnora.o2o.bean;

import java.util.List;

public class PostComplaintBean {

    private int id;
    private int score;
    private String content;
    private List<Integer> tags;

    public void setId(int id) {
        this.id = id;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTags(List<Integer> tags) {
        this.tags = tags;
    }
}
