/*
 * Shows a titleless prompt dialog whose text comes from the arguments set in newInstance. Clicks
 * on the text or its button reach onClick. onClick builds a JoinPoint and passes an OnClickClosure
 * to AntiShakeAspect's around advice, and handleOnClick runs only if that advice runs the closure.
 * The join point's static part is created once when the class is initialised.
 */
package net.belnora.o2o.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import net.belnora.o2o.R;
import net.belnora.o2o.aspect.AntiShakeAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 通用提示窗口,带一个返回按钮
 */
public class PromptDialog extends DialogFragment implements View.OnClickListener {
    private Dialog dialog;
    private String promptText;

    /**
     * 生成新的实例
     *
     * @param promptText 提示文字
     * @return PromptDialog
     */
    public static PromptDialog newInstance(String promptText) {
        PromptDialog frag = new PromptDialog();
        Bundle args = new Bundle();
        // The key must match the one read in onCreateDialog; the fragment keeps its arguments
        // Bundle across recreation, so the text is restored too.
        args.putString("PromptDialog", promptText);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getArguments() is set only for instances made through newInstance, so this requires the
        // fragment to come from there.
        promptText = getArguments().getString("PromptDialog");
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_prompt, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_one);
        tv.setText(promptText);
        Button btnOne = (Button) view.findViewById(R.id.btn_one);

        tv.setOnClickListener(this);
        btnOne.setOnClickListener(this);

        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉conten标题
        dialog.setContentView(view);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();

        // Touches outside the window do not close the dialog.
        dialog.setCanceledOnTouchOutside(false);

        dialog.onWindowAttributesChanged(lp);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // 给当前DialogFragment对象布局
        return dialog;
    }

    /**
     * 对应的点击事件
     */

    static final void handleOnClick(PromptDialog this_, View view, JoinPoint joinPoint) {
        // The text view also routes here, but only btn_one has a case, so tapping the text does
        // nothing.
        switch (view.getId()) {
            case R.id.btn_one:
                this_.dismiss();
                break;
        }
    }

    private static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("PromptDialog.java", PromptDialog.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "net.belnora.o2o.view.dialog.PromptDialog", "android.view.View", "view", "", "void"), 65);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinpoint = Factory.makeJP(onClickStaticPart, this, this, view);
            AntiShakeAspect aspect = AntiShakeAspect.getInstance();
            Object[] allargs = {this, view, joinpoint};
            // If the advice never calls the closure's run, handleOnClick is skipped and the click
            // has no effect.
            aspect.aroundOnClick(new OnClickClosure(allargs).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * 原样抛出切面通知中的受检异常
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The type parameter is erased, so this cast does no check and the original Throwable,
        // checked or not, propagates unwrapped; the return type only lets callers write throw.
        throw (T) thrown;
    }
}
