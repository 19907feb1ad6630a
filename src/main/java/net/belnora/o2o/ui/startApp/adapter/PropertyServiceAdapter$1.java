/*
 * Click listener for one property-service grid cell that reports its bound service to the
 * adapter's item listener. onClick wraps the body in a PropertyServiceAdapter1Invoker closure with
 * a runtime join point and passes it to AntiShakeAspect's around advice. onClickBody runs only if
 * that advice proceeds through the closure. Exceptions leave onClick unwrapped by way of rethrow.
 */
package net.belnora.o2o.ui.startApp.adapter;

import android.view.View;

import net.belnora.o2o.bean.PropertyService;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PropertyServiceAdapter$1 implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPoint = null;
    final PropertyServiceAdapter adapter;
    final PropertyService service;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("PropertyServiceAdapter.java", PropertyServiceAdapter$1.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "net.belnora.o2o.ui.startApp.adapter.PropertyServiceAdapter$1", "android.view.View", "v", "", "void"), 30);
    }

    PropertyServiceAdapter$1(PropertyServiceAdapter adapter, PropertyService service) {
        this.adapter = adapter;
        this.service = service;
    }

    static final void onClickBody(PropertyServiceAdapter$1 propertyServiceAdapter1, View view, JoinPoint joinPoint) {
        // The listener is read from the adapter at click time, so setOnItemClick also affects rows
        // that are already bound; a null listener makes the click do nothing.
        if (propertyServiceAdapter1.adapter.itemClickListener != null) {
            propertyServiceAdapter1.adapter.itemClickListener.onServiceClick(propertyServiceAdapter1.service);
        }
    }

    // The click body runs through the click aspect's around advice.
    @Override
    public void onClick(View view) {
        try {
            net.belnora.o2o.aspect.AntiShakeAspect.getInstance().aroundOnClick(new PropertyServiceAdapter1Invoker(new Object[]{this, view, Factory.makeJP(joinPoint, (Object) this, (Object) this, view)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * The generic cast lets any Throwable escape unchanged; the RuntimeException return type only
     * lets the caller write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
