/*
 * Runs a delete click on behalf of AntiShakeAspect: run ignores its args, calls
 * DeleteClickListener.onClickAdvice with the listener, view and join point stored in state at
 * construction, and returns null.
 */
package net.belnora.o2o.ui.familymember.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public  class ItemClickClosure extends AroundClosure {
    public ItemClickClosure(Object[] args){
        super(args);
    }

    @Override
    public Object run(Object[] args){
        DeleteClickListener.onClickAdvice((DeleteClickListener) state[0],(View) state[1],(JoinPoint) state[2]);
        return null;
    }
}
