/*
 * Holds the click listener, the clicked view and the join point in its state array, so the around
 * advice can run the real click body through run.
 */
package net.belnora.o2o.view.bottomtab;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MainBottomTabLayout$TabClickListener$AjcClosure1 extends AroundClosure {
  public MainBottomTabLayout$TabClickListener$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    // The args passed to run are ignored; the values come from the state captured at construction.
    MainBottomTabLayout.TabClickListener.onClick_aroundBody0((MainBottomTabLayout.TabClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
    return null;
  }
}
