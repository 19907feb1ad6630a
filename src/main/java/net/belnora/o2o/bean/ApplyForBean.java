package net.belnora.o2o.bean;

/**
 * Answer of `GET joinCommunityInfo`; fields are named as the JSON keys.
 */
public class ApplyForBean {

    private String name;

    public String getName() {
        return name;
    }
}
