/*
 * Opens the add-charge-card screen for the tapped room. onClick routes the tap through
 * AntiShakeAspect using a SelectRoomAddChargeClickAction. When the aspect proceeds, onClickBody
 * reads two extras from the hosting activity's intent. It then builds an Intent for
 * AddChargeCardActivity with the community, room and finish flag taken from the adapter and the
 * item, forwards those two extras, and starts the activity for a result.
 */
package net.belnora.o2o.ui.piles.adapter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.o2o.aspect.AntiShakeAspect;
import net.belnora.o2o.bean.SelectRoomBean;
import net.belnora.o2o.ui.piles.activity.AddChargeCardActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SelectRoomForChargeAdapter$2 implements View.OnClickListener {

    private static JoinPoint.StaticPart onClickStaticPart = null;

    final SelectRoomForChargeAdapter adapter;
    /**
     * Expected to be a SelectRoomBean.GroupsBean.ItemsBean, since bindEntity passes only child
     * rows here; any other type fails the cast in onClickBody.
     */
    final MultiItemEntity entity;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("SelectRoomForChargeAdapter.java", SelectRoomForChargeAdapter$2.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "net.belnora.o2o.ui.piles.adapter.SelectRoomForChargeAdapter$2", "android.view.View", "v", "", "void"), 80);
    }

    SelectRoomForChargeAdapter$2(SelectRoomForChargeAdapter selectRoomForChargeAdapter, MultiItemEntity multiItemEntity) {
        this.adapter = selectRoomForChargeAdapter;
        this.entity = multiItemEntity;
    }

    static final void onClickBody(SelectRoomForChargeAdapter$2 listener, View v, JoinPoint joinPoint) {
        // The adapter's context must be a BaseActivity or this cast throws; a missing extra reads
        // as 0.
        int enterType = ((BaseActivity) listener.adapter.getAdapterContext()).getIntent().getIntExtra("addMonthCardType", 0);
        int activityFrom = ((BaseActivity) listener.adapter.getAdapterContext()).getIntent().getIntExtra("addMonthCardActivityFrom", 0);

        SelectRoomBean.GroupsBean.ItemsBean bean = (SelectRoomBean.GroupsBean.ItemsBean) listener.entity;
        // community_id comes from the value given to the adapter's constructor, while
        // community_name comes from the room's parent name.
        Intent intent = new Intent((BaseActivity) listener.adapter.getAdapterContext(), AddChargeCardActivity.class);
        intent.putExtra("community_id", listener.adapter.communityId);
        intent.putExtra("community_name", bean.getParent_name());
        intent.putExtra("room_id", bean.getId());
        intent.putExtra("room_name", bean.getName());
        intent.putExtra("isFinish", listener.adapter.finishOnSelect);
        intent.putExtra("addMonthCardType", enterType);
        // The two values read above are passed on unchanged, and request code 10 marks the result
        // that returns to the hosting activity's onActivityResult.
        intent.putExtra("addMonthCardActivityFrom", activityFrom);

        ((BaseActivity) listener.adapter.getAdapterContext()).startActivityForResult(intent, 10);
    }

    // Runs the click body through the anti-shake aspect
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, (Object) this, (Object) this, (Object) v);
            AntiShakeAspect aspect = AntiShakeAspect.getInstance();
            // The state order must match the casts in SelectRoomAddChargeClickAction.run.
            ProceedingJoinPoint linkClosureAndJoinPoint = new SelectRoomAddChargeClickAction(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648);
            aspect.aroundOnClick(linkClosureAndJoinPoint);
        } catch (Throwable thrown) {
            // Rethrows any Throwable, checked ones included, without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
