/*
 * Click listener for one folder row that routes each click through AntiShakeAspect's around advice
 * before any work runs. onClick builds a runtime join point from the static one prepared at class
 * load. It packs this, the view and that join point into a FolderClickClosure and passes it to
 * aroundOnClick. The real handling in handleClick happens only if that advice proceeds into the
 * closure.
 */
package imageselect.adapter;

import android.view.View;

import cwj.imageselect.model.ImageFolder;

import net.belnora.o2o.aspect.AntiShakeAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ImageFolderAdapter$1 implements View.OnClickListener {

    /**
     * Static description of onClick, built once in the static initializer and shared by every
     * instance.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    final ImageFolderAdapter adapter;

    final int position;

    final ImageFolder folder;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("ImageFolderAdapter.java", ImageFolderAdapter$1.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "cwj.imageselect.adapter.ImageFolderAdapter$1", "android.view.View", "v", "", "void"), 67);
    }

    ImageFolderAdapter$1(ImageFolderAdapter adapter, int position, ImageFolder folder) {
        this.adapter = adapter;
        this.position = position;
        this.folder = folder;
    }

    static final void handleClick(ImageFolderAdapter$1 o, View v, JoinPoint joinPoint) {
        // Without a listener the click does nothing at all, so the check mark does not move
        // either.
        if (o.adapter.listener != null) {
            // Marks this row and redraws every row, so the previously checked folder loses its
            // mark before the listener hears of the change.
            o.adapter.selectedPosition = o.position;
            o.adapter.notifyDataSetChanged();
            o.adapter.listener.onFolderSelected(o.folder.getName(), o.folder.getImages());
        }
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(this.joinPoint, this, this, v);
            AntiShakeAspect.getInstance().aroundOnClick(new FolderClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The unchecked cast to T lets any Throwable, checked ones included, leave onClick unchanged
     * and undeclared; the method never actually returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
