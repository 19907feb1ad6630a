/*
 * Holds the string keys of Intent extras; LoginActivity reads appStartFlag to decide whether to
 * check for updates.
 */
package net.belnora.o2o.ui.startApp.keys;

public class StartAppKeys {

    public static class Flags {

        public static final String
                appStartFlag = "isAppStart",
                chargeStateListFlag = "isGetChargeStateList",
                redPacketFlag = "isShowRedPacket";
    }
}
