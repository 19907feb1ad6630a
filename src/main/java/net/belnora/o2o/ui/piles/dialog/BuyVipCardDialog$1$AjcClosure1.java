/*
 * Stores listener, view and join point. When the advice proceeds, run passes them to cancel, which
 * closes the dialog and posts its event.
 */
package net.belnora.o2o.ui.piles.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BuyVipCardDialog$1$AjcClosure1 extends AroundClosure {
    public BuyVipCardDialog$1$AjcClosure1(Object[] objData) {
        super(objData);
    }

    @Override
    public Object run(Object[] objs) {
        BuyVipCardDialog$1.cancel((BuyVipCardDialog$1) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
