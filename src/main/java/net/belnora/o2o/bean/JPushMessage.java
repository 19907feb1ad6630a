package net.belnora.o2o.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Ids of the pushed items the user has not read yet, kept per module for the red dots. The
 * lists are replaced by the red-point answer and filled by the push receiver.
 */
public class JPushMessage {

    public static List<Integer> JPushRepairs = new ArrayList<>();
    public static List<Integer> JPushSuggests = new ArrayList<>();
    public static List<Integer> JPushCommunitys = new ArrayList<>();
    public static List<Integer> JPushBulletins = new ArrayList<>();
    public static List<Integer> JPushNews = new ArrayList<>();
    public static List<Integer> JPushGuestHistory = new ArrayList<>();
    public static boolean JPushPay;

    /**
     * True when any module behind the message dot has an unread id.
     */
    public static boolean getCount() {
        return notEmpty(JPushRepairs) || notEmpty(JPushSuggests) || notEmpty(JPushCommunitys)
                || notEmpty(JPushBulletins) || notEmpty(JPushNews);
    }

    private static boolean notEmpty(List<Integer> ids) {
        return ids != null && ids.size() > 0;
    }
}
