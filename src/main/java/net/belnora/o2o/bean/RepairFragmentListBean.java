/*
 * Holds an int prioritize_show_type and a nested StatGroupBean with two lists. All values are only
 * stored and returned through accessors, with nothing computed.
 */
package net.belnora.o2o.bean;

import java.util.List;

import net.belnora.baselibrary.basebean.BaseBean;

public class RepairFragmentListBean extends BaseBean {
    /**
     * stat_group : {"wait_confirm":[],"is_handle":[46,0]}
     * prioritize_show_type : 1
     */

    private int prioritize_show_type;
    /**
     * Null until set, so callers must check it before reaching into either list.
     */
    private StatGroupBean stat_group;

    public int getPrioritize_show_type() {
        return prioritize_show_type;
    }

    public void setPrioritize_show_type(int prioritize_show_type) {
        this.prioritize_show_type = prioritize_show_type;
    }

    public StatGroupBean getStat_group() {
        return stat_group;
    }

    public void setStat_group(StatGroupBean stat_group) {
        this.stat_group = stat_group;
    }

    public static class StatGroupBean {
        /**
         * The element type is left open, so elements come back as whatever the parser chose and
         * need a check or cast before use. is_handle, by contrast, is typed as Integer, so a value
         * such as [46,0] reads as two Integers.
         */
        private List<?> wait_confirm;
        private List<Integer> is_handle;

        public List<?> getWait_confirm() {
            return wait_confirm;
        }

        public void setWait_confirm(List<?> wait_confirm) {
            this.wait_confirm = wait_confirm;
        }

        public List<Integer> getIs_handle() {
            return is_handle;
        }

        public void setIs_handle(List<Integer> is_handle) {
            this.is_handle = is_handle;
        }
    }
}
