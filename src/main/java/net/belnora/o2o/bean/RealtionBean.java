package net.belnora.o2o.bean;

/**
 * One family relation the user can pick when adding a member.
 */
public class RealtionBean {

    private String relation;
    private boolean selected;

    public RealtionBean(String relation) {
        this.relation = relation;
    }

    public String getRelation() {
        return relation;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
