/*
 * Around closure that holds a listener and a view in its state array; running it ignores its
 * arguments, calls RepeatClickListener.onClick with that view and returns null.
 */
package net.belnora.o2o.ui.repair.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RepairDetailClickTask3
        extends AroundClosure {
    public RepairDetailClickTask3(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ((RepeatClickListener) state[0]).onClick((View) state[1]);
        return null;
    }
}
