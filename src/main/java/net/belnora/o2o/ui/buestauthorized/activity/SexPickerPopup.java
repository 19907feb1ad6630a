/*
 * A full-screen popup built on head_pop_layout, with a cancel entry and two choice entries whose
 * labels come from the constructor. Choosing the cremra entry calls onCameraSelected and choosing
 * the photo entry calls onPhotoSelected. Each choice then dismisses the popup, and cancel only
 * dismisses it. The popup handles these clicks through AntiShakeAspect, using a
 * SexPopWindowClickInvoker that leads into handleClick. Taps on the root area go to
 * SexPickerPopupDismissListener, which dismisses the popup by the same aspect route.
 */
package net.belnora.o2o.ui.buestauthorized.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import net.belnora.o2o.R;
import net.belnora.o2o.aspect.AntiShakeAspect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SexPickerPopup extends PopupWindow implements View.OnClickListener{

    /**
     * Built once per class load and shared by every popup instance when it creates the click
     * JoinPoint.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    /**
     * Set through setListener. While it is null, the choices only dismiss the popup.
     */
    private SexPickerListener listener;

    static {
        initJoinPoints();
    }

    // Describes the onClick execution join point handed to the aspect.
    private static void initJoinPoints() {
        // The file and declaring type in this description are the SexPopWindow strings given here,
        // so the aspect sees those names rather than this class's name.
        Factory factory = new Factory("SexPopWindow.java", SexPickerPopup.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "net.belnora.o2o.ui.buestauthorized.activity.SexPopWindow", "android.view.View", "v",
                "", "void"), 58);
    }

    /**
     * cremra and photo are only label texts. Which callback fires depends on the view id that was
     * clicked, not on these strings.
     */
    public SexPickerPopup(Context context, String cremra, String photo){
        super(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        View content = inflater.inflate(R.layout.head_pop_layout, null);
        setContentView(content);

        TextView cancel = (TextView) content.findViewById(R.id.cancel);
        TextView tvCremra = (TextView) content.findViewById(R.id.cremra);
        TextView tvPhoto = (TextView) content.findViewById(R.id.photo);
        // Root container of the layout. Because the popup fills the screen, this is where taps on
        // the backdrop land.
        View llRoot = content.findViewById(R.id.ll_layout);

        // Taps on the root dismiss the popup, while taps on the three entries are taken by this
        // popup's own listener.
        llRoot.setOnClickListener(new SexPickerPopupDismissListener(this));

        tvCremra.setText(cremra);
        tvPhoto.setText(photo);

        cancel.setOnClickListener(this);
        tvCremra.setOnClickListener(this);
        tvPhoto.setOnClickListener(this);
        setAnimationStyle(R.style.popup_enter);
        // With width and height set to MATCH_PARENT there is little outside area, so backdrop
        // dismissal relies mainly on the root listener above.
        setOutsideTouchable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());

    }

    public void setListener(SexPickerListener listener) {
        this.listener = listener;
    }

    static final void handleClick(SexPickerPopup popup, View v, JoinPoint joinPoint) {
        switch (v.getId()){
            case R.id.cancel:
                popup.dismiss();
                break;
            case R.id.cremra:
                // The listener runs before dismiss(), so the host is told about the choice while
                // the popup is still showing.
                if (popup.listener !=null)
                    popup.listener.onCameraSelected();
                popup.dismiss();
                break;
            case R.id.photo:
                if (popup.listener !=null)
                    popup.listener.onPhotoSelected();
                popup.dismiss();
                break;
        }
    }

    // Clicks run through the anti-shake aspect, which proceeds into handleClick.
    @Override
    public void onClick(View v) {
        try {
            // This popup serves as both the executing object and the target, and the clicked view
            // is the argument.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            AntiShakeAspect aspect = AntiShakeAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            // The closure carries the popup, the view and the join point. handleClick runs only if
            // the aspect proceeds.
            aspect.aroundClick(new SexPopWindowClickInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The generic cast lets any Throwable from the aspect leave onClick without wrapping, and
        // the method never returns.
        throw (T) thrown;
    }

    /**
     * Implemented by the host. Each method is called only when its matching entry is clicked and a
     * listener is set.
     */
    public interface SexPickerListener{
        void onPhotoSelected();

        void onCameraSelected();
    }
}
