/*
 * Click listener that CountDownView installs on itself. On each click it builds onClick's join
 * point, wraps it with the listener and view in an around-closure, and hands that to the
 * AntiShakeAspect singleton, which decides whether to proceed into onClick_aroundBody0. The static
 * part describing onClick is built once, when the class loads.
 */
package net.belnora.o2o.view;

import android.view.View;

import net.belnora.o2o.aspect.AntiShakeAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CountDownView$1 implements View.OnClickListener {
  private static JoinPoint.StaticPart onClickJoinPoint = null;
  final CountDownView countDownView;
  
  static {
    initJoinPoints();
  }
    
  private static void initJoinPoints()
  {
    Factory factory = new Factory("CountDownView.java", CountDownView$1.class);
    onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "net.belnora.o2o.view.CountDownView$1", "android.view.View", "v", "", "void"), 73);
  }
  
  CountDownView$1(CountDownView view) {
    countDownView = view;
  }
  
  static final void onClick_aroundBody0(CountDownView$1 clickListener, View view, JoinPoint joinPoint) {}
  
  @Override
  public void onClick(View view)
  {
    try {
      JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
      AntiShakeAspect.getInstance().aroundOnClick(new CountDownView$1$AjcClosure1(new Object[] { this, view, joinPoint }).linkClosureAndJoinPoint(69648));
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
