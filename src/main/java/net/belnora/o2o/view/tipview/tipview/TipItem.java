package net.belnora.o2o.view.tipview.tipview;

/**
 * One action of a tip bubble, shown by its title.
 */
public class TipItem {

    private String title;

    public TipItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
