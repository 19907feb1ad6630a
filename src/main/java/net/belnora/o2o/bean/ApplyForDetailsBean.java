/*
 * Read-only holder for one join request: applicant name and mobile, community, application and
 * pass reasons, a time string and an integer status. It has getters only, and it returns the time
 * and status raw, with no parsing or mapping.
 */
package net.belnora.o2o.bean;

/**
 * Answer of `GET joinCommunityItem`; fields are named as the JSON keys.
 */
public class ApplyForDetailsBean {

    private String name;
    private String mobile;
    private String community_name;
    private String application_reason;
    private String pass_reason;
    private String add_time;
    private int status;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCommunity_name() {
        return community_name;
    }

    public String getApplication_reason() {
        return application_reason;
    }

    public String getPass_reason() {
        return pass_reason;
    }

    public String getAdd_time() {
        return add_time;
    }

    public int getStatus() {
        return status;
    }
}
