/*
 * Notification that a guide's show conditions were met.
 */
package net.belnora.o2o.data;

public interface GuideCallback {
    void onGuideShow();
}
