/*
 * Click listener for one card recharge row. Once AntiShakeAspect lets the click through, it opens
 * CardChargeDetailActivity with the row's order id in the extras. The join point describing
 * onClick is made once per class, and each click wraps it with this listener and the view into a
 * closure for the aspect.
 */
package net.belnora.o2o.ui.piles.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import net.belnora.o2o.aspect.AntiShakeAspect;
import net.belnora.o2o.bean.CardChargeBean;
import net.belnora.o2o.ui.piles.activity.ICCard.CardChargeDetailActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CardRechargeAdapter$1 implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPointStaticPart = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("CardRechargeAdapter.java", CardRechargeAdapter$1.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "net.belnora.o2o.ui.piles.adapter.CardRechargeAdapter$1", "android.view.View", "v", "", "void"), 45);
    }

    final CardRechargeAdapter adapter;
    /**
     * The row's item as captured at bind time; only its order id is read on click.
     */
    final CardChargeBean.Item item;

    CardRechargeAdapter$1(CardRechargeAdapter adapter, CardChargeBean.Item item) {
        this.adapter = adapter;
        this.item = item;
    }

    static final void onClickAdvice(CardRechargeAdapter$1 listener, View paramView, JoinPoint paramJoinPoint) {
        Bundle localBundle = new Bundle();
        // The order id is sent as a string under key "id", so the detail screen has to read it
        // with getString rather than as a number.
        localBundle.putString("id", String.valueOf(listener.item.getOrder_id()));
        // The intent is built from the context the adapter was constructed with.
        Intent localIntent = new Intent(listener.adapter.context, CardChargeDetailActivity.class);
        localIntent.putExtras(localBundle);
        listener.adapter.context.startActivity(localIntent);
    }

    // The click is routed through the anti-shake aspect before onClickAdvice runs.
    @Override
    public void onClick(View paramView) {
        try {
            JoinPoint localJoinPoint = Factory.makeJP(joinPointStaticPart, this, this, paramView);
            AntiShakeAspect aspect = AntiShakeAspect.getInstance();
            Object[] arrayOfObject = new Object[]{this, paramView, localJoinPoint};
            aspect.aroundOnClick(new CardRechargeClickAction(arrayOfObject).linkClosureAndJoinPoint(69648));
            return;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Rethrows the Throwable unchanged as if unchecked, so checked exceptions from the aspect
     * leave onClick without a wrapper; it never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
