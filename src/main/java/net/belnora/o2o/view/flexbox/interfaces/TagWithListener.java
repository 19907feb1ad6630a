/*
 * Callback that receives one item of type T when that item is selected.
 */
package net.belnora.o2o.view.flexbox.interfaces;

public interface TagWithListener<T> {
    void onItemSelect(T tag);
}
