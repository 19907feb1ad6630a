/*
 * When run, this closure casts state[0] to a View.OnClickListener and calls its onClick with
 * state[1] as the view. The args passed to run are never read, and it returns null.
 */
package net.belnora.o2o.ui.startApp.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyFragmentClickJoinPoint7 extends AroundClosure {
    public MyFragmentClickJoinPoint7(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ((View.OnClickListener) state[0]).onClick((View) state[1]);
        return null;
    }
}
