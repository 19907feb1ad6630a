/*
 * Declares an empty class with no members.
 */
package net.belnora.o2o.utils;

public class NoOpUtils {
}
