/*
 * Around-closure for the click in CountDownView$1: run ignores its argument and passes the
 * listener, view and join point held in state to onClick_aroundBody0, returning null.
 */
package net.belnora.o2o.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Closure for onClick_aroundBody0 */
public class CountDownView$1$AjcClosure1 extends AroundClosure  {

	public CountDownView$1$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		CountDownView$1.onClick_aroundBody0((CountDownView$1) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}

}
