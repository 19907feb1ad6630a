/*
 * State is listener, view and join point in that order. run casts each back and calls
 * selectBankCard, so any other order in onClick's array would fail with a ClassCastException.
 */
package net.belnora.o2o.ui.piles.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BuyPilesTypeDialog$3$AjcClosure1 extends AroundClosure {
    public BuyPilesTypeDialog$3$AjcClosure1(Object[] objData) {
        super(objData);
    }

    @Override
    public Object run(Object[] objs) {
        BuyPilesTypeDialog$3.selectBankCard((BuyPilesTypeDialog$3) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
