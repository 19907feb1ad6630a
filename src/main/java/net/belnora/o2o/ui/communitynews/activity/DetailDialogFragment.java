/*
 * Bottom-anchored dialog for choosing the text size of news detail. A range bar reports each
 * selected position to the listener at once, and the cancel and sure buttons dismiss the dialog
 * and report the last position. onClick does not handle button clicks directly: it wraps them in a
 * DetailDialogClickAction and passes that to AntiShakeAspect's around advice, which reaches
 * handleClick through the closure. Every callback goes to listener, so setOnDialogClickListener
 * must be called before the user touches the dialog.
 */
package net.belnora.o2o.ui.communitynews.activity;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import net.belnora.o2o.R;
import net.belnora.o2o.aspect.AntiShakeAspect;
import net.belnora.o2o.view.seekbar.TextSizeRangeBar;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * dialog
 */
public class DetailDialogFragment extends DialogFragment implements View.OnClickListener {
    /** auto generate code */
    private static JoinPoint.StaticPart CLICK_JOIN_POINT = null;
    /**
     * Last range bar position; it starts at 0, and cancel and sure both report it.
     */
    private int selectedSize = 0;
    private TextSizeRangeBar rangeBar;
    protected OnDialogClickListener listener;
    private Dialog dialog;

    static {
        initJoinPoints();
    }

    public static DetailDialogFragment newInstance() {
        DetailDialogFragment fragment = new DetailDialogFragment();
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View customView = inflater.inflate(R.layout.dialog_fragment_news_detail, null);
        TextView cancle = (TextView) customView.findViewById(R.id.tv_cancle);
        TextView sure = (TextView) customView.findViewById(R.id.tv_sure);
        cancle.setOnClickListener(this);
        sure.setOnClickListener(this);
        rangeBar = (TextSizeRangeBar) customView.findViewById(R.id.rangeBar);
        rangeBar.setOnRangeBarListener(new TextSizeRangeBar.OnRangeBarListener() {
            @Override
            public void onClick(int position) {
                selectedSize = position;
                listener.onSizeChanged(selectedSize);
            }

        });
        // A new Dialog is built each time onCreateDialog runs; handleClick dismisses this stored
        // instance.
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(customView);
        // Transparent window background, so only the custom layout's own drawing shows.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        // Content width is set to the display width so the panel spans the screen; its height
        // wraps the layout.
        customView.setLayoutParams(new FrameLayout.LayoutParams(display.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
        return dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(CLICK_JOIN_POINT, this, this, v);
            // Any throwable from the advice, checked or not, is rethrown unwrapped through
            // sneakyThrow, because onClick cannot declare checked exceptions.
            AntiShakeAspect.aspectOf().aroundOnClick(new DetailDialogClickAction(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void handleClick(DetailDialogFragment fragment, View view, JoinPoint joinPoint){
        // Views other than the two buttons are ignored. The dialog is dismissed before the
        // callback runs, and cancel also passes the dialog itself.
        switch (view.getId()) {
            case R.id.tv_cancle:
                fragment.dialog.dismiss();
                fragment.listener.onCancelClick(fragment.selectedSize, fragment.dialog);
                break;
            case R.id.tv_sure:
                fragment.dialog.dismiss();
                fragment.listener.onSureClick(fragment.selectedSize);
                break;
        }
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    /**
     * Rethrows whatever the around advice throws without wrapping it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The unchecked cast to T lets a checked exception leave a method that only declares T;
        // the RuntimeException return type lets callers write throw.
        throw (T) throwable;
    }

    public interface OnDialogClickListener {
        void onSureClick(int size);
        void onCancelClick(int size, Dialog dialog);
        void onSizeChanged(int size);
    }

    /** auto generate code */
    private static void initJoinPoints() {
        Factory factory = new Factory("DetailDialogFragment.java", DetailDialogFragment.class);
        // Records onClick's signature, which each click's join point built in onClick refers to.
        CLICK_JOIN_POINT = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "net.belnora.o2o.ui.communitynews.activity.DetailDialogFragment", "android.view.View", "view", "", "void"), 66);
    }
}
