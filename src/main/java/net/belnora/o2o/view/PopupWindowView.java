/*
 * Holds one PopupWindow, which is built on the first show. Its ListView draws rows from mItems
 * through ItemAdapter, and each showPopWindow call swaps in the caller's list and listener. The
 * count methods edit the unread counts of whatever list they are handed and then redraw, so the
 * badges change on screen only when that list is the one last shown. isClosingByCode tells closes
 * made from code, including the one after an item tap, apart from outside-tap closes. Only an
 * outside-tap close reaches onCloseClickListener.
 */
package net.belnora.o2o.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.belnora.o2o.view.spinner.PopupInfo;
import net.belnora.o2o.view.spinner.SpinnerView;

/**
 * 下拉筛选弹窗。
 * Drops a list of the column's items below a SpinnerView column, each with its icon, name and a
 * red badge of its unread count. Tapping an item closes the list and reports the item; tapping
 * outside closes it and reports the close. Closing it from code reports nothing.
 * <p>
 * The add/remove methods change the unread counts of the given list and redraw the badges. In a
 * status list, item 0 stands for all statuses and carries allCount.
 */
public class PopupWindowView {
    private Context mContext;
    private SpinnerView.ItemClickListenr mListener;
    private PopupWindow mPopupWindow;
    private ItemAdapter mAdapter;
    /**
     * After the first show this is the caller's list itself, so changes made through that list
     * show up on the next redraw.
     */
    private List<PopupInfo.ItemsBean> mItems = new ArrayList<>();
    /**
     * True while the popup is being closed from code, so its dismiss listener stays quiet.
     */
    private boolean isClosingByCode = false;

    public PopupWindowView(Context context, SpinnerView.ItemClickListenr listener) {
        mContext = context;
        mListener = listener;
    }

    /**
     * Shows the items below the anchor, full width. If the list is already showing, it only takes
     * the new items and listener.
     */
    public void showPopWindow(View anchor, List<PopupInfo.ItemsBean> datas, SpinnerView.ItemClickListenr listener) {
        mListener = listener;
        mItems = datas;
        // The window and its adapter are made once and reused on every later show.
        if (mPopupWindow == null) {
            createPopupWindow();
        }
        mAdapter.notifyDataSetChanged();
        // While the list is showing, only the data is refreshed and the position stays as it is.
        if (!mPopupWindow.isShowing()) {
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            // Takes the full width of the anchor's root view, which overrides the MATCH_PARENT
            // given at creation.
            mPopupWindow.setWidth(anchor.getRootView().getWidth());
            // Shifted left by the anchor's own x so the list starts at the window's left edge.
            mPopupWindow.showAsDropDown(anchor, -location[0], 0);
        }
    }

    public void closePopupWindow() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            // The flag is set only for the length of dismiss(), which is where PopupWindow calls
            // its dismiss listener.
            isClosingByCode = true;
            mPopupWindow.dismiss();
            isClosingByCode = false;
        }
    }

    /**
     * 刷新红点
     */
    public void updataRedPoint() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void ADDRedPoint(List<PopupInfo.ItemsBean> datas, int position) {
        // Changes only the item at position; item 0 of a status list is left alone here.
        changeCount(datas, position, 1);
        updataRedPoint();
    }

    public void RemoveRedPoint(List<PopupInfo.ItemsBean> datas, int position) {
        changeCount(datas, position, -1);
        updataRedPoint();
    }

    public void ADDStatusRedPoint(List<PopupInfo.ItemsBean> datas, int position, int allCount) {
        changeCount(datas, position, 1);
        // Item 0 is overwritten with the caller's allCount instead of being counted here.
        setAllCount(datas, allCount);
        updataRedPoint();
    }

    public void RemoveStatusRedPoint(List<PopupInfo.ItemsBean> datas, int position, int allCount) {
        changeCount(datas, position, -1);
        setAllCount(datas, allCount);
        updataRedPoint();
    }

    public void RemoveRepairStatusRedPoint(List<PopupInfo.ItemsBean> datas, int position, int allCount) {
        // Does the same as RemoveStatusRedPoint.
        RemoveStatusRedPoint(datas, position, allCount);
    }

    public void ADDValidRedPoint(List<PopupInfo.ItemsBean> datas, int position, int allCount) {
        ADDStatusRedPoint(datas, position, allCount);
    }

    public void RemoveValidRedPoint(List<PopupInfo.ItemsBean> datas, int position, int allCount) {
        RemoveStatusRedPoint(datas, position, allCount);
    }

    /**
     * Sum of the unread counts of the single statuses, item 0 (all statuses) left out.
     */
    public int getStatusAllCount(List<PopupInfo.ItemsBean> datas) {
        int count = 0;
        // Starts at 1 to leave out the all-statuses item. Example: counts [5, 2, 3] give 5. An
        // empty list or a single item gives 0.
        for (int i = 1; i < datas.size(); i++) {
            count += datas.get(i).getUnread_count();
        }
        return count;
    }

    public int getValidAllCount(List<PopupInfo.ItemsBean> datas) {
        return getStatusAllCount(datas);
    }

    /**
     * Counts never drop below 0; a position outside the list changes nothing.
     */
    private void changeCount(List<PopupInfo.ItemsBean> datas, int position, int delta) {
        // A null list or a position outside the list is ignored, so badges are redrawn with no
        // change.
        if (datas == null || position < 0 || position >= datas.size()) {
            return;
        }
        PopupInfo.ItemsBean item = datas.get(position);
        // Example: a count of 0 with delta -1 stays 0, and a count of 4 with delta +1 becomes 5.
        item.setUnread_count(Math.max(0, item.getUnread_count() + delta));
    }

    private void setAllCount(List<PopupInfo.ItemsBean> datas, int allCount) {
        if (datas != null && !datas.isEmpty()) {
            // Item 0 is set directly to allCount.
            datas.get(0).setUnread_count(allCount);
        }
    }

    private void createPopupWindow() {
        ListView listView = new ListView(mContext);
        listView.setBackgroundColor(Color.WHITE);
        mAdapter = new ItemAdapter();
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read before closing, and the close from code does not report a close
                // to the listener.
                PopupInfo.ItemsBean item = mItems.get(position);
                closePopupWindow();
                if (mListener != null) {
                    mListener.onItemClickListener(position, item);
                }
            }
        });
        mPopupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background is needed for a tap outside to close the popup.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Lets a tap outside the window close it, which then reaches onDismiss with the flag
        // false.
        mPopupWindow.setOutsideTouchable(true);
        // A focusable popup takes key events, so the back key also closes it through the same
        // dismiss listener.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (!isClosingByCode && mListener != null) {
                    mListener.onCloseClickListener();
                }
            }
        });
    }

    private int dp(float dp) {
        // Rounds to the nearest pixel. Example: density 1.5 gives dp(9) = 13.5 + 0.5 → 14.
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    private class ItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mItems == null ? 0 : mItems.size();
        }

        @Override
        public Object getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A reused row is always one this adapter built, with the icon, the name and the badge
            // at children 0, 1 and 2.
            LinearLayout row = (LinearLayout) convertView;
            if (row == null) {
                row = new LinearLayout(mContext);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(dp(16), dp(12), dp(16), dp(12));
                ImageView icon = new ImageView(mContext);
                LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(dp(20), dp(20));
                iconParams.rightMargin = dp(10);
                row.addView(icon, iconParams);
                TextView name = new TextView(mContext);
                name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                name.setTextColor(Color.parseColor("#333333"));
                // Weight 1 with zero width lets the name take the spare space and pushes the badge
                // to the right end.
                row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                TextView badge = new TextView(mContext);
                badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                badge.setTextColor(Color.WHITE);
                badge.setGravity(Gravity.CENTER);
                badge.setMinWidth(dp(18));
                badge.setPadding(dp(4), 0, dp(4), 0);
                GradientDrawable red = new GradientDrawable();
                red.setColor(Color.parseColor("#F4473D"));
                // A corner radius of half the 18dp badge height rounds the ends into a pill, or
                // into a circle for one digit.
                red.setCornerRadius(dp(9));
                badge.setBackgroundDrawable(red);
                row.addView(badge, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(18)));
            }
            PopupInfo.ItemsBean item = mItems.get(position);
            ImageView icon = (ImageView) row.getChildAt(0);
            TextView name = (TextView) row.getChildAt(1);
            TextView badge = (TextView) row.getChildAt(2);
            // An icon id of 0 means no icon, and the view is removed from the layout.
            if (item.getIconId() != 0) {
                icon.setImageResource(item.getIconId());
                icon.setVisibility(View.VISIBLE);
            } else {
                icon.setVisibility(View.GONE);
            }
            name.setText(item.getName());
            int count = item.getUnread_count();
            if (count > 0) {
                badge.setVisibility(View.VISIBLE);
                // Example: 150 shows "99+" and 7 shows "7". A count of 0 or less hides the badge.
                badge.setText(count > 99 ? "99+" : String.valueOf(count));
            } else {
                badge.setVisibility(View.GONE);
            }
            return row;
        }
    }
}
