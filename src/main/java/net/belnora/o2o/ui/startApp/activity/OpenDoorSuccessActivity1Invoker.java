/*
 * AspectJ around-closure whose run invokes onClick on the listener stored in state slot 0 with the
 * view from slot 1, then returns null.
 */
package net.belnora.o2o.ui.startApp.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OpenDoorSuccessActivity1Invoker extends AroundClosure {
    public OpenDoorSuccessActivity1Invoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ((View.OnClickListener) state[0]).onClick((View) state[1]);
        return null;
    }
}
