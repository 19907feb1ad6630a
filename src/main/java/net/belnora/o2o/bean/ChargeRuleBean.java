package net.belnora.o2o.bean;

import java.util.List;

/**
 * Answer of `GET chargeExplain`; fields are named as the JSON keys.
 */
public class ChargeRuleBean {

    private List<ChargeRuleItemBean> powerMin;

    public List<ChargeRuleItemBean> getPowerMin() {
        return powerMin;
    }

    public static class ChargeRuleItemBean {

        private String power;
        private String min;

        public String getPower() {
            return power;
        }

        public String getMin() {
            return min;
        }
    }
}
