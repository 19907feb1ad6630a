/*
 * Lets the anti-shake aspect proceed with a group row click: run casts state back to listener,
 * view and join point and calls SelectRoomForChargeAdapter$1.onClickBody.
 */
package net.belnora.o2o.ui.piles.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SelectRoomExpandClickAction extends AroundClosure {
    public SelectRoomExpandClickAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        SelectRoomForChargeAdapter$1.onClickBody((SelectRoomForChargeAdapter$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
