/*
 * Handles a tap on one rent record row through AntiShakeAspect. onClick wraps the listener, the
 * view and a new join point in a RentRecordClickAction. The aspect's around advice reaches
 * onClickBody only by proceeding that closure, and onClickBody then opens the rent detail for the
 * captured id.
 */
package net.belnora.o2o.ui.piles.adapter;

import android.view.View;

import net.belnora.o2o.aspect.AntiShakeAspect;
import net.belnora.o2o.helper.Navigator;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class RentRecordListItemAdapter$1 implements View.OnClickListener {

    /**
     * Built once in the static initializer and shared by every instance; each click makes a fresh
     * join point from it.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    final RentRecordListItemAdapter adapter;
    final int id;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("RentRecordListItemAdapter.java", RentRecordListItemAdapter$1.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "net.belnora.o2o.ui.piles.adapter.RentRecordListItemAdapter$1", "android.view.View", "v", "", "void"), 38);
    }

    RentRecordListItemAdapter$1(RentRecordListItemAdapter rentRecordListItemAdapter, int id) {
        this.adapter = rentRecordListItemAdapter;
        this.id = id;
    }

    static final void onClickBody(RentRecordListItemAdapter$1 listener, View v, JoinPoint joinPoint) {
        Navigator.goToRentDetail(listener.adapter.getAdapterContext(), listener.id);
    }

    // Runs the click body through the anti-shake aspect
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, (Object) this, (Object) this, (Object) v);
            AntiShakeAspect aspect = AntiShakeAspect.getInstance();
            // The array order (listener, view, join point) must match the casts in
            // RentRecordClickAction.run.
            ProceedingJoinPoint linkClosureAndJoinPoint = new RentRecordClickAction(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648);
            aspect.aroundOnClick(linkClosureAndJoinPoint);
        } catch (Throwable thrown) {
            // Rethrows whatever the aspect throws, checked or not, unchanged; the generic cast is
            // erased, so nothing is wrapped.
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
