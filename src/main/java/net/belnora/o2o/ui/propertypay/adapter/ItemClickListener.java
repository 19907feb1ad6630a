/*
 * Handles a tap on one payment history row. onClick builds an AspectJ join point from the static
 * part prepared in the static initializer, packs this listener, the view and that join point into
 * a ClickInvocation, and hands it to Aspect.openDetail. The aspect decides whether and when the
 * closure runs. Running it calls openDetail, which picks the detail screen by the item's type and
 * starts it with the item id through the adapter's context.
 */
package net.belnora.o2o.ui.propertypay.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import net.belnora.o2o.aop.aspect.Aspect;
import net.belnora.o2o.bean.PropertyPayHistoryBean;
import net.belnora.o2o.ui.piles.activity.ICCard.CardChargeDetailActivity;
import net.belnora.o2o.ui.propertypay.activity.PropertyDetailActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ItemClickListener implements View.OnClickListener {
  /**
   * Filled once by the static block before any instance exists, so every onClick reuses the same
   * static part.
   */
  private static JoinPoint.StaticPart onClickStaticPart = null;
  final PropertyPayItemAdapter adapter;
  final PropertyPayHistoryBean.ItemsBean.ItemBean item;
  
  static {
    initStaticParts();
  }
  
  private static void initStaticParts() {
    Factory factory = new Factory("PropertyPayItemAdapter.java", ItemClickListener.class);
    onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "net.belnora.o2o.ui.propertypay.adapter.PropertyPayItemAdapter$1", "android.view.View", "v", "", "void"), 65);
  }
  
  ItemClickListener(PropertyPayItemAdapter adapter, PropertyPayHistoryBean.ItemsBean.ItemBean item) {
    this.adapter = adapter;
    this.item = item;
  }
  
  /**
   * Only type 3 opens CardChargeDetailActivity; every other type, including 0 and 1, opens
   * PropertyDetailActivity. Both send the id as a String extra under "id", so an id of 42 arrives
   * as "42".
   */
  static final void openDetail(ItemClickListener listener, View view, JoinPoint joinPoint) {
    if (listener.item.getType() == 3) {
      Bundle bundle = new Bundle();
      bundle.putString("id", String.valueOf(listener.item.getId()));
      Intent intent = new Intent(listener.adapter.context, CardChargeDetailActivity.class);
      intent.putExtras(bundle);
      listener.adapter.context.startActivity(intent);
    } else {
      Bundle bundle = new Bundle();
      bundle.putString("id", String.valueOf(listener.item.getId()));
      Intent intent = new Intent(listener.adapter.context, PropertyDetailActivity.class);
      intent.putExtras(bundle);
      listener.adapter.context.startActivity(intent);
    } 
  }
  
  // The click is routed through the aspect, which then runs openDetail.
  @Override
  public void onClick(View view) {
    try {
      JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
      Aspect aspect = Aspect.aspectOf();
      // The order this, view, joinPoint must match the indexes ClickInvocation.run casts as
      // state[0], state[1] and state[2]; swapping them would fail with a ClassCastException when
      // the closure runs.
      Object[] state = { this, view, joinPoint };
      aspect.openDetail(new ClickInvocation(state).linkClosureAndJoinPoint(69648));
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }
  
  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
