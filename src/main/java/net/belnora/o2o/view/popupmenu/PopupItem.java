package net.belnora.o2o.view.popupmenu;

/**
 * One row of a popup menu: an icon and its text.
 */
public class PopupItem {

    private int resId;
    private String text;

    public PopupItem(int resId, String text) {
        this.resId = resId;
        this.text = text;
    }

    public int getResId() {
        return resId;
    }

    public String getText() {
        return text;
    }
}
