/*
 * Callback that receives the list of currently selected items of type T.
 */
package net.belnora.o2o.view.flexbox.interfaces;

import java.util.List;

public interface OnFlexboxSubscribeListener<T> {
    void onSubscribe(List<T> selectList);
}
