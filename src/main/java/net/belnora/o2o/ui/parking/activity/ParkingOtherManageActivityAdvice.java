/*
 * Click listener for the empty list's apply button. onClick wraps the click in an AspectJ join
 * point and passes it to AntiShakeAspect.aroundOnClick through ParkingOtherManageClickInvoker.
 * openApply opens ApplyParkingActivity with the room and community fields of the owning activity.
 * The static join-point part is built once, when the class loads, before any click can use it.
 */
package net.belnora.o2o.ui.parking.activity;

import android.os.Bundle;
import android.view.View;

import net.belnora.o2o.aspect.AntiShakeAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ParkingOtherManageActivityAdvice implements View.OnClickListener {

    /**
     * The activity whose package-visible fields openApply reads.
     */
    final ParkingOtherManageActivity activity;

    ParkingOtherManageActivityAdvice(ParkingOtherManageActivity context) {
        this.activity = context;
    }

    // 点击先交给切面处理，再由切面执行 openApply
    @Override
    public void onClick(View v) {
        try {
            // Uses this listener as both the "this" and the target of the join point, with the
            // clicked view as its only argument.
            JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, v);
            AntiShakeAspect aspect = AntiShakeAspect.getInstance();
            Object[] objs = new Object[]{this, v, clickJoinPoint};
            aspect.aroundOnClick(new ParkingOtherManageClickInvoker(objs).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void openApply(ParkingOtherManageActivityAdvice applyadvice, View v, JoinPoint joinPoint) {
        Bundle bundle = new Bundle();
        // These bundle keys match the intent extras this activity reads in initViewAndEvent.
        bundle.putString("communityInfo", applyadvice.activity.communityInfo);
        bundle.putString("community_id", applyadvice.activity.communityId);
        bundle.putString("room_id", applyadvice.activity.roomId);
        bundle.putString("room_name", applyadvice.activity.roomName);
        bundle.putString("community_name", applyadvice.activity.communityName);
        applyadvice.activity.startActivity(ApplyParkingActivity.class, bundle);
    }


    private static JoinPoint.StaticPart joinPoint;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory joinPointFector = new Factory("ParkingOtherManageActivity.java", ParkingOtherManageActivityAdvice.class);
        joinPoint = joinPointFector.makeSJP("method-execution", joinPointFector.makeMethodSig("1", "onClick", "net.belnora.o2o.ui.parking.activity.ParkingOtherManageActivity$1", "android.view.View", "v", "", "void"), 123);
    }

    // 不声明地重新抛出切面抛出的异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets any Throwable, checked or not, pass through without a throws
        // clause; the RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
