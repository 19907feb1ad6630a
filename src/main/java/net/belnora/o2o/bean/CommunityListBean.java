/*
 * Holds a list of communities and the id of the one to show first. Each entry has a name, an id, a
 * stat group typed from the spinner PopupInfo model, and a list of stat ids.
 */
package net.belnora.o2o.bean;

import java.util.List;

import net.belnora.baselibrary.basebean.BaseBean;
import net.belnora.o2o.view.spinner.PopupInfo;

public class CommunityListBean extends BaseBean {


    private List<CommunityListBeans> community_list;

    public int getPriority_show_community_id() {
        return priority_show_community_id;
    }

    public void setPriority_show_community_id(int priority_show_community_id) {
        this.priority_show_community_id = priority_show_community_id;
    }

    /**
     * An int, so it is 0 when absent; nothing here checks that it matches an id in community_list.
     */
    private int priority_show_community_id;

    public List<CommunityListBeans> getCommunity_list() {
        return community_list;
    }

    public void setCommunity_list(List<CommunityListBeans> community_list) {
        this.community_list = community_list;
    }

    /**
     * Static, so it can be created without an outer CommunityListBean.
     */
    public static class CommunityListBeans {

        private String name;
        private int id;
        /**
         * Reuses the nested StatGroupBean type from PopupInfo, so a change to that class changes
         * the shape of this bean.
         */
        private PopupInfo.ItemsBean.StatGroupBean stat_group;
        private List<Integer> stat_ids;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public PopupInfo.ItemsBean.StatGroupBean getStat_group() {
            return stat_group;
        }

        public void setStat_group(PopupInfo.ItemsBean.StatGroupBean stat_group) {
            this.stat_group = stat_group;
        }

        public List<Integer> getStat_ids() {
            return stat_ids;
        }

        public void setStat_ids(List<Integer> stat_ids) {
            this.stat_ids = stat_ids;
        }
    }

}
