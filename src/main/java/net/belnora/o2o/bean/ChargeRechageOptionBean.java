/*
 * Holds a charge text, a discount string and a list of options, each with an id and two
 * charging-time strings. The selected flag on each option is the only mutable state, so a list of
 * options can track which one is chosen.
 */
package net.belnora.o2o.bean;

import java.util.List;

/**
 * Answer of `GET chargeOncePayOption`; fields are named as the JSON keys.
 */
public class ChargeRechageOptionBean {

    private String charge_text;
    private String vip_discount;
    private List<ChooseOptionBean> option_min;

    public String getCharge_text() {
        return charge_text;
    }

    public String getVip_discount() {
        return vip_discount;
    }

    public List<ChooseOptionBean> getOption_min() {
        return option_min;
    }

    public static class ChooseOptionBean {

        private int id;
        private String charging_time;
        private String charging_time_text;
        private boolean selected;

        public int getId() {
            return id;
        }

        public String getCharging_time() {
            return charging_time;
        }

        public String getCharging_time_text() {
            return charging_time_text;
        }

        public boolean isSelected() {
            return selected;
        }

        /**
         * Nothing here clears the other options, so keeping a single selection means unsetting the
         * rest in the caller.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
