package net.belnora.o2o.bean;

/**
 * One entry of the home page's property service grid: its title, its icon and whether it shows a
 * red dot.
 */
public class PropertyService {

    private String title;
    private int resId;
    private boolean showRedPoint;

    public PropertyService(String title, int resId) {
        this.title = title;
        this.resId = resId;
    }

    public String getTitle() {
        return title;
    }

    public int getResId() {
        return resId;
    }

    public boolean isShowRedPoint() {
        return showRedPoint;
    }

    public void setShowRedPoint(boolean showRedPoint) {
        this.showRedPoint = showRedPoint;
    }
}
