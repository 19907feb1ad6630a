/*
 * Toggles a room group row open or closed. onClick routes the tap through AntiShakeAspect using a
 * SelectRoomExpandClickAction. When the aspect proceeds, onClickBody reads the group's expanded
 * flag and collapses or expands its children in the adapter. It also turns the arrow icon between
 * 0 and 90 degrees over 200 ms and records the new arrow state on the room bean.
 */
package net.belnora.o2o.ui.piles.adapter;

import android.animation.ObjectAnimator;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import net.belnora.o2o.R;
import net.belnora.o2o.aspect.AntiShakeAspect;
import net.belnora.o2o.bean.SelectRoomTreeMultiItemEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SelectRoomForChargeAdapter$1 implements View.OnClickListener {

    /**
     * Shared by all instances and set once when the class loads.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    final SelectRoomForChargeAdapter adapter;
    /**
     * groupEntity and entity are the same object as passed from bindEntity; one is used for
     * isExpanded, the other is cast back to reach the room bean.
     */
    final SelectRoomTreeMultiItemEntity groupEntity;
    final MultiItemEntity entity;
    /**
     * Kept so the click reads the holder's position when tapped, not when bound, because expanding
     * an earlier group shifts the rows below it.
     */
    final BaseViewHolder holder;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("SelectRoomForChargeAdapter.java", SelectRoomForChargeAdapter$1.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "net.belnora.o2o.ui.piles.adapter.SelectRoomForChargeAdapter$1", "android.view.View", "v", "", "void"), 51);
    }

    SelectRoomForChargeAdapter$1(SelectRoomForChargeAdapter selectRoomForChargeAdapter, BaseViewHolder baseViewHolder, SelectRoomTreeMultiItemEntity selectRoomTreeMultiItemEntity, MultiItemEntity multiItemEntity) {
        this.adapter = selectRoomForChargeAdapter;
        this.holder = baseViewHolder;
        this.groupEntity = selectRoomTreeMultiItemEntity;
        this.entity = multiItemEntity;
    }

    static final void onClickBody(SelectRoomForChargeAdapter$1 listener, View v, JoinPoint joinPoint) {
        //获得对应条目位置
        int adapterPosition = listener.holder.getAdapterPosition();
        // The flag is read before toggling. An expanded group collapses, with its arrow turning 90
        // to 0 and setRotate(false). A closed group expands, with the arrow turning 0 to 90 and
        // setRotate(true). For example, a group at position 3 shows up at 7 once an earlier group
        // with 4 rooms opens.
        if (listener.groupEntity.isExpanded()) {
            //关闭
            listener.adapter.collapse(adapterPosition);
            ObjectAnimator.ofFloat(listener.holder.getView(R.id.item_one_icon), "rotation", 90f, 0f).setDuration(200).start();
            ((SelectRoomTreeMultiItemEntity) listener.entity).getRoomBean().setRotate(false);
        } else {
            //展开
            listener.adapter.expand(adapterPosition);
            ObjectAnimator.ofFloat(listener.holder.getView(R.id.item_one_icon), "rotation", 0f, 90f).setDuration(200).start();
            ((SelectRoomTreeMultiItemEntity) listener.entity).getRoomBean().setRotate(true);
        }
    }

    // Runs the click body through the anti-shake aspect
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, (Object) this, (Object) this, (Object) v);
            AntiShakeAspect aspect = AntiShakeAspect.getInstance();
            // The state order must match the casts in SelectRoomExpandClickAction.run.
            ProceedingJoinPoint linkClosureAndJoinPoint = new SelectRoomExpandClickAction(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648);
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
