/*
 * Click listener for the camera tile, routed like the other listeners: onClick builds a join
 * point, wraps this, the view and the join point in a CameraClickClosure, and hands it to
 * AntiShakeAspect.aroundOnClick. handleClick runs only if the advice proceeds. handleClick refuses
 * when the selection is already full, showing a long toast with the limit, and otherwise calls
 * onCameraClick if a listener is set. Example: with maxCount 9 and 9 images selected, the camera
 * is not opened.
 */
package imageselect.adapter;

import android.view.View;
import android.widget.Toast;

import cwj.imageselect.R;

import net.belnora.o2o.aspect.AntiShakeAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ImageListAdapter$1 implements View.OnClickListener {

    private static JoinPoint.StaticPart joinPoint = null;

    final ImageListAdapter adapter;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("ImageListAdapter.java", ImageListAdapter$1.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "cwj.imageselect.adapter.ImageListAdapter$1", "android.view.View", "v", "", "void"), 87);
    }

    ImageListAdapter$1(ImageListAdapter adapter) {
        this.adapter = adapter;
    }

    static final void handleClick(ImageListAdapter$1 o, View v, JoinPoint joinPoint) {
        // The >= check also blocks when the selection is larger than maxCount, for instance after
        // setSelectedImages with a longer list.
        if (o.adapter.selectedImages.size() >= o.adapter.maxCount) {
            Toast.makeText(o.adapter.context, o.adapter.context.getString(R.string.message_max_num, String.valueOf(o.adapter.maxCount)), Toast.LENGTH_LONG).show();
            return;
        }
        // With no listener, a tap below the limit has no effect.
        if (o.adapter.listener != null) {
            o.adapter.listener.onCameraClick();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(this.joinPoint, this, this, v);
            AntiShakeAspect.getInstance().aroundOnClick(new CameraClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Lets any Throwable from the advice leave onClick unchanged without being declared or
     * wrapped.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
