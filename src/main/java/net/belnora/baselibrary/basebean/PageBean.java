/*
 * Serializable paging info holding the current page and the total. The accessors keep the
 * snake_case field names, such as getCurrent_page.
 */
package net.belnora.baselibrary.basebean;

import java.io.Serializable;

/**
 * 分页信息：当前页和总页数
 */
public class PageBean implements Serializable {
    private int current_page;
    private int total;

    public int getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
