/*
 * Adapts a buy-record click to the around-closure form: run unpacks listener, view and join point
 * from state, in that order, and calls BuyRecordListItemAdapter$1.onClickAdvice.
 */
package net.belnora.o2o.ui.piles.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BuyRecordClickAction extends AroundClosure {
    public BuyRecordClickAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        BuyRecordListItemAdapter$1.onClickAdvice((BuyRecordListItemAdapter$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
