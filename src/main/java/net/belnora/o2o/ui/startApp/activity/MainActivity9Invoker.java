/*
 * AspectJ around-closure whose run calls onClick on the listener in state slot 0, passing the view
 * in slot 1, and returns null.
 */
package net.belnora.o2o.ui.startApp.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MainActivity9Invoker extends AroundClosure {
    public MainActivity9Invoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ((View.OnClickListener) state[0]).onClick((View) state[1]);
        return null;
    }
}
