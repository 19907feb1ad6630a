package net.belnora.o2o.bean;

/**
 * Answer of `GET NeighbourhoodList`; fields are named as the JSON keys.
 */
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
