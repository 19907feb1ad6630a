package net.belnora.o2o.jpush;

public class JPushExtras {

    private String module;
    private int type;
    private String data;

    @Override
    public String toString() {
        return "JPushExtras{module='" + module + "', type=" + type + ", data='" + data + "'}";
    }

    public String getModule() {
        return module;
    }

    public int getType() {
        return type;
    }

    public String getData() {
        return data;
    }
}
