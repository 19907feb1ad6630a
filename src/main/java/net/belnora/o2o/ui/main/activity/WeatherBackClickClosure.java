package net.belnora.o2o.ui.main.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the original click body of the weather screen listener when the aspect proceeds.
 */
public class WeatherBackClickClosure extends AroundClosure {
    public WeatherBackClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] parameters) {
        // Casts assume state holds the listener, the view and the join point, in that order. The
        // parameters argument is unused.
        ((View.OnClickListener) state[0]).onClick((View) state[1]);
        return null;
    }
}
