package net.belnora.o2o.ui.piles.bean;

public class UploadImage {

    private String id;

    public String getId() {
        return id;
    }
}
