/*
 * A banner of Fragment pages in a ViewPager, with a sliding indicator row. Construction inflates
 * view_banner and reads the styled attributes. It also replaces the ViewPager's private mScroller
 * with a BannerScroller whose duration is scrollTime. setItems then builds one unselected dot per
 * fragment and a single selected dot above them, installs a FragmentPagerAdapter over the list,
 * and registers this view for page changes. Page callbacks move the selected dot and are forwarded
 * to an optional OnPageChangeListener. On the last page, a touch listener watches for a long
 * leftward swipe and calls OnToMainListener.toMain.
 */
package net.belnora.o2o.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.youth.banner.BannerScroller;
import com.youth.banner.view.BannerViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.belnora.baselibrary.commonutils.ScreenUtil;
import net.belnora.o2o.R;
import net.belnora.o2o.app.AppApplication;

public class FragmentBanner extends RelativeLayout implements ViewPager.OnPageChangeListener, View.OnTouchListener {
    private RelativeLayout indicationLayout;
    private ImageView selectedIndicator;
    private BannerViewPager viewPager;
    private BannerPagerAdapter pagerAdapter;
    private Context mContext;
    /**
     * Starts empty and is replaced, not copied, by setItems. The adapter and touch logic read this
     * same list.
     */
    List<? extends Fragment> viewList;

    private int scrollTime;
    private int selectId;
    private int unSelectId;
    private int indicatorWidth;
    private int indicatorHeight;
    private int indicatorMargin;
    private int indicatorLayoutBottom;
    private int currentItem;
    /**
     * Stays -1 until the first state change, then holds the last reported scroll state.
     */
    private int scrollState = -1;
    private boolean hasIndicator = true;
    private OnLastPageListener mOnLastPageListener;
    OnPageChangeListener mOnPageChangeListener;
    OnToMainListener mOnToMainListener;
    /**
     * Touch-down coordinates, recorded only while the last page is showing.
     */
    private float downX, downY;

    public FragmentBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        viewList = new ArrayList<>();
        initView(context, attrs);
    }

    public FragmentBanner(Context context) {
        this(context, null);
    }

    public FragmentBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 初始化View
     *
     * @param context
     * @param attrs
     */
    private void initView(Context context, AttributeSet attrs) {
        viewList.clear();
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_banner, this, true);
        viewPager = (BannerViewPager) inflate.findViewById(R.id.vp_banner);
        indicationLayout = (RelativeLayout) inflate.findViewById(R.id.indicator_layout);
        // The pager's own touches go to onTouch so that swipes on the last page can be watched.
        viewPager.setOnTouchListener(this);
        initTypeArray(context, attrs);
        initViewPagerScroll();
    }

    /**
     * 初始化参数
     *
     * @param context
     * @param attrs
     */
    private void initTypeArray(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FragmentBanner);
        // Attributes are read by position in R.styleable.FragmentBanner. Index 0 is the scroll
        // time (default 800), 1 and 2 are the selected and unselected drawables, and 3–6 are
        // dimensions that default to 10 dp.
        scrollTime = ta.getInt(0, 800);
        selectId = ta.getResourceId(1, R.drawable.banner_selected);
        unSelectId = ta.getResourceId(2, R.drawable.banner_unselected);
        indicatorWidth = (int) ta.getDimension(3, ScreenUtil.dp2px(AppApplication.getAppContext(), 10f));
        indicatorHeight = (int) ta.getDimension(4, ScreenUtil.dp2px(AppApplication.getAppContext(), 10f));
        indicatorMargin = (int) ta.getDimension(5, ScreenUtil.dp2px(AppApplication.getAppContext(), 10f));
        indicatorLayoutBottom = (int) ta.getDimension(6, ScreenUtil.dp2px(AppApplication.getAppContext(), 10f));
        ta.recycle();
        // This runs from the constructor while hasIndicator still has its default of true, so the
        // bottom margin is always applied; a later setHasIndicator(false) does not undo it.
        setIndicatorBottom();
    }

    /**
     * 反射设置
     */
    private void initViewPagerScroll() {
        try {
            // Reflection reaches ViewPager's private "mScroller" field. If that fails, the
            // exception is printed and the default scroller stays.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            BannerScroller scroller = new BannerScroller(viewPager.getContext());
            // scrollTime is read once here. setScrollTime called later changes only the field, not
            // the scroller already installed.
            scroller.setDuration(scrollTime);
            mScroller.set(viewPager, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns this for chaining. It must be called before setItems to take effect, since
     * initIndicator and the page callbacks check the flag.
     */
    public FragmentBanner setHasIndicator(boolean hasIndicator) {
        this.hasIndicator = hasIndicator;
        return FragmentBanner.this;
    }

    public FragmentBanner setScrollTime(int scrollTime) {
        this.scrollTime = scrollTime;
        return FragmentBanner.this;
    }

    private FragmentBanner setIndicatorBottom() {
        if (hasIndicator) {
            RelativeLayout.LayoutParams param = (LayoutParams) indicationLayout.getLayoutParams();
            param.bottomMargin = indicatorLayoutBottom;
            indicationLayout.setLayoutParams(param);
        }
        return FragmentBanner.this;
    }


    public FragmentBanner setItems(List<? extends Fragment> list, FragmentManager fm) {
        viewList = list;
        // The offscreen limit equals the list size; for example, 5 fragments give a limit of 5, so
        // every page stays loaded.
        viewPager.setOffscreenPageLimit(list.size());
        // Dots are built before the adapter is set, so the selected dot exists by the time page
        // callbacks can arrive.
        initIndicator();
        setData(fm);
        return FragmentBanner.this;
    }

    public void setCurrentItem(int posion) {
        viewPager.setCurrentItem(posion, true);
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    /**
     * 初始化指示器
     */
    private void initIndicator() {
        {
            if (hasIndicator) {
                indicationLayout.removeAllViews();
                LayoutParams ll = (LayoutParams) indicationLayout.getLayoutParams();
                // The row width is one slot of width plus two margins per item; for example, width
                // 10 and margin 10 with 4 items give 30 × 4 = 120 px.
                ll.width = (indicatorWidth + indicatorMargin * 2) * viewList.size();
                indicationLayout.setLayoutParams(ll);
                for (int i = 0; i < viewList.size(); i++) {
                    ImageView indicator = new ImageView(mContext);
                    indicator.setImageResource(unSelectId);
                    LayoutParams layoutParams = new LayoutParams(indicatorWidth, indicatorHeight);
                    // Dot i sits at margin + slot × i; with the numbers above that is 10, 40, 70
                    // and 100.
                    layoutParams.leftMargin = indicatorMargin + (indicatorMargin * 2 + indicatorWidth) * i;
                    layoutParams.rightMargin = (indicatorMargin);
                    indicationLayout.addView(indicator, layoutParams);
                }
                // The selected dot is added last so it draws over the unselected ones. It has no
                // left margin; its position comes from setX in the page callbacks.
                selectedIndicator = new ImageView(mContext);
                selectedIndicator.setImageResource(selectId);
                LayoutParams layoutParams = new LayoutParams(indicatorWidth, indicatorHeight);
                layoutParams.rightMargin = (indicatorMargin);
                indicationLayout.addView(selectedIndicator, layoutParams);
            }
        }
    }

    private void setData(FragmentManager fm) {
        // The adapter is created once and reused by later setItems calls; its getCount and getItem
        // always read the current viewList.
        if (pagerAdapter == null) {
            pagerAdapter = new BannerPagerAdapter(fm);
        }
        viewPager.setAdapter(pagerAdapter);
        currentItem = 0;
        viewPager.setCurrentItem(currentItem);
        // Removing the listener before adding it keeps repeated setItems calls from registering it
        // twice.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageScrollStateChanged(state);
        }
        scrollState = state;
        // currentItem is refreshed on each scroll-state change, and onPageSelected compares
        // against it.
        currentItem = viewPager.getCurrentItem();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        if (hasIndicator) {
            int tW = (indicatorWidth + indicatorMargin * 2);
            // Example: with a slot of 30 px, position 1 and offset 0.5, tgX is 45 and x is 55,
            // midway between dot 1 at 40 and dot 2 at 70.
            float tgX = (position + positionOffset) * tW;
            int ml = indicatorMargin;
            selectedIndicator.setX(tgX + ml);

        }
    }

    @Override
    public void onPageSelected(int position) {
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageSelected(position);
        }
        // toLastPage fires each time the final page is selected, whether by swipe or by
        // setCurrentItem.
        if (position == viewList.size() - 1) {
            if (mOnLastPageListener != null) {
                mOnLastPageListener.toLastPage();
            }
        }
        if (hasIndicator) {
            // This snaps the dot to the exact slot of the selected page, using the same formula
            // without the offset. It is skipped when the page equals currentItem.
            if (position != currentItem) {
                int tW = (indicatorWidth + indicatorMargin * 2);
                int tgX = position * tW;
                int ml = indicatorMargin;
                selectedIndicator.setX(tgX + ml);

            }
        }
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    public void setOnToMainListener(OnToMainListener onToMainListener) {
        mOnToMainListener = onToMainListener;
    }

    public void setOnLastPageListener(OnLastPageListener onLastPageListener) {
        mOnLastPageListener = onLastPageListener;
    }

    public interface OnPageChangeListener {

        public void onPageScrollStateChanged(int state);

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        public void onPageSelected(int position);
    }

    public interface OnLastPageListener {
        public void leaveLastPage();

        public void toLastPage();
    }

    public interface OnToMainListener {
        public void toMain();
    }

    /**
     * An inner class, so each call reads the outer viewList as it stands at that moment.
     */
    class BannerPagerAdapter extends FragmentPagerAdapter {
        public BannerPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return viewList.get(position);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Swipes are only tracked while the last page is current; on other pages every event is
        // ignored here.
        if (getCurrentItem() == viewList.size() - 1) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = motionEvent.getX();
                    downY = motionEvent.getY();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // The horizontal drop must exceed the signed vertical drop and also 30% of the
                    // screen width; for example, on a 1080 px screen the finger must move more
                    // than 324 px to the left.
                    if ((downX - motionEvent.getX() > downY - motionEvent.getY()) && downX -
                            motionEvent.getX() > ScreenUtil.getScreenWidth(AppApplication.getAppContext()) * 0.3f) {
                        if (mOnToMainListener != null) {
                            mOnToMainListener.toMain();
                        }
                    }
                    break;
            }

        }
        // Returns false so the ViewPager still handles every touch event itself.
        return false;
    }
}
