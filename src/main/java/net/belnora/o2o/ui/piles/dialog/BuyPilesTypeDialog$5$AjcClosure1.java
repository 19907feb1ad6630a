/*
 * Carries listener, view and join point. run is called when the advice proceeds and forwards them
 * to confirmPay, the step that sends the chosen index.
 */
package net.belnora.o2o.ui.piles.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BuyPilesTypeDialog$5$AjcClosure1 extends AroundClosure {
    public BuyPilesTypeDialog$5$AjcClosure1(Object[] objData) {
        super(objData);
    }

    @Override
    public Object run(Object[] objs) {
        BuyPilesTypeDialog$5.confirmPay((BuyPilesTypeDialog$5) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
