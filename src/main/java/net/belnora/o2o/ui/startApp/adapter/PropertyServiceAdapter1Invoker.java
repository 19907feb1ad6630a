/*
 * AspectJ around-closure whose run passes the stored listener, view and join point to
 * PropertyServiceAdapter$1.onClickBody and returns null, so the advice can trigger the click.
 */
package net.belnora.o2o.ui.startApp.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PropertyServiceAdapter1Invoker extends AroundClosure {
    public PropertyServiceAdapter1Invoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PropertyServiceAdapter$1.onClickBody((PropertyServiceAdapter$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
