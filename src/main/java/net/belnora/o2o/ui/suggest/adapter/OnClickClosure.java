/*
 * Lets AspectJ around advice trigger a deferred click: run reads the saved listener, view and join
 * point and posts the click event.
 */
package net.belnora.o2o.ui.suggest.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnClickClosure extends AroundClosure{

    public OnClickClosure(Object[] paramArgs) {
            super(paramArgs);
            }

    @Override
    public Object run(Object[] paramArgs) {
        // state holds the constructor's array, read in the order listener, view, join point.
        SuggestDetailMultipleItemAdapter$2.postClickEvent((SuggestDetailMultipleItemAdapter$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
