/*
 * Click listener for one purchase-record row that opens that record's detail screen through
 * Navigator, once AntiShakeAspect lets the click through.
 */
package net.belnora.o2o.ui.piles.adapter;

import android.view.View;

import net.belnora.o2o.aspect.AntiShakeAspect;
import net.belnora.o2o.helper.Navigator;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BuyRecordListItemAdapter$1 implements View.OnClickListener {
    /**
     * Built once in the static initializer and shared by every instance; it describes onClick for
     * the join point handed to the aspect.
     */
    private static JoinPoint.StaticPart joinPointStaticPart = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("BuyRecordListItemAdapter.java", BuyRecordListItemAdapter$1.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "net.belnora.o2o.ui.piles.adapter.BuyRecordListItemAdapter$1", "android.view.View", "v", "", "void"), 41);
    }

    final BuyRecordListItemAdapter adapter;
    /**
     * Record id captured at bind time, so the row opens the record it was bound to even after the
     * list changes.
     */
    final int id;

    BuyRecordListItemAdapter$1(BuyRecordListItemAdapter adapter, int id) {
        this.adapter = adapter;
        this.id = id;
    }

    static final void onClickAdvice(BuyRecordListItemAdapter$1 listener, View paramView, JoinPoint paramJoinPoint) {
        // Navigates with the adapter's mContext, the captured record id and a fixed 0.
        Navigator.goToBuyPilesDetail(listener.adapter.mContext, listener.id, 0);
    }

    // The click is routed through the anti-shake aspect before onClickAdvice runs.
    @Override
    public void onClick(View paramView) {
        try {
            JoinPoint localJoinPoint = Factory.makeJP(joinPointStaticPart, this, this, paramView);
            AntiShakeAspect aspect = AntiShakeAspect.getInstance();
            // The closure carries this listener, the view and the join point, so the aspect can
            // later call onClickAdvice with them.
            Object[] arrayOfObject = new Object[]{this, paramView, localJoinPoint};
            aspect.aroundOnClick(new BuyRecordClickAction(arrayOfObject).linkClosureAndJoinPoint(69648));
            return;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Throws the given Throwable unchanged; the generic cast lets checked exceptions from the
     * aspect leave onClick without being wrapped or declared, and the RuntimeException return type
     * only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
