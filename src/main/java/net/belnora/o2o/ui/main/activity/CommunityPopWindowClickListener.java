/*
 * Click handler for the community popup's bottom area, with the AspectJ around-advice woven in by
 * hand. The static initializer builds the join point's static part once; each onClick packs this
 * listener, the view and a fresh JoinPoint into a CommunityPopClickClosure and passes it to
 * AntiShakeAspect.aroundClick. The popup is dismissed only if the aspect proceeds and the closure
 * calls onClickBody.
 */
package net.belnora.o2o.ui.main.activity;

import android.view.View;

import net.belnora.o2o.aspect.AntiShakeAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CommunityPopWindowClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart joinPointStaticPart = null;

    final CommunityPopWindow communityPopWindow;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint(){
        Factory factory = new Factory("CommunityPopWindow.java", CommunityPopWindowClickListener.class);
        // The signature describes a public void onClick(View v) on CommunityPopWindow$1, which is
        // the name the aspect sees instead of this class's own.
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "net.belnora.o2o.ui.main.activity.CommunityPopWindow$1","android.view.View","v","","void"),25);
    }

    CommunityPopWindowClickListener(CommunityPopWindow communityPopWindow) {
        this.communityPopWindow = communityPopWindow;
    }

    static final void onClickBody(CommunityPopWindowClickListener listener, View v, JoinPoint thisJoinPoint){
        listener.communityPopWindow.dismiss();
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart,this,this,v);
            AntiShakeAspect aspect = AntiShakeAspect.aspectOf();
            // This order (listener, view, join point) must match the casts in
            // CommunityPopClickClosure.run.
            Object[] state = {this, v, joinPoint};
            aspect.aroundClick(new CommunityPopClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // The unchecked cast in rethrow lets checked Throwables from the advice leave onClick
            // unwrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows whatever the advice throws without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
