/*
 * Wraps two lists of door entries and defines the entry type, which can be passed between Android
 * components as a Parcelable. Each entry carries string identifiers, addresses, dates and device
 * fields, a use counter, and two boolean flags, isCheck and showCheck. writeToParcel and the
 * Parcel constructor move the fields in one fixed sequence: eighteen strings, USE_COUNT, EKEY,
 * then the two flags as single bytes. A field added to one of them has to be added at the same
 * spot in the other, or every later field is read from the wrong slot. toString prints the values
 * in that same order.
 */
package net.belnora.o2o.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OpenDoorDto extends BaseDto {
    /**
     * Both lists hold OpenDoorInfo and are stored independently; nothing here copies or merges one
     * into the other.
     */
    private List<OpenDoorInfo> mlist;
    private List<OpenDoorInfo> list;

    public List<OpenDoorInfo> getMlist() {
        return mlist;
    }

    public void setMlist(List<OpenDoorInfo> mlist) {
        this.mlist = mlist;
    }

    public List<OpenDoorInfo> getList() {
        return list;
    }

    public void setList(List<OpenDoorInfo> list) {
        this.list = list;
    }

    /**
     * START_DATE, END_DATE and EXPIRE_TIME are held as plain strings like the identifiers, so they
     * need parsing before any time comparison.
     */
    public static class OpenDoorInfo implements Parcelable {
        private String KEY_ID;
        private String USER_ID;
        private String PID;
        private String LOCK_ID;
        private String SERVER_SSID;
        private String SERVER_ID;
        private String DATA_PASSWORD;
        private String ADDRESS;
        private String EXPIRE_TIME;
        private String LOCK_ADDRESS;
        private String LOCK_NAME;
        private String GARD_NAME;

        private String DEPART_ID;
        private String START_DATE;
        private String END_DATE;

        private String DEV_SN;
        private String DEV_MAC;
        private String DEV_TYPE;

        /**
         * USE_COUNT is the only int in the parcelled block and sits between DEV_TYPE and EKEY in
         * the parcel, so it must keep that position on both the write and the read side.
         */
        private int USE_COUNT;
        private String EKEY;
        private int rssi;

        public int getRssi() {
            return rssi;
        }

        public void setRssi(int rssi) {
            this.rssi = rssi;
        }

        public String getDEV_SN() {
            return DEV_SN;
        }

        public void setDEV_SN(String DEV_SN) {
            this.DEV_SN = DEV_SN;
        }

        public String getDEV_TYPE() {
            return DEV_TYPE;
        }

        public void setDEV_TYPE(String DEV_TYPE) {
            this.DEV_TYPE = DEV_TYPE;
        }

        public String getDEV_MAC() {
            return DEV_MAC;
        }

        public void setDEV_MAC(String DEV_MAC) {
            this.DEV_MAC = DEV_MAC;
        }

        public int getUSE_COUNT() {
            return USE_COUNT;
        }

        public void setUSE_COUNT(int USE_COUNT) {
            this.USE_COUNT = USE_COUNT;
        }

        public String getEKEY() {
            return EKEY;
        }

        public void setEKEY(String EKEY) {
            this.EKEY = EKEY;
        }

        public String getSTART_DATE() {
            return START_DATE;
        }

        public void setSTART_DATE(String START_DATE) {
            this.START_DATE = START_DATE;
        }

        public String getEND_DATE() {
            return END_DATE;
        }

        public void setEND_DATE(String END_DATE) {
            this.END_DATE = END_DATE;
        }

        /**
         * Both flags start false and change only through setCheck, setShowCheck or the Parcel
         * constructor; they are parcelled as well, so their state survives being passed to another
         * component.
         */
        private boolean isCheck = false;
        private boolean showCheck = false;

        public OpenDoorInfo() {
        }

        /**
         * Mirrors writeToParcel step for step: the first twelve strings, DEPART_ID, START_DATE and
         * END_DATE, the three DEV_ fields, USE_COUNT, EKEY and finally the two flag bytes.
         */
        protected OpenDoorInfo(Parcel in) {
            KEY_ID = in.readString();
            USER_ID = in.readString();
            PID = in.readString();
            LOCK_ID = in.readString();
            SERVER_SSID = in.readString();
            SERVER_ID = in.readString();
            DATA_PASSWORD = in.readString();
            ADDRESS = in.readString();
            EXPIRE_TIME = in.readString();
            LOCK_ADDRESS = in.readString();
            LOCK_NAME = in.readString();
            GARD_NAME = in.readString();

            DEPART_ID = in.readString();
            START_DATE = in.readString();
            END_DATE = in.readString();

            DEV_SN = in.readString();
            DEV_MAC = in.readString();
            DEV_TYPE = in.readString();

            USE_COUNT = in.readInt();
            EKEY = in.readString();

            // A byte of 1 becomes true and 0 becomes false; any other non-zero byte would also
            // read as true.
            isCheck = in.readByte() != 0;
            showCheck = in.readByte() != 0;
        }

        public boolean isShowCheck() {
            return showCheck;
        }

        public void setShowCheck(boolean showCheck) {
            this.showCheck = showCheck;
        }

        public String getDEPART_ID() {
            return DEPART_ID;
        }

        public void setDEPART_ID(String DEPART_ID) {
            this.DEPART_ID = DEPART_ID;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public String getKEY_ID() {
            return KEY_ID;
        }

        public void setKEY_ID(String KEY_ID) {
            this.KEY_ID = KEY_ID;
        }

        public String getUSER_ID() {
            return USER_ID;
        }

        public void setUSER_ID(String USER_ID) {
            this.USER_ID = USER_ID;
        }

        public String getPID() {
            return PID;
        }

        public void setPID(String PID) {
            this.PID = PID;
        }

        public String getLOCK_ID() {
            return LOCK_ID;
        }

        public void setLOCK_ID(String LOCK_ID) {
            this.LOCK_ID = LOCK_ID;
        }

        public String getSERVER_SSID() {
            return SERVER_SSID;
        }

        public void setSERVER_SSID(String SERVER_SSID) {
            this.SERVER_SSID = SERVER_SSID;
        }

        public String getSERVER_ID() {
            return SERVER_ID;
        }

        public void setSERVER_ID(String SERVER_ID) {
            this.SERVER_ID = SERVER_ID;
        }

        public String getDATA_PASSWORD() {
            return DATA_PASSWORD;
        }

        public void setDATA_PASSWORD(String DATA_PASSWORD) {
            this.DATA_PASSWORD = DATA_PASSWORD;
        }

        public String getADDRESS() {
            return ADDRESS;
        }

        public void setADDRESS(String ADDRESS) {
            this.ADDRESS = ADDRESS;
        }

        public String getEXPIRE_TIME() {
            return EXPIRE_TIME;
        }

        public void setEXPIRE_TIME(String EXPIRE_TIME) {
            this.EXPIRE_TIME = EXPIRE_TIME;
        }

        public String getLOCK_ADDRESS() {
            return LOCK_ADDRESS;
        }

        public void setLOCK_ADDRESS(String LOCK_ADDRESS) {
            this.LOCK_ADDRESS = LOCK_ADDRESS;
        }

        public String getLOCK_NAME() {
            return LOCK_NAME;
        }

        public void setLOCK_NAME(String LOCK_NAME) {
            this.LOCK_NAME = LOCK_NAME;
        }

        public String getGARD_NAME() {
            return GARD_NAME;
        }

        public void setGARD_NAME(String GARD_NAME) {
            this.GARD_NAME = GARD_NAME;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The Parcel constructor expects this layout; for example, inserting a string before
            // DEPART_ID without the matching read would shift DEPART_ID into START_DATE and push
            // every later value along by one slot down to the flags.
            dest.writeString(this.KEY_ID);
            dest.writeString(this.USER_ID);
            dest.writeString(this.PID);
            dest.writeString(this.LOCK_ID);
            dest.writeString(this.SERVER_SSID);
            dest.writeString(this.SERVER_ID);
            dest.writeString(this.DATA_PASSWORD);
            dest.writeString(this.ADDRESS);
            dest.writeString(this.EXPIRE_TIME);
            dest.writeString(this.LOCK_ADDRESS);
            dest.writeString(this.LOCK_NAME);
            dest.writeString(this.GARD_NAME);

            dest.writeString(this.DEPART_ID);
            dest.writeString(this.START_DATE);
            dest.writeString(this.END_DATE);

            dest.writeString(this.DEV_SN);
            dest.writeString(this.DEV_MAC);
            dest.writeString(this.DEV_TYPE);

            dest.writeInt(this.USE_COUNT);
            dest.writeString(this.EKEY);

            // Each flag goes out as one byte, 1 for true and 0 for false, which is the form the
            // constructor decodes with != 0.
            dest.writeByte(isCheck ? (byte) 1 : (byte) 0);
            dest.writeByte(showCheck ? (byte) 1 : (byte) 0);
        }

        /**
         * The framework calls this to rebuild entries from a parcel, including lists of entries;
         * newArray returns an array of nulls for it to fill.
         */
        public static final Creator<OpenDoorInfo> CREATOR = new Creator<OpenDoorInfo>() {
            @Override
            public OpenDoorInfo createFromParcel(Parcel source) {
                return new OpenDoorInfo(source);
            }

            @Override
            public OpenDoorInfo[] newArray(int size) {
                return new OpenDoorInfo[size];
            }
        };

        /**
         * Builds one line listing the values in parcel order, with string fields wrapped in single
         * quotes and USE_COUNT and the two flags left unquoted.
         */
        @Override
        public String toString() {
            return "OpenDoorInfo{" +
                    "KEY_ID='" + KEY_ID + '\'' +
                    ", USER_ID='" + USER_ID + '\'' +
                    ", PID='" + PID + '\'' +
                    ", LOCK_ID='" + LOCK_ID + '\'' +
                    ", SERVER_SSID='" + SERVER_SSID + '\'' +
                    ", SERVER_ID='" + SERVER_ID + '\'' +
                    ", DATA_PASSWORD='" + DATA_PASSWORD + '\'' +
                    ", ADDRESS='" + ADDRESS + '\'' +
                    ", EXPIRE_TIME='" + EXPIRE_TIME + '\'' +
                    ", LOCK_ADDRESS='" + LOCK_ADDRESS + '\'' +
                    ", LOCK_NAME='" + LOCK_NAME + '\'' +
                    ", GARD_NAME='" + GARD_NAME + '\'' +
                    ", DEPART_ID='" + DEPART_ID + '\'' +
                    ", START_DATE='" + START_DATE + '\'' +
                    ", END_DATE='" + END_DATE + '\'' +
                    ", DEV_SN='" + DEV_SN + '\'' +
                    ", DEV_MAC='" + DEV_MAC + '\'' +
                    ", DEV_TYPE='" + DEV_TYPE + '\'' +
                    ", USE_COUNT=" + USE_COUNT +
                    ", EKEY='" + EKEY + '\'' +
                    ", isCheck=" + isCheck +
                    ", showCheck=" + showCheck +
                    '}';
        }
    }
}
