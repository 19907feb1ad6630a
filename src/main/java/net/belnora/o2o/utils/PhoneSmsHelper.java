/*
 * Starts phone and SMS actions for a number. call and dial hand a tel: URI to an activity,
 * composeSms opens an SMS editor prefilled with the body, and sendSms sends through SmsManager
 * with no user step.
 */
package net.belnora.o2o.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.SmsManager;

import java.util.List;

public class PhoneSmsHelper {

    /**
     * 打电话
     */
    public static void call(Context context, String phoneNumber) {
        // Null, empty or whitespace-only numbers return silently. ACTION_CALL places the call
        // directly instead of showing the dialer.
        if (phoneNumber == null || phoneNumber.trim().length() <= 0) return;
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        context.startActivity(intent);
    }

    /**
     * 拨号
     */
    public static void dial(Context context, String phoneNumber) {
        if (phoneNumber == null || phoneNumber.trim().length() <= 0) return;
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        context.startActivity(intent);
    }

    /**
     * 创建短信
     */
    public static void composeSms(Context context, String phoneNumber, String body) {
        // Unlike the other three methods, this has no blank-number check, so the number goes into
        // the smsto: URI as given.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("smsto:" + phoneNumber));
        intent.putExtra("sms_body", body);
        context.startActivity(intent);
    }

    /**
     * 发送短信
     */
    public static void sendSms(Context context, String phoneNumber, String body) {
        if (phoneNumber == null || phoneNumber.trim().length() <= 0)
            return;
        SmsManager smsManager = SmsManager.getDefault();
        // body must be non-null. A body longer than 70 characters is split by divideMessage, and
        // each part is sent as its own message with no sent or delivery callbacks.
        if (body.length() > 70) {
            List<String> contents = smsManager.divideMessage(body);
            for (String sms : contents) {
                smsManager.sendTextMessage(phoneNumber, null, sms, null, null);
            }
        } else {
            smsManager.sendTextMessage(phoneNumber, null, body, null, null);
        }
    }
}
