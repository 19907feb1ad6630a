/*
 * Groups what a parking payment works from: a list of CostGenerationInfo charge rows, one
 * StopCarRecieveInfo summary and three id strings. The outer class and both nested classes are
 * plain mutable holders with no Parcelable support and no logic. Every value, totals included,
 * comes from whoever fills them, and every getter hands back the stored reference.
 * StopCarRecieveInfo keeps repeated values in several arrays plus a list of cost ids, while
 * CostGenerationInfo keeps one charge per object.
 */
package net.belnora.o2o.bean;

import java.util.List;

public class ParkingPayDetail {

    /**
     * May be null until set; nothing here creates a default list.
     */
    private List<CostGenerationInfo> costGenerationInfo;
    /**
     * The id collections at this level are single strings; this class does no splitting or
     * joining, so their separator and format are whatever the producer used.
     */
    private String cost_generation_ids;
    private String stop_recieve_ids;
    private StopCarRecieveInfo stopCarRecieveInfo;

    public StopCarRecieveInfo getStopCarRecieveInfo() {
        return stopCarRecieveInfo;
    }

    public void setStopCarRecieveInfo(StopCarRecieveInfo stopCarRecieveInfo) {
        this.stopCarRecieveInfo = stopCarRecieveInfo;
    }

    public List<CostGenerationInfo> getCostGenerationInfo() {
        return costGenerationInfo;
    }

    public void setCostGenerationInfo(List<CostGenerationInfo> costGenerationInfo) {
        this.costGenerationInfo = costGenerationInfo;
    }

    public String getCost_generation_ids() {
        return cost_generation_ids;
    }

    public void setCost_generation_ids(String cost_generation_ids) {
        this.cost_generation_ids = cost_generation_ids;
    }

    public String getStop_recieve_ids() {
        return stop_recieve_ids;
    }

    public void setStop_recieve_ids(String stop_recieve_ids) {
        this.stop_recieve_ids = stop_recieve_ids;
    }

    /**
     * Declared after the accessors above but otherwise the same kind of field; its position in the
     * source has no effect on behaviour.
     */
    private String stop_recieve_cost_ids;

    public String getStop_recieve_cost_ids() {
        return stop_recieve_cost_ids;
    }

    public void setStop_recieve_cost_ids(String stop_recieve_cost_ids) {
        this.stop_recieve_cost_ids = stop_recieve_cost_ids;
    }

    /**
     * Summarises the stop-car charges for one card and room, with repeated values held in arrays
     * and a list.
     */
    public static class StopCarRecieveInfo{

        private int id;
        private int community_id;
        private String stop_card_number;
        private int room_id;
        private int company_id;
        private String cost_name;
        /**
         * Cost ids are a List of Long here, unlike the String id fields on the outer class.
         */
        private List<Long> stop_car_cost_id;
        /**
         * penalty_price, title, stop_car_recieve_price and stop_car_recieve_date are separate
         * arrays, and nothing in this class keeps them the same length, so code that reads them by
         * a shared index must check each length first.
         */
        private double[] penalty_price;
        private String[] title;
        private double[] stop_car_recieve_price;
        private String[] stop_car_recieve_date;
        private String company_name;
        private String community_name;
        private String room_name;
        /**
         * The total fields are stored as given and are never recomputed from the arrays; for
         * prices 10.0 and 15.5 the total reads 25.5 only if the producer set it so.
         */
        private double total_stop_car_recieve_price;
        private String total_stop_car_recieve_date;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCommunity_id() {
            return community_id;
        }

        public void setCommunity_id(int community_id) {
            this.community_id = community_id;
        }

        public String getStop_card_number() {
            return stop_card_number;
        }

        public void setStop_card_number(String stop_card_number) {
            this.stop_card_number = stop_card_number;
        }

        public int getRoom_id() {
            return room_id;
        }

        public void setRoom_id(int room_id) {
            this.room_id = room_id;
        }

        public int getCompany_id() {
            return company_id;
        }

        public void setCompany_id(int company_id) {
            this.company_id = company_id;
        }

        public String getCost_name() {
            return cost_name;
        }

        public void setCost_name(String cost_name) {
            this.cost_name = cost_name;
        }

        public List<Long> getStop_car_cost_id() {
            return stop_car_cost_id;
        }

        public void setStop_car_cost_id(List<Long> stop_car_cost_id) {
            this.stop_car_cost_id = stop_car_cost_id;
        }

        /**
         * Array getters and setters pass the array itself, so writing into a returned array
         * changes this object's data.
         */
        public double[] getPenalty_price() {
            return penalty_price;
        }

        public void setPenalty_price(double[] penalty_price) {
            this.penalty_price = penalty_price;
        }

        public String[] getTitle() {
            return title;
        }

        public void setTitle(String[] title) {
            this.title = title;
        }

        public double[] getStop_car_recieve_price() {
            return stop_car_recieve_price;
        }

        public void setStop_car_recieve_price(double[] stop_car_recieve_price) {
            this.stop_car_recieve_price = stop_car_recieve_price;
        }

        public String[] getStop_car_recieve_date() {
            return stop_car_recieve_date;
        }

        public void setStop_car_recieve_date(String[] stop_car_recieve_date) {
            this.stop_car_recieve_date = stop_car_recieve_date;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getCommunity_name() {
            return community_name;
        }

        public void setCommunity_name(String community_name) {
            this.community_name = community_name;
        }

        public String getRoom_name() {
            return room_name;
        }

        public void setRoom_name(String room_name) {
            this.room_name = room_name;
        }

        public double getTotal_stop_car_recieve_price() {
            return total_stop_car_recieve_price;
        }

        public void setTotal_stop_car_recieve_price(double total_stop_car_recieve_price) {
            this.total_stop_car_recieve_price = total_stop_car_recieve_price;
        }

        public String getTotal_stop_car_recieve_date() {
            return total_stop_car_recieve_date;
        }

        public void setTotal_stop_car_recieve_date(String total_stop_car_recieve_date) {
            this.total_stop_car_recieve_date = total_stop_car_recieve_date;
        }
    }

    /**
     * One charge row; price is a double while penalty is an int, so penalty cannot hold a
     * fractional amount.
     */
    public static class CostGenerationInfo {

        private int project_id;
        /**
         * order_id is an int here but a long in ParkingCostDetailBean, so values above
         * Integer.MAX_VALUE fit only there.
         */
        private int order_id;
        private String cost_ids;
        /**
         * is_pay_off is an int flag whose values this class never interprets.
         */
        private int is_pay_off;
        private int company_id;
        private int penalty;
        private double price;
        private String room_name;
        private int client_id;
        private String receive_date;
        private String company_name;
        private int room_id;
        private String community_name;

        public int getProject_id() {
            return project_id;
        }

        public void setProject_id(int project_id) {
            this.project_id = project_id;
        }

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public String getCost_ids() {
            return cost_ids;
        }

        public void setCost_ids(String cost_ids) {
            this.cost_ids = cost_ids;
        }

        public String getReceive_date() {
            return receive_date;
        }

        public void setReceive_date(String receive_date) {
            this.receive_date = receive_date;
        }

        public int getClient_id() {
            return client_id;
        }

        public void setClient_id(int client_id) {
            this.client_id = client_id;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getIs_pay_off() {
            return is_pay_off;
        }

        public void setIs_pay_off(int is_pay_off) {
            this.is_pay_off = is_pay_off;
        }

        public int getCompany_id() {
            return company_id;
        }

        public void setCompany_id(int company_id) {
            this.company_id = company_id;
        }

        public int getPenalty() {
            return penalty;
        }

        public void setPenalty(int penalty) {
            this.penalty = penalty;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public int getRoom_id() {
            return room_id;
        }

        public void setRoom_id(int room_id) {
            this.room_id = room_id;
        }

        public String getCommunity_name() {
            return community_name;
        }

        public void setCommunity_name(String community_name) {
            this.community_name = community_name;
        }

        public String getRoom_name() {
            return room_name;
        }

        public void setRoom_name(String room_name) {
            this.room_name = room_name;
        }
    }
}
