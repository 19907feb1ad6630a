/*
 * Click listener for one pay-history row that holds the row's id. onClick does not navigate
 * directly. It builds a join point from the shared static part, packs this listener, the clicked
 * view and that join point into a state array, and passes a ChargePayItemClickAction built from
 * that array to AntiShakeAspect.aroundOnClick. handleClick holds the click body and opens the pay
 * detail screen for the stored id, using the adapter's context.
 */
package net.belnora.o2o.ui.piles.adapter;

import android.view.View;

import net.belnora.o2o.aspect.AntiShakeAspect;
import net.belnora.o2o.helper.Navigator;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ChargePayItemAdapter$1 implements View.OnClickListener {
    final  ChargePayItemAdapter adapter;

    /**
     * Set once by the static initializer and shared by every instance. makeJP reads it on each
     * click, so it has to be set before any click arrives.
     */
    private static  JoinPoint.StaticPart joinPoint = null;
    final  int id;
    ChargePayItemAdapter$1(ChargePayItemAdapter adapter, int id) {
        this.adapter = adapter;
        this.id=id;
    }
    static {
        initJoinPoint();
    }

    private static  void initJoinPoint() {
        Factory factory = new Factory("ChargePayItemAdapter.java",ChargePayItemAdapter$1.class);
        joinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "net.belnora.o2o.ui.piles.adapter.ChargePayItemAdapter$1", "android.view.View", "v", "", "void"), 55);
    }

    /**
     * The method is static, so it reads adapter and id from the listener it is given rather than
     * from this.
     */
    static  final void handleClick( ChargePayItemAdapter$1 this1, View v, JoinPoint joinPoint) {
        Navigator.goToChargePayDetail(this1.adapter.context,this1.id);
    }

    // The click is routed through the aspect's around advice, which runs handleClick.
    @Override
    public void onClick(View v) {
        try {
            JoinPoint linkClosureAndJoinPoint = Factory.makeJP(joinPoint, this, this,v);
            AntiShakeAspect aspect = AntiShakeAspect.getInstance();
            Object[] state = new Object[]{this,v,linkClosureAndJoinPoint};
            aspect.aroundOnClick(new ChargePayItemClickAction(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * The generic cast lets any Throwable, checked ones included, leave onClick unchanged even
     * though onClick declares none. The RuntimeException return type only lets the caller write
     * throw in front of the call.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
