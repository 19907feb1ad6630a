/*
 * Click listener for a picture itself, sent through a PictureClickClosure and
 * AntiShakeAspect.aroundOnClick like the other listeners. handleClick either opens a preview
 * through the listener or falls back to toggling the selection, the same path the check box uses.
 */
package imageselect.adapter;

import android.view.View;

import cwj.imageselect.model.ImageSelectItem;

import net.belnora.o2o.aspect.AntiShakeAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ImageListAdapter$3 implements View.OnClickListener {

    private static JoinPoint.StaticPart joinPoint = null;

    final ImageListAdapter adapter;

    final ImageSelectItem item;

    final int position;

    final ImageListAdapter.PictureViewHolder pictureHolder;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("ImageListAdapter.java", ImageListAdapter$3.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "cwj.imageselect.adapter.ImageListAdapter$3", "android.view.View", "v", "", "void"), 138);
    }

    ImageListAdapter$3(ImageListAdapter adapter, ImageSelectItem item, int position, ImageListAdapter.PictureViewHolder pictureHolder) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
        this.pictureHolder = pictureHolder;
    }

    static final void handleClick(ImageListAdapter$3 o, View v, JoinPoint joinPoint) {
        // Takes the preview path when mode is 2 or previews are on, and only if a listener exists;
        // otherwise the tap toggles selection.
        if ((o.adapter.mode == 2 || o.adapter.showPreview) && o.adapter.listener != null) {
            // Converts the adapter position to an image index: with the camera tile shown,
            // position 5 is reported as 4.
            o.adapter.listener.onImageClick(o.item, o.adapter.showCamera ? o.position - 1 : o.position, o.pictureHolder.pictureView);
        } else {
            o.adapter.toggleSelection(o.pictureHolder, o.item);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(this.joinPoint, this, this, v);
            AntiShakeAspect.getInstance().aroundOnClick(new PictureClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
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
