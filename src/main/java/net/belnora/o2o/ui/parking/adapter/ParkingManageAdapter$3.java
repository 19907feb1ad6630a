/*
 * Handles a tap on a folded expired parking card, in the same way as the activated case but with
 * its own state. onClick routes the tap through AntiShakeAspect.aroundOnClick as an AspectJ join
 * point. handleExpiredUnfoldClick unfolds the tapped card, refolds the expired card recorded in
 * the adapter's expiredUnfoldPosition, and stores the new position there.
 */
package net.belnora.o2o.ui.parking.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

import net.belnora.o2o.aspect.AntiShakeAspect;
import net.belnora.o2o.bean.ParkingCardMultiItemBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ParkingManageAdapter$3 implements View.OnClickListener {

	/**
	 * Built once by the static block; it describes onClick(View) for the join points made on each
	 * tap.
	 */
	private static JoinPoint.StaticPart onClickStaticPart = null;
	final ParkingManageAdapter adapter;
	final ParkingCardMultiItemBean bean;
	final BaseViewHolder holder;

	static {
		initStaticPart();
	}

	ParkingManageAdapter$3(final ParkingManageAdapter adapter, final ParkingCardMultiItemBean bean, final BaseViewHolder holder) {
		this.adapter = adapter;
		this.bean = bean;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		try {
			JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
			AntiShakeAspect aspect = AntiShakeAspect.getInstance();
			// the click body runs through the aspect's around advice
			ProceedingJoinPoint point = new ParkingManageClickTask3(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648);
			aspect.aroundOnClick(point);
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	/**
	 * Example: with expiredUnfoldPosition -1, tapping the card at 4 skips the refold, sets item 4
	 * to unfolded and stores 4. A later tap on the card at 7 then refolds item 4 first.
	 */
	static final void handleExpiredUnfoldClick(ParkingManageAdapter$3 listener, View v, JoinPoint jp) {

		if (listener.adapter.expiredUnfoldPosition > -1) {//已展开有卡片
			((ParkingCardMultiItemBean) listener.adapter.getData().get(listener.adapter.expiredUnfoldPosition)).setItemType(ParkingManageAdapter.itemTypeExpiredFold);
		}
		listener.bean.setItemType(ParkingManageAdapter.itemTypeExpiredUnfold);
		// The position is read from the holder at tap time. It may differ from the card's position
		// when this listener was created.
		listener.adapter.expiredUnfoldPosition = listener.holder.getAdapterPosition();
		listener.adapter.notifyDataSetChanged();
	}

	private static void initStaticPart() {
		Factory factory = new Factory("ParkingManageAdapter.java", ParkingManageAdapter$3.class);
		onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "net.belnora.o2o.ui.parking.adapter.ParkingManageAdapter$3", "android.view.View", "v", "", "void"), 295);
	}

	/**
	 * Rethrows checked throwables unchanged, since onClick cannot declare them.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
