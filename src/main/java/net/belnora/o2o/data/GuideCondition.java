/*
 * Check a guide makes before it queues its display.
 */
package net.belnora.o2o.data;

public interface GuideCondition {
    boolean canShow();
}
