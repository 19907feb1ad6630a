/*
 * Shows a two-button message dialog on top of BaseDialogFragment. newInstance stores title,
 * content and optional button labels in the argument Bundle, and onBaseAttach copies them into
 * fields. initView then reads those fields, so it depends on attach having filled them first. The
 * two buttons report clicks only through EventBus events from CommonDialog$1 (left) and
 * CommonDialog$2 (right), not through a callback.
 */
package net.belnora.o2o.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import net.belnora.baselibrary.base.BaseDialogFragment;
import net.belnora.o2o.R;

/**
 * function： 通用的dialog界面
 */

public class CommonDialog extends BaseDialogFragment {

    private static final String TITLE_KEY = "title";
    private static final String CONTENT_KEY = "content";
    private static final String LEFT_BTN_TEXT_KEY = "leftBtnText";
    private static final String RIGHT_BTN_TEXT_KEY = "rightBtnText";
    private String title;
    private String content;
    private String leftBtnText;
    private String rightBtnText;

    /**
     * Empty or null labels are left out of the Bundle, so getString later returns null and the
     * layout's own button text stays. For example, newInstance("t", "c", "", "OK") stores only the
     * right label.
     */
    public static CommonDialog newInstance(String title, String content, @Nullable String leftBtnText, @Nullable String rightBtnText) {
        CommonDialog dialog = new CommonDialog();
        Bundle bundle = new Bundle();
        bundle.putString(TITLE_KEY, title);
        bundle.putString(CONTENT_KEY, content);
        if (!TextUtils.isEmpty(leftBtnText)) {
            bundle.putString(LEFT_BTN_TEXT_KEY, leftBtnText);
        }
        if (!TextUtils.isEmpty(rightBtnText)) {
            bundle.putString(RIGHT_BTN_TEXT_KEY, rightBtnText);
        }
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onBaseAttach(Context context) {

        // Reading from the arguments rather than from constructor parameters keeps the values when
        // the system recreates the fragment, since arguments are restored with it.
        Bundle arguments = getArguments();
        title = arguments.getString(TITLE_KEY);
        content = arguments.getString(CONTENT_KEY);
        leftBtnText = arguments.getString(LEFT_BTN_TEXT_KEY);
        rightBtnText = arguments.getString(RIGHT_BTN_TEXT_KEY);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_common;
    }

    @Override
    public void initView(View view) {
        TextView titleView = (TextView) view.findViewById(R.id.tv_title);
        titleView.setText(title);
        TextView contentView = (TextView) view.findViewById(R.id.tv_content);
        contentView.setText(content);
        TextView leftTv = (TextView) view.findViewById(R.id.tv_left);
        // Only a non-empty label replaces the text; either way the listener is attached, so both
        // buttons always post their event.
        if (!TextUtils.isEmpty(leftBtnText)) {
            leftTv.setText(leftBtnText);
        }
        leftTv.setOnClickListener(new CommonDialog$1(this));
        TextView rightTv = (TextView) view.findViewById(R.id.tv_right);
        if (!TextUtils.isEmpty(rightBtnText)) {
            rightTv.setText(rightBtnText);
        }
        rightTv.setOnClickListener(new CommonDialog$2(this));
    }

    @Override
    protected int getWidth() {
        // getDimension turns the dp_px_520 resource into pixels as a float, and the cast truncates
        // it to an int width.
        return (int) getActivity().getResources().getDimension(R.dimen.dp_px_520);
    }

    @Override
    public boolean isClickOutsideCancel() {
        return false;
    }
}
