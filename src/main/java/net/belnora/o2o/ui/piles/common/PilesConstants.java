/*
 * Groups the integer codes, Intent extra keys and page addresses used by the charging-pile screens
 * into static nested classes that act only as namespaces. Codes are plain ints rather than enums,
 * so nothing stops a value from one group being passed where another is expected;
 * PayType.PAY_BY_CARD and PayResult.PAY_CARD are both 3, for example. Every field except
 * ServiceInfo.SERVICE_PHONE is a static final constant, so its value is copied into each class
 * that reads it, and changing it requires rebuilding those classes.
 */
package net.belnora.o2o.ui.piles.common;

public class PilesConstants {
    /**
     * Values jump from 2 to 6, so they are not a dense range and cannot serve as array positions.
     */
    public static class SourceType {
        public static final int SOURCE_HOME = 0;
        public static final int SOURCE_MY_PILES = 1;
        public static final int SOURCE_WALLET = 2;
        public static final int SOURCE_MONTH_CARD = 6;
        public static final int SOURCE_ORDER = 7;
    }

    public static class ViewMode {
        public static final int VIEW_LIST = 0;
        public static final int VIEW_GRID = 1;
    }

    public static class ItemLimit {
        public static final int MIN_ITEMS = 10;
    }

    public static class ListLimit {
        public static final int MAX_ITEMS = 10;
    }

    public static class ListMode {
        public static final int LIST_SINGLE_SELECT = 0;
        public static final int LIST_MULTI_SELECT = 1;
    }

    /**
     * PayType below and PayResult both use 0 to 3 with different meanings, so compare each field
     * only against its own group.
     */
    public static class PayType {
        public static final int PAY_SINGLE = 0;
        public static final int PAY_MONTH_CARD = 1;
        public static final int PAY_BY_WALLET = 2;
        public static final int PAY_BY_CARD = 3;
    }

    /**
     * PAY_UNKNOWN is -1, outside the 0 to 4 range of the named channels.
     */
    public static class PayResult {
        public static final int PAY_WALLET = 0;
        public static final int PAY_ALIPAY = 1;
        public static final int PAY_WECHAT = 2;
        public static final int PAY_CARD = 3;
        public static final int PAY_BALANCE = 4;
        public static final int PAY_UNKNOWN = -1;
    }

    /**
     * REFUND_NONE is -1 and the refund kinds start at 1. No member is 0, so a field left at Java's
     * default 0 matches none of them.
     */
    public static class RefundType {
        public static final int REFUND_NONE = -1;
        public static final int REFUND_ONE_TIME = 1;
        public static final int REFUND_PARTIAL = 2;
        public static final int REFUND_FULL = 3;
    }

    /**
     * ToggleState here and SwitchState below both map off or disabled to 0 and on or enabled to 1,
     * so an unset int field reads as off.
     */
    public static class ToggleState {
        public static final int TOGGLE_OFF = 0;
        public static final int TOGGLE_ON = 1;
    }

    /**
     * OrderStatus runs 0 to 3 in steps of one, while OrderState below uses its own numbering. The
     * two groups are not interchangeable.
     */
    public static class OrderStatus {
        public static final int ORDER_UNPAID = 0;
        public static final int ORDER_PAID = 1;
        public static final int ORDER_REFUNDING = 2;
        public static final int ORDER_REFUNDED = 3;
    }

    /**
     * RESULT_ERROR is negative and RESULT_NONE is 0, so a default-initialized int reads as
     * RESULT_NONE, not as an error.
     */
    public static class ResultCode {
        public static final int RESULT_ERROR = -1;
        public static final int RESULT_NONE = 0;
        public static final int RESULT_SUCCESS = 1;
        public static final int RESULT_PENDING = 2;
    }

    public static class OrderState {
        public static final int STATE_PENDING_PAY = 0;
        public static final int STATE_CANCELED = 2;
        public static final int STATE_CHARGING = STATE_CANCELED;
        public static final int STATE_DONE = 5;
        public static final int STATE_WAIT_REFUND = 6;
        public static final int STATE_REFUNDED = 7;
        public static final int STATE_EXPIRED = 8;
    }

    /**
     * ERR_OK is 0, the value an unset int holds, so a code that was never assigned reads as
     * ERR_OK.
     */
    public static class ErrorCode {
        public static final int ERR_OK = 0;
        public static final int ERR_WARN = 1;
        public static final int ERR_FAIL = 2;
        public static final int ERR_UNKNOWN = -1;
    }

    /**
     * Zero-based: TAB_ONE is 0 and TAB_THREE is 2.
     */
    public static class TabType {
        public static final int TAB_ONE = 0;
        public static final int TAB_TWO = 1;
        public static final int TAB_THREE = 2;
    }

    /**
     * Zero-based, one value per step: STEP_n equals n minus 1, so STEP_FOUR is 3 and STEP_SEVEN is
     * 6.
     */
    public static class ChargeFlow {
        public static final int STEP_ONE = 0;
        public static final int STEP_TWO = 1;
        public static final int STEP_THREE = 2;
        public static final int STEP_FOUR = 3;
        public static final int STEP_FIVE = 4;
        public static final int STEP_SIX = 5;
        public static final int STEP_SEVEN = 6;
    }

    /**
     * Split by sign: the two negative values are error and cancel, the two positive ones are
     * confirm and tip, and 0 belongs to none of them.
     */
    public static class DialogType {
        public static final int DIALOG_ERROR = -2;
        public static final int DIALOG_CANCEL = -1;
        public static final int DIALOG_CONFIRM = 1;
        public static final int DIALOG_TIP = 2;
    }

    public static class ActionType {
        public static final int ACTION_VIEW = 0;
        public static final int ACTION_EDIT = 1;
        public static final int ACTION_DELETE = 2;
    }

    /**
     * Keys for Intent extras. A key matches only the exact same string, and the spellings mix
     * camelCase, snake_case and capitals, so pass these constants rather than retyping literals. A
     * value is not derived from its constant's name, as EXTRA_CHARGE_NAME holding mChargeName
     * shows.
     */
    public static class IntentKey {
        public static final String EXTRA_DEVICE_NAME = "deviceName";
        public static final String EXTRA_QR_CODE = "QRCode";
        public static final String EXTRA_TYPE = "Type";
        public static final String EXTRA_CHARGE_LIST_BEAN = "ChargeListBean";
        public static final String EXTRA_COMMUNITY_ID = "community_id";
        public static final String EXTRA_COMMUNITY_NAME = "community_name";
        public static final String EXTRA_ROOM_ID = "room_id";
        public static final String EXTRA_ROOM_NAME = "room_name";
        public static final String EXTRA_MONTH_CARD_STATUS = "month_card_status";
        public static final String EXTRA_MESSAGE = "message";
        public static final String EXTRA_IS_START_MONTH_CHARGE = "is_start_month_charge";
        public static final String EXTRA_IS_SELECTED_OTHER_PORT = "is_selected_other_port";
        public static final String EXTRA_CHARGE_ENTRANCE_TYPE = "charge_entrance_type";
        public static final String EXTRA_CHARGE_NAME = "mChargeName";
        public static final String EXTRA_IS_GO_PILE_HOME = "isGoPileHome";

        public static final String EXTRA_DEVICE_ID = "device_id";
        public static final String EXTRA_PORT = "port";

        public static final String EXTRA_CARD_NUM = "cardNum";
        public static final String EXTRA_ADD_MONTH_CARD_TYPE = "addMonthCardType";
        public static final String EXTRA_IS_START_CHARGE_NOW = "isStartChargeNow";

        public static final String EXTRA_CHARGE_TYPE = "chargeType";

        public static final String EXTRA_USEFUL_TIME = "usefulTime";

        public static final String EXTRA_RETURN_CHARGE_ACTIVITY_TYPE = "return_charge_activity_type";

        public static final String EXTRA_CARD_RECHARGE_MONEY = "card_recharge_money";
        public static final String EXTRA_IS_USED_CHARGE = "isUsedCharge";
        public static final String EXTRA_MONTH_CARD_PRICE = "monthCardPrice";

        public static final String EXTRA_ADD_MONTH_CARD_ACTIVITY_FROM = "addMonthCardActivityFrom";
        public static final String EXTRA_FROM_WHERE = "fromWhere";

        public static final String EXTRA_WALLET_CHARGE_FROM = "walletChargeFrom";
        public static final String EXTRA_MY_PILES_FROM = "myPilesFrom";

        public static final String EXTRA_BUY_PILES_TO_ALT = "buyPilesTo";
        public static final String EXTRA_TO_WHERE = "toWhere";

        public static final String EXTRA_GOODS_ID_ALT = "goodsId";

        public static final String EXTRA_BUY_PILES_STATUS = "buyPilesStatus";

        public static final String EXTRA_GOODS_ID = "goodsId";
        public static final String EXTRA_BUY_PILES_TO = "buyPilesTo";

        public static final String EXTRA_ADDRESS = "address";
        public static final String EXTRA_WEB_VIEW_URL = "webView_url";
        public static final String EXTRA_DIALOG_URL = "dialogUrl";
        public static final String EXTRA_DIALOG_TITLE = "dialogTitle";

        public static final String EXTRA_INSUFFICIENT_BALANCE_TITLE_TYPE = "InsufficientBalanceTitleType";
        public static final String EXTRA_LOWEST_CONSUMPTION_HEADER = "lowestConsumptionHeader";
        public static final String EXTRA_LOWEST_CONSUMPTION_TITLE = "lowestConsumptionTitle";
        public static final String EXTRA_RENEW_FROM = "renewFrom";

        public static final String EXTRA_MONTH_CARD_WALLET_CHARGE = "monthCardWalletCharge";

        public static final String EXTRA_WALLET_ID = "walletId";

        public static final String EXTRA_START_FROM_MY_PILES = "isStartFromMyPiles";

        public static final String EXTRA_RECORD_ID = "recordId";
        public static final String EXTRA_IS_SINGLE_CHARGE = "isSingleCharge";

        public static final String EXTRA_IS_OPEN_VIP_ADVER = "isOpenVipAdver";
    }

    /**
     * Not final, so SERVICE_PHONE is read at run time and can be reassigned; any code reading it
     * afterwards sees the new number.
     */
    public static class ServiceInfo {
        public static String SERVICE_PHONE = "0000-0000000";
    }

    public static class SwitchState {
        public static final int SWITCH_DISABLED = 0;
        public static final int SWITCH_ENABLED = 1;
    }

    /**
     * Each is a complete address used as it stands; no base address is joined to them here.
     */
    public static class WebUrl {
        public static final String BAIDU_URL = "https://www.baidu.com";
        public static final String FINANCE_URL = "https://service.example/template/chargeDeviceFinance.html";
        public static final String SHORT_TIME_URL = "https://service.example/template/chargeTimeShort.html";
        public static final String COMMITMENT_URL = "https://service.example/template/chargeDeviceCommitment.html";
        public static final String REFUND_URL = "https://service.example/template/refundProcess.html"; //退款流程
    }

    public static class ChargeStep {
        public static final int STEP_START = 0;
        public static final int STEP_PREPARE = 3;
        public static final int STEP_WAIT = 2;
        public static final int STEP_RUNNING = 4;
        public static final int STEP_STOP = 5;
        public static final int STEP_END = 6;
    }

    /**
     * MODE_PAID is 0, so a default int means paid mode.
     */
    public static class ChargeMode {
        public static final int MODE_PAID = 0;
        public static final int MODE_FREE = 1;
    }

    /**
     * CHARGE_IDLE is 0, and the other four states follow from 1 to 4.
     */
    public static class ChargeState {
        public static final int CHARGE_IDLE = 0;
        public static final int CHARGE_CHARGING = 1;
        public static final int CHARGE_FINISHED = 2;
        public static final int CHARGE_FAILED = 3;
        public static final int CHARGE_CANCELLED = 4;
    }

    /**
     * NOT_BOUND is 0, the default for an unset int; BOUND is 1 and EXPIRED is 2.
     */
    public static class MonthCardStatus {
        public static final int MONTH_CARD_NOT_BOUND = 0;
        public static final int MONTH_CARD_BOUND = 1;
        public static final int MONTH_CARD_EXPIRED = 2;
    }
}
