/*
 * A mutable section of a parking-cost list: a year label, a count and a price for the section, and
 * its rows. Nothing here derives count or price from the list, so whoever calls the setters must
 * keep them consistent with the rows.
 */
package net.belnora.o2o.bean;

import java.util.List;

public class ParkingCostDetailSection {

    private String year;
    private int count;
    /**
     * Summing prices as doubles can carry binary rounding. For example, 0.1 + 0.2 gives
     * 0.30000000000000004, so totals need rounding before display.
     */
    private double price;
    private List<ItemsBean> list;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public List<ItemsBean> getList() {
        return list;
    }

    public void setList(List<ItemsBean> list) {
        this.list = list;
    }

    public static class ItemsBean {

        private String title;
        private String date;
        private double price;
        /**
         * Kept apart from price. Nothing here adds the two, so a row total has to be computed by
         * the caller.
         */
        private double penaltyPrice;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getPenaltyPrice() {
            return penaltyPrice;
        }

        public void setPenaltyPrice(double penaltyPrice) {
            this.penaltyPrice = penaltyPrice;
        }
    }
}
