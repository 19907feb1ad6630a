/*
 * Carries one integer for payment and one integer list each for repair, join_community, bulletin,
 * news, complaint and guest. Values are filled from outside and read back through plain accessors;
 * the class adds only these fields and accessors to BaseBean.
 */
package net.belnora.o2o.bean;

import java.util.List;

import net.belnora.baselibrary.basebean.BaseBean;

public class RedPointBean extends BaseBean {
    /**
     * repair : []
     * payment : 0
     */

    private int payment;
    /**
     * Each list field stays null until it is set. Getters hand back the stored list itself, so a
     * caller that iterates or reads size must check for null first, and any change it makes to the
     * list is seen here too.
     */
    private List<Integer> repair;
    private List<Integer> join_community;
    private List<Integer> bulletin;
    private List<Integer> news;
    private List<Integer> complaint;
    private List<Integer> guest;

    public List<Integer> getGuest() {
        return guest;
    }

    public void setGuest(List<Integer> guest) {
        this.guest = guest;
    }

    public int getPayment() {
        return payment;
    }

    public void setPayment(int payment) {
        this.payment = payment;
    }

    public List<Integer> getComplaint() {
        return complaint;
    }

    public void setComplaint(List<Integer> complaint) {
        this.complaint = complaint;
    }

    public List<Integer> getRepair() {
        return repair;
    }

    public void setRepair(List<Integer> repair) {
        this.repair = repair;
    }

    public List<Integer> getJoin_community() {
        return join_community;
    }

    public void setJoin_community(List<Integer> join_community) {
        this.join_community = join_community;
    }

    public List<Integer> getBulletin() {
        return bulletin;
    }

    public void setBulletin(List<Integer> bulletin) {
        this.bulletin = bulletin;
    }

    public List<Integer> getNews() {
        return news;
    }

    public void setNews(List<Integer> news) {
        this.news = news;
    }


}
