/*
 * Callback that receives the index of the item newly selected on a wheel.
 */
package net.belnora.o2o.view.dateview.listener;

public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
