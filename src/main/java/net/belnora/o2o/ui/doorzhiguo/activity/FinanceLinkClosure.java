/*
 * An AspectJ AroundClosure that, when AntiShakeAspect's advice proceeds, calls
 * FinanceLinkClickListener.openFinanceLinkAndFinish with the listener, view and join point stored
 * in its state.
 */
package net.belnora.o2o.ui.doorzhiguo.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FinanceLinkClosure extends AroundClosure {

    public FinanceLinkClosure(Object[] args) {
        super(args);
    }

    
    @Override
    public Object run(Object[] args) {
        // The casts rely on the order of the array built in FinanceLinkClickListener.onClick.
        FinanceLinkClickListener.openFinanceLinkAndFinish((FinanceLinkClickListener) state[0],(View) state[1],(JoinPoint) state[2]);
        return null;
    }
}
