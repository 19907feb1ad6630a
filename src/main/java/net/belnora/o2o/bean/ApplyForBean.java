package net.belnora.o2o.bean;

public class ApplyForBean {

    private String name;

    public String getName() {
        return name;
    }
}
