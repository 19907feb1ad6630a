package net.belnora.o2o.ui.parking.activity;

import android.os.Bundle;
import android.view.View;

import net.belnora.o2o.aspect.AntiShakeAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Apply button of the empty card list. The body runs through AntiShakeAspect's around advice
 * (ParkingManageClickRunner) and opens the parking card application with the room of the page.
 */
class ParkingManageActivity$2 implements View.OnClickListener {

    private static JoinPoint.StaticPart joinPoint;

    static {
        Factory factory = new Factory("ParkingManageActivity.java", ParkingManageActivity$2.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "net.belnora.o2o.ui.parking.activity.ParkingManageActivity$2", "android.view.View", "v", "", "void"), 0);
    }

    final ParkingManageActivity activity;

    ParkingManageActivity$2(ParkingManageActivity activity) {
        this.activity = activity;
    }

    static final void onClickAdvice(ParkingManageActivity$2 listener, View v, JoinPoint joinPoint) {
        Bundle bundle = new Bundle();
        bundle.putString("communityInfo", listener.activity.communityInfo);
        bundle.putString("community_id", listener.activity.communityId);
        bundle.putString("room_id", listener.activity.roomId);
        bundle.putString("room_name", listener.activity.roomName);
        bundle.putString("community_name", listener.activity.communityName);
        listener.activity.startActivity(ApplyParkingActivity.class, bundle);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, v);
            AntiShakeAspect.getInstance().aroundOnClick(new ParkingManageClickRunner(new Object[]{this, v, clickJoinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
