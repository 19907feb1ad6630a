/*
 * Runs a QQ click as an around-closure for AntiShakeAspect; run unpacks the state array and calls
 * QqClickListener.handleQqClick.
 */
package net.belnora.o2o.ui.buestauthorized.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QqClickClosure extends AroundClosure {
    public QqClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        QqClickListener qqClickListener = (QqClickListener) state[0];
        View view = (View) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        QqClickListener.handleQqClick(qqClickListener, view, joinPoint);
        return null;
    }
}
