/*
 * Gives the support-phone button on the closed-module screen its click behaviour: onClick packs
 * the listener, the clicked view and a JoinPoint into a PropertyPayActivityTask and passes it to
 * AntiShakeAspect.aroundOnClick. handleClick holds the click logic itself and reads the owning
 * activity's mobileNumbers. The static initializer fills onClickStaticPart before any instance
 * exists, so onClick always has a static part to build its JoinPoint from.
 */
package net.belnora.o2o.ui.propertypay.activity;

import android.view.View;

import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.o2o.aspect.AntiShakeAspect;
import net.belnora.o2o.helper.PhoneCallHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PropertyPayActivity$2 implements View.OnClickListener {

    /**
     * Owning activity, set once in the constructor; handleClick reads its mobileNumbers and asks
     * it for the call permission.
     */
    final PropertyPayActivity activity;

    /**
     * Shared by every instance of the listener, because it describes the onClick method and not a
     * single click.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    @Override
    public void onClick(View view){
        try {
            // Each click gets a fresh JoinPoint naming this listener as both this and target, with
            // the clicked view as the only argument.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            AntiShakeAspect aspect = AntiShakeAspect.getInstance();
            // The array order (listener, view, joinPoint) matches the parameter list of
            // handleClick.
            Object[] args = {this, view, joinPoint};

            aspect.aroundOnClick(new PropertyPayActivityTask(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the aspect call leaves onClick unchanged and unwrapped, even
            // though onClick declares no checked exceptions.
            throw sneakyThrow(throwable);
        }
    }
    private static void initJoinPoints() {
        Factory factory = new Factory("PropertyPayActivity.java", PropertyPayActivity$2.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "net.belnora.o2o.ui.propertypay.activity.PropertyPayActivity$2", "android.view.View", "v", "", "void"), 152);
    }

    static final void handleClick(final PropertyPayActivity$2 listener, View view, JoinPoint joinPoint){

        // A null or empty number list skips the permission request and only shows a short toast
        // saying no service phone is bound to the community.
        if (listener.activity.mobileNumbers != null && listener.activity.mobileNumbers.size() > 0) {
            listener.activity.requestCallPermission(listener.activity.new PermissionHandler() {
            @Override
            public void onPermissionGranted() {
                // toArray is given a zero-length array, so it returns a new String array sized to
                // the list, for example three numbers give a three-element array for the dialog.
                PhoneCallHelper.showPhoneDialog(listener.activity.getSupportFragmentManager(), listener.activity.mobileNumbers.toArray(new String[]{}));
                }

            @Override
            public void onPermissionDenied() {
                ToastUitl.showShort("请打开权限，以便功能正常使用");
                }
            });
        }
        else{
        ToastUitl.showShort("该社区尚未绑定客服电话");
        }
    }

    static {
        initJoinPoints();
    }

    PropertyPayActivity$2(PropertyPayActivity propertyPayActivity) {
        this.activity = propertyPayActivity;
    }

    // Rethrows any Throwable from the advice without declaring it on onClick.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
