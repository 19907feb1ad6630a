/*
 * Builds a styled, titleless dialog from a subclass layout and sizes its window through
 * overridable gravity, width and height hooks. onCreateDialog inflates the layout and hands it to
 * initView before the dialog exists. It then applies the window attributes and the outside-touch
 * rule from isClickOutsideCancel.
 */
package net.belnora.baselibrary.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import net.belnora.baselibrary.R;

/**
 * Base for dialog fragments. Subclasses supply the layout, view setup and whether an outside touch
 * cancels. isShow is set in onAttach and cleared by the dismiss overrides below.
 */
public abstract class BaseDialogFragment extends DialogFragment {


    /**
     * 是否显示dialog
     */
    public boolean isShow;

    /**
     * Inflated fresh in each onCreateDialog call and passed to initView, so subclasses bind their
     * views there.
     */
    protected View rootView;

    /**
     * 回调的时候可获取
     *
     * @param context
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The subclass hook runs after the framework attach has finished; isShow becomes true only
        // after the hook returns.
        this.onBaseAttach(context);
        isShow = true;
    }

    public abstract void onBaseAttach(Context context);


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With a null parent, the layout root's own layout parameters are not applied; the final
        // size comes from getWidth and getHeight below.
        rootView = LayoutInflater.from(getActivity()).inflate(getLayoutId(), null);
        initView(rootView);
        // 构造一个带style的dialog
        Dialog dialog = new Dialog(getActivity(), R.style.GrayBlackgroundDialog);
        // 去掉标题栏
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The no-title feature must be requested before setContentView, or Dialog throws.
        dialog.setContentView(rootView);
        // 声明窗口属性
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The defaults give a centered, wrap-content dialog; a subclass returning MATCH_PARENT
        // from getWidth gets a full-width one.
        lp.gravity = getGravity();
        lp.height = getHeight();// 设置Dialog高度  默认自适应内容
        lp.width = getWidth();// 设置Dialog宽度  默认自适应内容
        dialog.onWindowAttributesChanged(lp);
        if (isClickOutsideCancel()) {
            dialog.setCanceledOnTouchOutside(true);
        } else {
            dialog.setCanceledOnTouchOutside(false);
        }
        return dialog;
    }

    protected int getGravity() {
        return Gravity.CENTER;
    }

    ;

    protected int getWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    ;

    protected int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    ;

    /**
     * 设置的布局id
     */
    public abstract int getLayoutId();

    /**
     * 需要初始化的view
     *
     * @param rootView
     */
    public abstract void initView(View rootView);

    /**
     * 点击列表外部界面 是否取消列表 true为取消
     */
    public abstract boolean isClickOutsideCancel();

    /**
     * Removes the fragment first if it is already added, so it can be added again under the given
     * tag. Both commits allow state loss, so a call after the host saved its state does not throw,
     * but the change may be lost on restore. isShow is set later, in onAttach.
     */
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        if (this.isAdded()) {
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
        }
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        isShow = false;
        super.dismissAllowingStateLoss();
    }

    @Override
    public void dismiss() {
        isShow = false;
        super.dismiss();
    }

    /**
     * Clears isShow for every way the dialog closes, including back press and outside touch, which
     * do not go through dismiss.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        isShow = false;
        super.onDismiss(dialog);
    }
}
