/*
 * AspectJ around-closure that, when run, passes its three stored state objects to
 * PropertyPayActivity$2.handleClick and returns null.
 */
package net.belnora.o2o.ui.propertypay.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PropertyPayActivityTask extends AroundClosure {

    public PropertyPayActivityTask(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] args) {
       // The state array must hold the PropertyPayActivity$2 instance, the View and the JoinPoint
       // in that order; the args given to run are not used.
       PropertyPayActivity$2.handleClick((PropertyPayActivity$2) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
       return null;
    }
}
