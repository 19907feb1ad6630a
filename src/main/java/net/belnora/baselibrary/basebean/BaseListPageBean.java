/*
 * Serializable holder for one page of a list: the page information and that page's items, both
 * null until set. Serializing it needs the values in both fields to be serializable as well.
 */
package net.belnora.baselibrary.basebean;

import java.io.Serializable;
import java.util.List;

/**
 * 分页列表：page 和 items
 */
public class BaseListPageBean<T> implements Serializable {
    private PageBean page;
    private List<T> items;

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }
}
