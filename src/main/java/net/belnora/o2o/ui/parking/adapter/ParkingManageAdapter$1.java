/*
 * Handles a tap on a folded activated parking card. onClick wraps the tap in an AspectJ join point
 * and hands it to AntiShakeAspect.aroundOnClick rather than changing anything itself.
 * handleActivatedClick holds the state change: it unfolds the tapped card, folds the card recorded
 * in the adapter's activeUnfoldPosition, and records the new position there.
 */
package net.belnora.o2o.ui.parking.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

import net.belnora.o2o.aspect.AntiShakeAspect;
import net.belnora.o2o.bean.ParkingCardMultiItemBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ParkingManageAdapter$1 implements View.OnClickListener {

	/**
	 * Built once by the static block and shared by every instance; it describes onClick(View) to
	 * the join point factory.
	 */
	private static JoinPoint.StaticPart onClickStaticPart = null;
	final ParkingManageAdapter adapter;
	final ParkingCardMultiItemBean bean;
	final BaseViewHolder holder;

	static {
		initStaticPart();
	}

	ParkingManageAdapter$1(final ParkingManageAdapter adapter, final ParkingCardMultiItemBean bean, final BaseViewHolder holder) {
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
			ProceedingJoinPoint point = new ParkingManageClickTask1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648);
			aspect.aroundOnClick(point);
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	/**
	 * Its parameters mirror the three objects onClick packs into the array. Example: with
	 * activeUnfoldPosition 2, tapping the card at 5 sets item 2 to folded, sets item 5 to unfolded
	 * and stores 5.
	 */
	static final void handleActivatedClick(ParkingManageAdapter$1 listener, View v, JoinPoint jp) {

		if (listener.adapter.activeUnfoldPosition > -1) {//已展开有卡片
			((ParkingCardMultiItemBean) listener.adapter.getData().get(listener.adapter.activeUnfoldPosition)).setItemType(ParkingManageAdapter.itemTypeActivatedFold);

		}
		listener.bean.setItemType(ParkingManageAdapter.itemTypeActivatedUnfold);
		listener.adapter.activeUnfoldPosition = listener.holder.getAdapterPosition();
		listener.adapter.notifyDataSetChanged();
	}

	private static void initStaticPart() {
		Factory factory = new Factory("ParkingManageAdapter.java", ParkingManageAdapter$1.class);
		onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "net.belnora.o2o.ui.parking.adapter.ParkingManageAdapter$1", "android.view.View", "v", "", "void"), 212);
	}

	/**
	 * Rethrows any Throwable without wrapping it. The unchecked cast lets onClick, which cannot
	 * declare checked exceptions, pass those on too.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
