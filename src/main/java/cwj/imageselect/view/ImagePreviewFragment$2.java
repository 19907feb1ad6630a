/*
 * Handles taps on the preview image by sending each click through ClickAspect's around advice
 * instead of acting directly. When the class loads, a static block builds one shared join-point
 * description for onClick. Each onClick pairs that description with the current listener and view,
 * packs them into a state array for a PreviewClickClosure, and passes it to aroundClick.
 * handleClick holds the actual reaction: it tells the hosting ImagePreviewActivity that the image
 * was tapped.
 */
package cwj.imageselect.view;

import android.view.View;

import net.belnora.o2o.aop.aspect.ClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ImagePreviewFragment$2 implements View.OnClickListener {

    final ImagePreviewFragment fragment;

    ImagePreviewFragment$2(ImagePreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, v);
            ClickAspect aspect = ClickAspect.aspectOf();
            Object[] state = {this, v, clickJoinPoint};
            // The click is run through the aspect's around advice
            aspect.aroundClick(new PreviewClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Casts the fragment's activity to ImagePreviewActivity, so hosting the fragment in any other
     * activity throws ClassCastException. A detached fragment, whose getActivity returns null,
     * throws NullPointerException.
     */
    static final void handleClick(ImagePreviewFragment$2 object, View view, JoinPoint joinPoint) {
        ((ImagePreviewActivity) object.fragment.getActivity()).onImageClick();
    }

    // Rethrows any throwable from the advice without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    /**
     * onClick reads this value for every click, so the static initializer below must fill it
     * before any listener is used.
     */
    private static JoinPoint.StaticPart joinPoint = null;
    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ImagePreviewFragment.java",
                ImagePreviewFragment$2.class);
        joinPoint = factory.makeSJP("method-execution", factory
                .makeMethodSig("1", "onClick", "cwj.imageselect.view.ImagePreviewFragment$2", "android.view.View", "view",
                        "", "void"),
                71
        );
    }
}
