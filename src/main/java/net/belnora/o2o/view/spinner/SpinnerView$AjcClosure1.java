/*
 * Wraps a SpinnerView click as an AspectJ around-closure, so advice can later run the click body
 * by unpacking the view, the clicked view and the join point from its state array.
 */
package net.belnora.o2o.view.spinner;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SpinnerView$AjcClosure1 extends AroundClosure {
   public SpinnerView$AjcClosure1(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      // The args parameter is ignored: the body reads the state array, whose order (view, clicked
      // view, join point) must match the array that onClick builds.
      SpinnerView.onClick_aroundBody0((SpinnerView)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
