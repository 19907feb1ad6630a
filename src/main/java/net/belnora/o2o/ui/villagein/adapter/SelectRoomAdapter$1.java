/*
 * A click listener for a SelectRoomAdapter group row that expands or collapses the group. onClick
 * does not toggle the group directly. It builds a join point from the static part set up in the
 * static initializer, then packs itself, the view and that join point into a
 * SelectRoomClickAction1. It passes this to AntiShakeAspect.aroundOnClick, and toggleExpand runs
 * only when that closure is run.
 */
package net.belnora.o2o.ui.villagein.adapter;

import android.animation.ObjectAnimator;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import net.belnora.o2o.R;
import net.belnora.o2o.aspect.AntiShakeAspect;
import net.belnora.o2o.bean.SelectRoomTreeMultiItemEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class SelectRoomAdapter$1 implements View.OnClickListener {

    static {
        // This has to run before any onClick, because onClick reads the clickJoinPoint that is set
        // here.
        SelectRoomAdapter$1.createJoinPoints();
    }

    SelectRoomAdapter$1(SelectRoomAdapter adapter, BaseViewHolder holder, SelectRoomTreeMultiItemEntity treeEntity, MultiItemEntity entity) {
        this.adapter=adapter;
        this.holder=holder;
        this.treeEntity=treeEntity;
        this.entity=entity;

    }

    static final void toggleExpand(net.belnora.o2o.ui.villagein.adapter.SelectRoomAdapter$1 o, android.view.View view, JoinPoint joinPoint) {
        // The adapter position is read at click time, not at bind time, because expanding or
        // collapsing earlier groups shifts the rows after them.
        int pos = o.holder.getAdapterPosition();
        // An expanded group collapses, its arrow rotates from 90 to 0 degrees over 200 ms and
        // setRotate(false) is recorded. A collapsed group expands, rotates from 0 to 90 and
        // records true.
        if (o.treeEntity.isExpanded()) {
            o.adapter.collapse(pos);
            ObjectAnimator animator = ObjectAnimator.ofFloat(o.holder.getView(R.id.item_one_icon), "rotation", new float[]{90.0F, 0.0F}).setDuration(200L);
            animator.start();
            ((SelectRoomTreeMultiItemEntity)o.entity).getRoomBean().setRotate(false);
        } else {
            o.adapter.expand(pos);
            ObjectAnimator animator = ObjectAnimator.ofFloat(o.holder.getView(R.id.item_one_icon), "rotation", new float[]{0.0F, 90.0F}).setDuration(200L);
            animator.start();
            ((SelectRoomTreeMultiItemEntity)o.entity).getRoomBean().setRotate(true);
        }
    }

    private static void createJoinPoints() {
        Factory factory = new Factory("SelectRoomAdapter.java", SelectRoomAdapter$1.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "net.belnora.o2o.ui.villagein.adapter.SelectRoomAdapter$1", "android.view.View", "v", "", "void"), 48);
    }

    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            AntiShakeAspect aspect = AntiShakeAspect.getInstance();
            Object[] closureState = new Object[] {this, v, joinPoint};
            aspect.aroundOnClick(new SelectRoomClickAction1(closureState).linkClosureAndJoinPoint(69648));
        }
        catch (Throwable throwable) {
            // Any throwable from the aspect or the closure is rethrown unchanged, checked or not,
            // without wrapping.
            throw sneakyThrow(throwable);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    final SelectRoomAdapter adapter;
    final BaseViewHolder holder;
    final SelectRoomTreeMultiItemEntity treeEntity;
    final MultiItemEntity entity;
    private static JoinPoint.StaticPart clickJoinPoint;
}
