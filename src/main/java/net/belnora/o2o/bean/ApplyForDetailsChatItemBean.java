/*
 * Holds paging info, two int flags and a list of ChatBean items, with the same fields and
 * accessors as ApplyForDetailsChatListBean.
 */
package net.belnora.o2o.bean;

import java.util.List;

import net.belnora.baselibrary.basebean.BaseBean;
import net.belnora.baselibrary.basebean.PageBean;
import net.belnora.o2o.utils.chat.ChatBean;

public class ApplyForDetailsChatItemBean extends BaseBean {

    private PageBean page;
    private int is_delete;
    private int is_success;
    /**
     * Null until set; getItems returns this list itself, so changes made through it change the
     * bean.
     */
    private List<ChatBean> items;

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }


    public int getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(int is_delete) {
        this.is_delete = is_delete;
    }

    public int getIs_success() {
        return is_success;
    }

    public void setIs_success(int is_success) {
        this.is_success = is_success;
    }

    public List<ChatBean> getItems() {
        return items;
    }

    public void setItems(List<ChatBean> items) {
        this.items = items;
    }


}
