package net.belnora.o2o.ui.piles.bean;

/**
 * Answer of `POST userMessage/setImg?mode=cloudspider`; fields are named as the JSON keys.
 */
public class UploadImage {

    private String id;

    public String getId() {
        return id;
    }
}
