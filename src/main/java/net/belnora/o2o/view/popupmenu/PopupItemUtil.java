/*
 * Builds a new popup from the current mMenuList on every showAsDropDown call, so rows added or
 * cleared between calls appear next time. All styling is done in code and sized by screen density.
 * The PopupWindow is kept in a field so that a menu still showing can be closed before the new one
 * opens, and so that a row click can dismiss it.
 */
package net.belnora.o2o.view.popupmenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 右上角弹出菜单。
 * A column of menu rows (icon and text) dropped below the anchor, right edges aligned. Tapping a
 * row closes the menu and tells the listener the row's position; tapping outside only closes it.
 */
public class PopupItemUtil {
    private Context mContext;
    /**
     * Filled by addMenuList and emptied by clearMenuList. It is read only when the menu is shown.
     */
    private List<PopupItem> mMenuList = new ArrayList<>();
    private OnMenuItemClickListener mOnMenuItemClickListener;
    /**
     * Null until the first showAsDropDown call; each call replaces it.
     */
    private PopupWindow mPopupWindow;

    public PopupItemUtil(Context context) {
        mContext = context;
    }

    /**
     * 追加菜单项; the rows are copied, so the caller may reuse its list.
     */
    public void addMenuList(List<PopupItem> menuList) {
        mMenuList.addAll(menuList);
    }

    public void clearMenuList() {
        mMenuList.clear();
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    public void showAsDropDown(View anchor) {
        // Closes a menu still showing, so two are never open at once.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        float density = mContext.getResources().getDisplayMetrics().density;
        LinearLayout content = new LinearLayout(mContext);
        content.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable back = new GradientDrawable();
        back.setColor(Color.WHITE);
        back.setCornerRadius(4 * density);
        back.setStroke((int) Math.max(1, density), Color.parseColor("#E5E5E5"));
        content.setBackgroundDrawable(back);
        for (int i = 0; i < mMenuList.size(); i++) {
            // Copied into a final local so each row's listener reports its own index.
            final int position = i;
            PopupItem item = mMenuList.get(i);
            TextView row = new TextView(mContext);
            row.setText(item.getText());
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            row.setTextColor(Color.parseColor("#333333"));
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding((int) (16 * density), (int) (12 * density), (int) (24 * density), (int) (12 * density));
            // A resId of 0 means no icon. Otherwise the icon sits left of the text, with 10 dp
            // between them.
            if (item.getResId() != 0) {
                row.setCompoundDrawablesWithIntrinsicBounds(item.getResId(), 0, 0, 0);
                row.setCompoundDrawablePadding((int) (10 * density));
            }
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The menu is dismissed before the listener runs, so it is already closing
                    // when the listener acts.
                    mPopupWindow.dismiss();
                    if (mOnMenuItemClickListener != null) {
                        mOnMenuItemClickListener.onMenuItemClick(position);
                    }
                }
            });
            content.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // The final true makes the popup focusable while it is open.
        mPopupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background is needed for a tap outside to close the menu.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        // Measured without bounds so the menu's natural width is known before it is shown. For
        // example, a 48 px anchor and a 300 px menu give an x offset of -252.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Shifted left so the menu's right edge lines up with the anchor's.
        mPopupWindow.showAsDropDown(anchor, anchor.getWidth() - content.getMeasuredWidth(), 0);
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position);
    }
}
