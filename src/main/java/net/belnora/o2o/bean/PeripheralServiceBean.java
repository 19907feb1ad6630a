package net.belnora.o2o.bean;

public class PeripheralServiceBean {

    private String name;
    private String mobile;
    private String title_image;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getTitle_image() {
        return title_image;
    }
}
