/*
 * A click listener for a SelectRoomAdapter room row that opens the apply page for that room. Like
 * the group listener, onClick wraps itself, the view and a join point in a SelectRoomClickAction2
 * and hands it to AntiShakeAspect.aroundOnClick. Running that closure calls openApplyPage.
 */
package net.belnora.o2o.ui.villagein.adapter;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.o2o.aspect.AntiShakeAspect;
import net.belnora.o2o.bean.SelectRoomBean;
import net.belnora.o2o.ui.villagein.activity.OwnerApplyForActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class SelectRoomAdapter$2 implements View.OnClickListener {

    static {
        SelectRoomAdapter$2.createJoinPoints();
    }

    SelectRoomAdapter$2(net.belnora.o2o.ui.villagein.adapter.SelectRoomAdapter adapter, MultiItemEntity entity) {
        this.adapter=adapter;
        this.entity=entity;

    }

    static final void openApplyPage(net.belnora.o2o.ui.villagein.adapter.SelectRoomAdapter$2 o, android.view.View view, JoinPoint joinPoint) {
        // The captured entity must be a SelectRoomBean.GroupsBean.ItemsBean, because
        // SelectRoomAdapter builds this listener only for child rows.
        SelectRoomBean.GroupsBean.ItemsBean itemsBean = (SelectRoomBean.GroupsBean.ItemsBean)o.entity;
        Bundle bundle = new Bundle();
        // The community id comes from the adapter's constructor, not from the room item. The
        // community name comes from the item's parent name.
        bundle.putInt("community_id", o.adapter.communityId);
        bundle.putString("community_name", itemsBean.getParent_name());
        bundle.putInt("room_id", itemsBean.getId());
        bundle.putString("room_name", itemsBean.getName());
        // isFinish forwards finishAfterApply to OwnerApplyForActivity. The launch casts the
        // adapter's mContext to BaseActivity, so that context must be a BaseActivity.
        bundle.putBoolean("isFinish", o.adapter.finishAfterApply);
        ((BaseActivity)o.adapter.mContext).startActivity(OwnerApplyForActivity.class, bundle);
    }

    private static void createJoinPoints() {
        Factory factory = new Factory("SelectRoomAdapter.java", SelectRoomAdapter$2.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "net.belnora.o2o.ui.villagein.adapter.SelectRoomAdapter$2", "android.view.View", "v", "", "void"), 77);
    }

    public void onClick(View v) {
        try {
            // clickJoinPoint is set by the static initializer, so createJoinPoints has already run
            // before any click.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            AntiShakeAspect aspect = AntiShakeAspect.getInstance();
            Object[] closureState = new Object[] {this, v, joinPoint};
            aspect.aroundOnClick(new SelectRoomClickAction2(closureState).linkClosureAndJoinPoint(69648));
        }
        catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    final SelectRoomAdapter adapter;
    final MultiItemEntity entity;

    private static JoinPoint.StaticPart clickJoinPoint;
}
