/*
 * Holds two process-wide boolean flags, both false until code assigns them.
 */
package net.belnora.o2o.constant;

public class ToggleFlags {

    public static boolean isReady = false;

    public static boolean isEnabled = false;
}
