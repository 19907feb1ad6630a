package net.belnora.o2o.helper;

import android.text.TextUtils;

public class Preconditions {
    /**
     * Ensures that an object reference passed as a parameter to the calling
     * method is not null.
     *
     * @param reference an object reference
     * @param errorMessage be used in the event that a {@code NullPointerException} is thrown
     * @throws NullPointerException if {@code reference} is null
     */
    public static void checkNotNull(Object reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
    }

    public static void checkNotNullDefault(Object reference) {
        checkNotNull(reference, "param == null");
    }


    /**
     * Both bounds are inclusive. checkInRange(5, 0, 5) passes; checkInRange(6, 0, 5) throws
     * IllegalArgumentException with the message "6param's Range should in 0 to 5". The message is
     * built even when the check passes.
     */
    public static void checkInRange(int param, int small, int large) {
        String message = param + "param's Range should in " + small + " to " + large;
        checkInRangeWithMessage(param, small, large, message);
    }

    public static void checkInRangeWithMessage(int param, int small, int large, String message) {
        if (param < small || param > large) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Null and "" both raise IllegalArgumentException, not NullPointerException.
     */
    public static void checkNotEmpty(String reference) {
        if (reference == null || TextUtils.isEmpty(reference)) {

            throw new IllegalArgumentException("string value is null");
        }
    }

    /**
     * Returns true for null as well as for "".
     */
    public static boolean isEmptyString(String reference) {
        return TextUtils.isEmpty(reference);
    }

    public static boolean isNull(Object reference) {
        return reference == null;
    }


    public static boolean isEqual(int param1, int param2) {
        return param1 == param2;
    }
}
