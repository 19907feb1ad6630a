/* Stand-in for the JPush SDK (not served by any registry here): the result of an alias/tags
 * operation handed to JPushMessageReceiver. */
package cn.jpush.android.api;

public class JPushMessage {

    private int errorCode;
    private int sequence;

    public int getErrorCode() {
        return errorCode;
    }

    public int getSequence() {
        return sequence;
    }
}
