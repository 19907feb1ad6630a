/*
 * An AroundClosure for opening the apply page. run ignores its arguments, calls
 * SelectRoomAdapter$2.openApplyPage with state[0] (the listener), state[1] (the view) and state[2]
 * (the join point), and returns null.
 */
package net.belnora.o2o.ui.villagein.adapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SelectRoomClickAction2 extends AroundClosure {
    public SelectRoomClickAction2(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        net.belnora.o2o.ui.villagein.adapter.SelectRoomAdapter$2.openApplyPage((net.belnora.o2o.ui.villagein.adapter.SelectRoomAdapter$2) state[0], (android.view.View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
