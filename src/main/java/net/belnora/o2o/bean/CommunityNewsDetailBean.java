package net.belnora.o2o.bean;

public class CommunityNewsDetailBean {

    private String html;

    public String getHtml() {
        return html;
    }
}
