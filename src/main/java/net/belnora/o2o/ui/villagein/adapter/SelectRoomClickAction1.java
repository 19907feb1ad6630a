/*
 * An AroundClosure for the group-row toggle. run ignores its arguments, calls
 * SelectRoomAdapter$1.toggleExpand with state[0] (the listener), state[1] (the view) and state[2]
 * (the join point), and returns null.
 */
package net.belnora.o2o.ui.villagein.adapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SelectRoomClickAction1 extends AroundClosure {
    public SelectRoomClickAction1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        net.belnora.o2o.ui.villagein.adapter.SelectRoomAdapter$1.toggleExpand((net.belnora.o2o.ui.villagein.adapter.SelectRoomAdapter$1) state[0], (android.view.View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
