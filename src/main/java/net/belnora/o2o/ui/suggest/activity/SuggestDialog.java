/*
 * Confirmation dialog whose message and two button labels are picked by an integer type given to
 * newInstance. Clicks on the message or either button go through onClick. onClick wraps each click
 * in an AspectJ join point and a SuggestDialogClosure and passes them to AntiShakeAspect's around
 * advice. When the advice proceeds, handleButtonClick forwards the left and right buttons to the
 * optional DialogActionListener set by setListener.
 */
package net.belnora.o2o.ui.suggest.activity;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import net.belnora.o2o.R;
import net.belnora.o2o.aspect.AntiShakeAspect;
import net.belnora.o2o.utils.AudioPlayerWrapper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SuggestDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Built once in the static initializer and shared by all instances; each click combines it
     * with the current dialog and View.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    /**
     * 0完成投诉建议
     * 1评价投诉建议处理
     * 2评价报修 3删除投诉建议
     * 4缴清物业费
     * -1完成报修
     */
    private int dialogType;

    private Dialog dialog;
    private AudioPlayerWrapper screenUtils;
    private AnimationDrawable animationDrawable;
    private ImageView ivFirst,ivSecond,ivThird;
    private ArrayList<String> messages=new ArrayList<>();
    private DialogActionListener listener;

    static {
        initStaticParts();
    }

    // Builds the join point static part used to route onClick through the aspect
    private static void initStaticParts() {
        Factory factory = new Factory("SuggestDialog.java", SuggestDialog.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "net.belnora.o2o.ui.suggest.activity.SuggestDialog", "android.view.View", "view", "",
                "void"), 108);
    }

    /**
     * The type is stored in the fragment arguments under the key "SuggestDialog", so it survives
     * fragment re-creation and is read back in onCreateDialog.
     */
    public static  SuggestDialog newInstance(int dialogType){
        SuggestDialog fragment=new SuggestDialog();
        Bundle args = new Bundle();
        args.putInt("SuggestDialog", dialogType);
        fragment.setArguments(args);
        return fragment;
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

        // Needs the arguments set by newInstance; without them getArguments returns null and this
        // line throws. A missing key reads as 0, the complete-suggestion wording.
        dialogType = getArguments().getInt("SuggestDialog");
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_suggest, null);

        TextView tv_one=view.findViewById(R.id.tv_one);

        Button btnOne=view.findViewById(R.id.btn_one);
        Button btnTwo=view.findViewById(R.id.btn_two);

        // The message also gets clicks, but handleButtonClick ignores its id, so tapping it does
        // nothing beyond passing through the aspect.
        tv_one.setOnClickListener(this);
        btnOne.setOnClickListener(this);
        btnTwo.setOnClickListener(this);

        // Types other than -1 and 0 to 4 match no branch and keep the layout's own text.
        if (dialogType == 0) {
            tv_one.setText("完成投诉建议后将无法继续发送消息\n确定完成此次投诉建议吗？");
            btnOne.setText("取消");
            btnTwo.setText("完成");
        } else if (dialogType == 1) {
            tv_one.setText("尊敬的业主\n此次投诉建议的处理您还满意吗？\n您的评价对我们非常重要！\n您的肯定是我们最大的鼓励！");
            btnOne.setText("下次再说");
            btnTwo.setText("去评价");
        } else if (dialogType == 2) {
            tv_one.setText("该报修已经处理完成，您的评价对我们很重要哦。");
            btnOne.setText("下次再说");
            btnTwo.setText("去评价");
        } else if(dialogType==-1){
            tv_one.setText("完成报修后将无法继续发送消息\n确定完成此次报修吗？");
            btnOne.setText("下次再说");
            btnTwo.setText("完成");
        } else if(dialogType==3){
            tv_one.setText("确定删除此条投诉建议吗？");
            btnOne.setText("取消");
            btnTwo.setText("删除");
        }else if(dialogType==4){
            tv_one.setText("您有未缴清的物业费\n需要去缴清吗");
            btnOne.setText("取消");
            btnTwo.setText("确地");
        }

        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        // Tapping outside dismisses the dialog without calling the listener.
        dialog.setCanceledOnTouchOutside(true);
        dialog.onWindowAttributesChanged(lp);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        return dialog;

    }

    //设置监听
    public void setListener(DialogActionListener listener){
        this.listener = listener;
    }


    /**
     * handleButtonClick never dismisses the dialog, so implementations decide whether to close it
     * after a click.
     */
    public interface DialogActionListener {
        void onLeftClick();
        void onRightClick();
    }


    /**
     * Reached only through SuggestDialogClosure.run once the advice proceeds; btn_one calls
     * onLeftClick, btn_two calls onRightClick, and any other id does nothing.
     */
    static final void handleButtonClick(SuggestDialog dialog, View view, JoinPoint joinPoint) {
        switch (view.getId()){
            case R.id.btn_one:
                if(dialog.listener!=null){
                    dialog.listener.onLeftClick();
                }
                break;
            case R.id.btn_two:
                if(dialog.listener!=null){
                    dialog.listener.onRightClick();
                }
                break;
            default:
                break;
        }
    }

    // Runs the click through the aspect's around advice
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            AntiShakeAspect aspect = AntiShakeAspect.aspectOf();
            Object[] state = {this, view, joinPoint};
            // The state order of dialog, view and join point must match the positional casts in
            // SuggestDialogClosure.run; the aspect decides whether handleButtonClick runs at all.
            aspect.aroundClick(new SuggestDialogClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Anything the advice throws, checked or not, leaves onClick unchanged, so no throws
            // clause is needed.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
