/*
 * Handles a tap on an unfolded activated parking card. onClick sends the tap to
 * AntiShakeAspect.aroundOnClick as an AspectJ join point, and handleFoldClick switches the card
 * back to its folded type.
 */
package net.belnora.o2o.ui.parking.adapter;

import android.view.View;

import net.belnora.o2o.aspect.AntiShakeAspect;
import net.belnora.o2o.bean.ParkingCardMultiItemBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ParkingManageAdapter$2 implements View.OnClickListener {

	/**
	 * Created once by the static block and shared by all instances of this listener.
	 */
	private static JoinPoint.StaticPart onClickStaticPart = null;
	final ParkingManageAdapter adapter;
	final ParkingCardMultiItemBean bean;

	static {
		initStaticPart();
	}

	ParkingManageAdapter$2(final ParkingManageAdapter adapter, final ParkingCardMultiItemBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		try {
			JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
			AntiShakeAspect aspect = AntiShakeAspect.getInstance();
			// the click body runs through the aspect's around advice
			ProceedingJoinPoint point = new ParkingManageClickTask2(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648);
			aspect.aroundOnClick(point);
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	/**
	 * Changes only the bean's type, and the adapter picks the folded layout for that type on the
	 * next bind.
	 */
	static final void handleFoldClick(ParkingManageAdapter$2 listener, View v, JoinPoint jp) {

		listener.bean.setItemType(ParkingManageAdapter.itemTypeActivatedFold);
		// The whole list is refreshed because the card below reads this card's type to choose its
		// own top margin. Rebinding only this row would leave that margin stale.
		listener.adapter.notifyDataSetChanged();
	}

	private static void initStaticPart() {
		Factory factory = new Factory("ParkingManageAdapter.java", ParkingManageAdapter$2.class);
		onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "net.belnora.o2o.ui.parking.adapter.ParkingManageAdapter$2", "android.view.View", "v", "", "void"), 276);
	}

	/**
	 * Rethrows checked throwables unchanged, since onClick cannot declare them.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
