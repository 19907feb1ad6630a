/*
 * Adapts a rent-record click to the around-closure form: run casts state back to listener, view
 * and join point and calls RentRecordListItemAdapter$1.onClickBody, returning null.
 */
package net.belnora.o2o.ui.piles.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RentRecordClickAction extends AroundClosure {
    public RentRecordClickAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        RentRecordListItemAdapter$1.onClickBody((RentRecordListItemAdapter$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
