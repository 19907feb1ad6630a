/*
 * Holds a single string field, base_image, with a getter and setter.
 */
package net.belnora.o2o.bean;

public class CaptchaBean {

    private String base_image;

    public String getBase_image() {
        return base_image;
    }

    public void setBase_image(String base_image) {
        this.base_image = base_image;
    }
}
