/*
 * Packages a pending pay-button click so the around advice can run it later. run ignores its
 * argument and unpacks the array stored at construction.
 */
package net.belnora.o2o.ui.piles.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BalanceLowerDialog$1$AjcClosure1 extends AroundClosure {
    public BalanceLowerDialog$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {


        // The indices must match the {this, view, joinPoint} order built in
        // BalanceLowerDialog$1.onClick, or the casts throw ClassCastException.
        BalanceLowerDialog$1.handleClick((BalanceLowerDialog$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
