/*
 * Plain data holder for one parking card record, with getters and setters only and no parsing,
 * validation, Parcelable support or derived values. The setters accept any value, null included
 * for the object-typed fields, and the getters return the stored references directly.
 */
package net.belnora.o2o.bean;

public class ParkingCardBean {

    /**
     * The numeric ids are 32-bit ints that start at 0 when unset, so a 0 cannot be told apart from
     * a missing value.
     */
    private int id;
    private String stop_card_number;
    private int company_id;
    private int community_id;
    private int room_id;
    private String user_mobile;
    private String car_type;
    /**
     * using_time, create_card_time, use_card_time and created_at are ints, while end_card_time and
     * over_endDate are strings, so values from the two groups cannot be compared without
     * converting one side.
     */
    private int using_time;
    private int create_card_time;
    private String end_card_time;
    private int use_card_time;
    private String remark;
    private int delete;
    private String over_endDate;
    private int created_at;
    /**
     * Declared as Object, so it holds whatever value was set; callers have to check its runtime
     * type before casting it.
     */
    private Object updated_at;
    private String room_info;
    /**
     * status and car_place_status are strings, so compare them with equals; == on strings checks
     * identity, not content.
     */
    private String status;
    /**
     * Kept as a single string, and this class does not split or parse it.
     */
    private String cost_generation_ids;
    private String sport_system;
    /**
     * A double, so adding several prices can carry binary rounding error; for example, 0.1 + 0.2
     * gives 0.30000000000000004.
     */
    private double cost_generation_price;
    /**
     * Stored as an int, and nothing in this class ties it to the item type of
     * ParkingCardMultiItemBean.
     */
    private int has_promotion;

    /**
     * Both car_place fields stay null until set, so callers should expect null for records that
     * lack them.
     */
    private String car_place;
    private String car_place_status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStop_card_number() {
        return stop_card_number;
    }

    public void setStop_card_number(String stop_card_number) {
        this.stop_card_number = stop_card_number;
    }

    public int getCompany_id() {
        return company_id;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    public int getCommunity_id() {
        return community_id;
    }

    public void setCommunity_id(int community_id) {
        this.community_id = community_id;
    }

    public int getRoom_id() {
        return room_id;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }

    public String getCar_type() {
        return car_type;
    }

    public void setCar_type(String car_type) {
        this.car_type = car_type;
    }

    public int getUsing_time() {
        return using_time;
    }

    public void setUsing_time(int using_time) {
        this.using_time = using_time;
    }

    public int getCreate_card_time() {
        return create_card_time;
    }

    public void setCreate_card_time(int create_card_time) {
        this.create_card_time = create_card_time;
    }

    public String getEnd_card_time() {
        return end_card_time;
    }

    public void setEnd_card_time(String end_card_time) {
        this.end_card_time = end_card_time;
    }

    public int getUse_card_time() {
        return use_card_time;
    }

    public void setUse_card_time(int use_card_time) {
        this.use_card_time = use_card_time;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getDelete() {
        return delete;
    }

    public void setDelete(int delete) {
        this.delete = delete;
    }

    public String getOver_endDate() {
        return over_endDate;
    }

    public void setOver_endDate(String over_endDate) {
        this.over_endDate = over_endDate;
    }

    public int getCreated_at() {
        return created_at;
    }

    public void setCreated_at(int created_at) {
        this.created_at = created_at;
    }

    public Object getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(Object updated_at) {
        this.updated_at = updated_at;
    }

    public String getRoom_info() {
        return room_info;
    }

    public void setRoom_info(String room_info) {
        this.room_info = room_info;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCost_generation_ids() {
        return cost_generation_ids;
    }

    public void setCost_generation_ids(String cost_generation_ids) {
        this.cost_generation_ids = cost_generation_ids;
    }

    public String getSport_system() {
        return sport_system;
    }

    public void setSport_system(String sport_system) {
        this.sport_system = sport_system;
    }

    public double getCost_generation_price() {
        return cost_generation_price;
    }

    public void setCost_generation_price(double cost_generation_price) {
        this.cost_generation_price = cost_generation_price;
    }

    public int getHas_promotion() {
        return has_promotion;
    }

    public void setHas_promotion(int has_promotion) {
        this.has_promotion = has_promotion;
    }

    public String getCar_place() {
        return car_place;
    }

    public void setCar_place(String car_place) {
        this.car_place = car_place;
    }

    public String getCar_place_status() {
        return car_place_status;
    }

    public void setCar_place_status(String car_place_status) {
        this.car_place_status = car_place_status;
    }
}
