/*
 * Click listener for a picture's check box, installed only when previews are on. onClick goes
 * through a PictureCheckClosure and AntiShakeAspect.aroundOnClick. handleClick then toggles the
 * captured item's selection through the adapter, using the holder captured at bind time.
 */
package imageselect.adapter;

import android.view.View;

import cwj.imageselect.model.ImageSelectItem;

import net.belnora.o2o.aspect.AntiShakeAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ImageListAdapter$2 implements View.OnClickListener {

    private static JoinPoint.StaticPart joinPoint = null;

    final ImageListAdapter adapter;

    /**
     * The holder captured at bind; toggleSelection reads this holder's check box to decide whether
     * the tap adds or removes.
     */
    final ImageListAdapter.PictureViewHolder pictureHolder;

    final ImageSelectItem item;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("ImageListAdapter.java", ImageListAdapter$2.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "cwj.imageselect.adapter.ImageListAdapter$2", "android.view.View", "v", "", "void"), 130);
    }

    ImageListAdapter$2(ImageListAdapter adapter, ImageListAdapter.PictureViewHolder pictureHolder, ImageSelectItem item) {
        this.adapter = adapter;
        this.pictureHolder = pictureHolder;
        this.item = item;
    }

    static final void handleClick(ImageListAdapter$2 o, View v, JoinPoint joinPoint) {
        o.adapter.toggleSelection(o.pictureHolder, o.item);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(this.joinPoint, this, this, v);
            AntiShakeAspect.getInstance().aroundOnClick(new PictureCheckClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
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
