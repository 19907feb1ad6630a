/*
 * Keeps listener, view and join point in that order. run casts them back, calls confirm when the
 * advice proceeds, and returns null.
 */
package net.belnora.o2o.ui.piles.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BuyVipCardDialog$2$AjcClosure1 extends AroundClosure {
    public BuyVipCardDialog$2$AjcClosure1(Object[] objData) {
        super(objData);
    }

    @Override
    public Object run(Object[] objs) {
        BuyVipCardDialog$2.confirm((BuyVipCardDialog$2) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
