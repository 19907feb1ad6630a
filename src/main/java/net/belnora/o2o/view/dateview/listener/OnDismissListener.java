/*
 * Callback interface for a dismissal, passed an object chosen by whoever fires it.
 */
package net.belnora.o2o.view.dateview.listener;

public interface OnDismissListener {

    void onDismiss(Object o);
}
