/*
 * Same shape as the other closures in this dialog: state holds listener, view and join point, and
 * run forwards them to selectWx when the advice proceeds.
 */
package net.belnora.o2o.ui.piles.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BuyPilesTypeDialog$2$AjcClosure1 extends AroundClosure {
    public BuyPilesTypeDialog$2$AjcClosure1(Object[] objData) {
        super(objData);
    }

    @Override
    public Object run(Object[] objs) {
        BuyPilesTypeDialog$2.selectWx((BuyPilesTypeDialog$2) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
