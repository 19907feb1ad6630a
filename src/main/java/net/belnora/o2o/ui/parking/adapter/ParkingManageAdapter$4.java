/*
 * Handles a tap on an unfolded expired parking card. onClick sends the tap to
 * AntiShakeAspect.aroundOnClick as an AspectJ join point, and handleExpiredFoldClick sets the card
 * back to its folded expired type.
 */
package net.belnora.o2o.ui.parking.adapter;

import android.view.View;

import net.belnora.o2o.aspect.AntiShakeAspect;
import net.belnora.o2o.bean.ParkingCardMultiItemBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ParkingManageAdapter$4 implements View.OnClickListener {

	private static JoinPoint.StaticPart onClickStaticPart = null;
	final ParkingManageAdapter adapter;
	final ParkingCardMultiItemBean bean;

	static {
		initStaticPart();
	}

	ParkingManageAdapter$4(final ParkingManageAdapter adapter, final ParkingCardMultiItemBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		try {
			JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
			AntiShakeAspect aspect = AntiShakeAspect.getInstance();
			// the click body runs through the aspect's around advice
			ProceedingJoinPoint point = new ParkingManageClickTask4(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648);
			aspect.aroundOnClick(point);
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	/**
	 * Only the bean's type changes. The layout swap happens when the adapter rebinds the row.
	 */
	static final void handleExpiredFoldClick(ParkingManageAdapter$4 listener, View v, JoinPoint jp) {

		listener.bean.setItemType(ParkingManageAdapter.itemTypeExpiredFold);
		// A full refresh also rebinds the next card, whose overlap margin depends on this card's
		// type.
		listener.adapter.notifyDataSetChanged();
	}

	private static void initStaticPart() {
		Factory factory = new Factory("ParkingManageAdapter.java", ParkingManageAdapter$4.class);
		onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "net.belnora.o2o.ui.parking.adapter.ParkingManageAdapter$4", "android.view.View", "v", "", "void"), 321);
	}

	/**
	 * Rethrows checked throwables unchanged, since onClick cannot declare them.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
