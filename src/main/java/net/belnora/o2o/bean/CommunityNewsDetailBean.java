package net.belnora.o2o.bean;

/**
 * Answer of `GET communityNewsDetail`; fields are named as the JSON keys.
 */
public class CommunityNewsDetailBean {

    private String html;

    public String getHtml() {
        return html;
    }
}
