/*
 * Packs listener, view and join point for the advice. When the advice proceeds, run calls
 * dismissDialog with them and returns null because the body is void.
 */
package net.belnora.o2o.ui.piles.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BuyPilesTypeDialog$4$AjcClosure1 extends AroundClosure {
    public BuyPilesTypeDialog$4$AjcClosure1(Object[] objData) {
        super(objData);
    }

    @Override
    public Object run(Object[] objs) {
        BuyPilesTypeDialog$4.dismissDialog((BuyPilesTypeDialog$4) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
