/*
 * Draws a row of equal-width tabs from a ViewPager's adapter, one per page. The tab row and the
 * underline move with the pager. Scroll callbacks from the pager store the current page and
 * offset, and dispatchDraw then paints an underline that slides between the two titles. Page
 * selection recolours the titles. Taps go back through the pager and then to the listener. Badge
 * counts are stored in fields so that a rebuild of the tabs shows them again. setViewPager must be
 * called before setCurrentTab or the tabs exist.
 */
package net.belnora.o2o.view.toptab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 顶部标签栏，与 ViewPager 联动。
 * One tab per page, titled with the page title; a line under the current tab follows the pager
 * as it scrolls. A tap selects that page (the listener hears onTabSelect) or, on the current tab,
 * tells onTabReselect. The second and third tabs (处理中, 待确认) can carry a red badge with a
 * count.
 */
public class SlidingTabLayout extends LinearLayout {
    private static final int TEXT_SELECT_COLOR = Color.parseColor("#47B34F");
    private static final int TEXT_UNSELECT_COLOR = Color.parseColor("#666666");

    private ViewPager mViewPager;
    private OnTabSelectListener mListener;
    private int mCurrentTab;
    private float mCurrentPositionOffset;
    private Paint mIndicatorPaint;
    private float mIndicatorHeight;
    /**
     * 两种红点的数目（在标签建好之前也先记下）
     */
    private int mFirstCount;
    private int mSecondCount;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        // 2dp in pixels, so on a density-3 screen the line is 6px tall.
        mIndicatorHeight = 2 * getResources().getDisplayMetrics().density;
        mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mIndicatorPaint.setColor(TEXT_SELECT_COLOR);
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the page at the left of the visible area and positionOffset runs
                // from 0 to 1 toward position + 1; dispatchDraw blends the two titles' bounds by
                // it.
                mCurrentTab = position;
                mCurrentPositionOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                // Title colours change only when a page becomes selected, not while it is being
                // dragged.
                updateTabSelection(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The tabs are built from the adapter as it is now, so the pager must already have its
        // adapter when this is called.
        mCurrentTab = mViewPager.getCurrentItem();
        notifyDataSetChanged();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public void setCurrentTab(int currentTab) {
        // Goes through the pager, so onPageSelected recolours the titles; the listener is not
        // called from here.
        mViewPager.setCurrentItem(currentTab);
    }

    /**
     * 第一种红点（处理中的单子）的数目，标在第二个标签“处理中”上，0 不显示
     */
    public void setFirstPoint(int count) {
        // Kept so that notifyDataSetChanged can apply the count again after it rebuilds the tabs;
        // before the tabs exist, showBadge does nothing.
        mFirstCount = count;
        showBadge(1, count);
    }

    /**
     * 第二种红点（待确认的单子）的数目，标在第三个标签“待确认”上，0 不显示
     */
    public void setSecondRedPoint(int count) {
        mSecondCount = count;
        showBadge(2, count);
    }

    private void notifyDataSetChanged() {
        // Each tab is a FrameLayout with the title at child 0 and the badge at child 1;
        // updateTabSelection, showBadge, titleLeft and titleRight read the children by these
        // indexes.
        removeAllViews();
        PagerAdapter adapter = mViewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < count; i++) {
            // The click listener needs a final copy of the loop index.
            final int position = i;
            FrameLayout tab = new FrameLayout(getContext());
            TextView title = new TextView(getContext());
            CharSequence pageTitle = adapter.getPageTitle(i);
            title.setText(pageTitle == null ? "" : pageTitle);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            title.setGravity(Gravity.CENTER);
            tab.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

            TextView badge = new TextView(getContext());
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            badge.setTextColor(Color.WHITE);
            badge.setGravity(Gravity.CENTER);
            // A 16dp minimum width, a 16dp height and an 8dp corner radius make a one-digit badge
            // round; longer text stretches it into a pill.
            badge.setMinWidth((int) (16 * density));
            badge.setPadding((int) (3 * density), 0, (int) (3 * density), 0);
            GradientDrawable red = new GradientDrawable();
            red.setColor(Color.parseColor("#F4473D"));
            red.setCornerRadius(8 * density);
            badge.setBackgroundDrawable(red);
            badge.setVisibility(GONE);
            FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    (int) (16 * density), Gravity.TOP | Gravity.RIGHT);
            badgeParams.topMargin = (int) (4 * density);
            badgeParams.rightMargin = (int) (6 * density);
            tab.addView(badge, badgeParams);

            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Moving the pager fires onPageSelected, which recolours the titles; the
                    // listener is told after that.
                    if (mViewPager.getCurrentItem() != position) {
                        mViewPager.setCurrentItem(position);
                        if (mListener != null) {
                            mListener.onTabSelect(position);
                        }
                    } else if (mListener != null) {
                        mListener.onTabReselect(position);
                    }
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the row.
            addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        // After a rebuild, the selected colour and any badge counts set earlier are applied again
        // to the new views.
        updateTabSelection(mViewPager.getCurrentItem());
        showBadge(1, mFirstCount);
        showBadge(2, mSecondCount);
    }

    private void updateTabSelection(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView title = (TextView) ((ViewGroup) getChildAt(i)).getChildAt(0);
            title.setTextColor(i == position ? TEXT_SELECT_COLOR : TEXT_UNSELECT_COLOR);
        }
    }

    /**
     * Counts above 99 show as "99+".
     */
    private void showBadge(int position, int count) {
        // A badge for a tab that does not exist is ignored; for example, with two pages
        // setSecondRedPoint shows nothing.
        if (position >= getChildCount()) {
            return;
        }
        TextView badge = (TextView) ((ViewGroup) getChildAt(position)).getChildAt(1);
        if (count > 0) {
            // For example, 150 shows "99+" and 7 shows "7"; zero or a negative count hides the
            // badge.
            badge.setText(count > 99 ? "99+" : String.valueOf(count));
            badge.setVisibility(VISIBLE);
        } else {
            badge.setVisibility(GONE);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Nothing is drawn before the tabs are built or while the stored page has no tab.
        if (getChildCount() == 0 || mCurrentTab >= getChildCount()) {
            return;
        }
        // The line runs under the title of the current tab and slides towards the next one.
        float left = titleLeft(mCurrentTab);
        float right = titleRight(mCurrentTab);
        // Example: tab 0's title spans 40 to 100 and tab 1's spans 160 to 220; at offset 0.5 the
        // line runs from 100 to 160.
        if (mCurrentPositionOffset > 0 && mCurrentTab < getChildCount() - 1) {
            left += (titleLeft(mCurrentTab + 1) - left) * mCurrentPositionOffset;
            right += (titleRight(mCurrentTab + 1) - right) * mCurrentPositionOffset;
        }
        canvas.drawRect(left, getHeight() - mIndicatorHeight, right, getHeight(), mIndicatorPaint);
    }

    private float titleLeft(int position) {
        ViewGroup tab = (ViewGroup) getChildAt(position);
        // The title's left edge is relative to its tab, so the tab's own left is added to get this
        // layout's coordinates.
        return tab.getLeft() + tab.getChildAt(0).getLeft();
    }

    private float titleRight(int position) {
        ViewGroup tab = (ViewGroup) getChildAt(position);
        return tab.getLeft() + tab.getChildAt(0).getRight();
    }
}
