/*
 * Handles a tap on a community row. onClick builds a join point and wraps this listener, the view
 * and that join point in a SelectCommunityClickAction. It hands the closure to
 * AntiShakeAspect.aroundOnClick. When the aspect proceeds, onClickBody posts an EventCenter with
 * MessageCodes.resultCode332 and the row's bean on the default EventBus, for any subscriber of
 * that event.
 */
package net.belnora.o2o.ui.piles.adapter;

import android.view.View;

import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.o2o.aspect.AntiShakeAspect;
import net.belnora.o2o.bean.MyVillageListBean;
import net.belnora.o2o.constant.MessageCodes;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

class SelectCommunityAdapter$1 implements View.OnClickListener {

    /**
     * Shared by all instances and set once when the class loads.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    final SelectCommunityAdapter adapter;
    /**
     * The bean bound when the listener was made; it is the exact object placed in the posted
     * event.
     */
    final MyVillageListBean.ItemsBean bean;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("SelectCommunityAdapter.java", SelectCommunityAdapter$1.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "net.belnora.o2o.ui.piles.adapter.SelectCommunityAdapter$1", "android.view.View", "v", "", "void"), 42);
    }

    SelectCommunityAdapter$1(SelectCommunityAdapter selectCommunityAdapter, MyVillageListBean.ItemsBean itemsBean) {
        this.adapter = selectCommunityAdapter;
        this.bean = itemsBean;
    }

    static final void onClickBody(SelectCommunityAdapter$1 listener, View v, JoinPoint joinPoint) {
        EventCenter<MyVillageListBean.ItemsBean> eventCenter = new EventCenter<MyVillageListBean.ItemsBean>(MessageCodes.resultCode332, listener.bean);
        EventBus.getDefault().post(eventCenter);
    }

    // Runs the click body through the anti-shake aspect
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, (Object) this, (Object) this, (Object) v);
            AntiShakeAspect aspect = AntiShakeAspect.getInstance();
            // The state order must match the casts in SelectCommunityClickAction.run.
            ProceedingJoinPoint linkClosureAndJoinPoint = new SelectCommunityClickAction(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648);
            aspect.aroundOnClick(linkClosureAndJoinPoint);
        } catch (Throwable thrown) {
            // Passes any Throwable from the aspect up as is, without wrapping checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
