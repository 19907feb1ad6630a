/*
 * A bottom tab bar tied to a ViewPager: setViewPager must be called before setTabData, which
 * builds one weighted tab view per adapter page from the entities and marks the pager's current
 * page as selected. An internal page listener records the scroll position and offset, snaps every
 * icon and text colour when a page is selected, and passes each event on to an optional outside
 * listener. onDraw blends the icon state and text colour between the current tab and the next one
 * while a swipe is in progress. Tab clicks go through AntiShakeAspect's around advice before the
 * pager switches pages without smooth scrolling.
 */
package net.belnora.o2o.view.bottomtab;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;

import net.belnora.baselibrary.commonutils.ScreenUtil;
import net.belnora.o2o.R;
import net.belnora.o2o.aspect.AntiShakeAspect;
import net.belnora.o2o.app.AppApplication;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MainBottomTabLayout extends LinearLayout {

    private Context mContext;

    /**
     * Page the pager reports as the left side of the current scroll; onDraw blends this tab with
     * the one after it.
     */
    private int mSelectedPosition;
    private int mLastPosition;
    private ViewPager mViewPager;
    /**
     * Fraction, from 0 to 1, of the way toward the next page; 0 means settled, and onDraw then
     * skips blending.
     */
    private float mSelectionOffset;
    /**
     * Tab views in adapter order, which onPageSelected uses to reach each icon and text.
     */
    private View[] mIconLayouts;

    /**
     * There must be at least as many entities as adapter pages, because populateTabLayout indexes
     * them by page.
     */
    private ArrayList<BaseTabEntity> mTabEntitys = new ArrayList<>();

    private ViewPager.OnPageChangeListener mViewPagerPageChangeListener;

    private int tabTextSize = 10;

    private ArgbEvaluator mColorEvaluator;

    /**
     * Both colours start white, and onPageSelected sets them both to white on page 0 or both to
     * gray elsewhere, so blending between them leaves the text colour unchanged.
     */
    int mTextNormalColor;
    int mTextSelectedColor;

    public MainBottomTabLayout(Context context) {
        this(context, null);
    }


    public MainBottomTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainBottomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }


    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        mColorEvaluator = new ArgbEvaluator();
        mTextNormalColor = getResources().getColor(R.color.white);
        mTextSelectedColor = getResources().getColor(R.color.white);
    }


    /**
     * Existing tabs are cleared. The internal listener is attached only when the pager already has
     * an adapter, and it takes the pager's listener slot.
     */
    public void setViewPager(ViewPager vp) {
        this.removeAllViews();
        this.mViewPager = vp;
        if (mViewPager != null && vp.getAdapter() != null) {
            vp.setOnPageChangeListener(new InternalViewPagerListener());
        }
    }

    public void setTabData(ArrayList<BaseTabEntity> tabEntitys) {
        // Null or empty data is rejected before anything is cleared, so the current tabs stay in
        // place.
        if (tabEntitys == null || tabEntitys.size() == 0) {
            throw new IllegalStateException("TabEntitys can not be NULL or EMPTY !");
        }

        this.mTabEntitys.clear();
        this.removeAllViews();

        this.mTabEntitys.addAll(tabEntitys);

        populateTabLayout();
    }

    /**
     * Needs setViewPager first, since a null pager throws here. The adapter's count, not the
     * entity list's size, decides how many tabs are built.
     */
    private void populateTabLayout() {
        final PagerAdapter adapter = mViewPager.getAdapter();

        // A single listener is shared by all tabs; it works out the index from the clicked view.
        View.OnClickListener tabClickListener = new TabClickListener(this);
        mIconLayouts = new View[adapter.getCount()];
        for (int i = 0; i < adapter.getCount(); i++) {
            // Inflating with this as the parent, but not attached, gives LinearLayout layout
            // params, which the cast below relies on.
            View tabView = LayoutInflater.from(getContext()).inflate(R.layout.layout_mainbottom_tab, this, false);
            mIconLayouts[i] = tabView;

            TabIconView iconView = (TabIconView) tabView.findViewById(R.id.main_bottom_tab_icon);

            String unSelectUrl = mTabEntitys.get(i).getTabUnselectedUrl();
            String selectUrl = mTabEntitys.get(i).getTabSelectedUrl();
            // Drawables are used unless both URLs are non-empty; a tab with only a selected URL
            // falls back to both drawables.
            if (TextUtils.isEmpty(unSelectUrl) || TextUtils.isEmpty(selectUrl)) {
                iconView.init(mTabEntitys.get(i).getTabUnselectedIcon(), mTabEntitys.get(i).getTabSelectedIcon());
            } else {
                iconView.init(unSelectUrl, selectUrl);
            }

            TextView textView = (TextView) tabView.findViewById(R.id.main_bottom_tab_text);
            textView.setText(mTabEntitys.get(i).getTabTitle());

            final int tabSize = tabTextSize;
            textView.setTextSize(tabSize);

            if (tabView == null)
                throw new IllegalStateException("tabView is null.");

            LinearLayout.LayoutParams lp_tab = (LinearLayout.LayoutParams) tabView.getLayoutParams();
            // Tabs split the width equally. Even indexes get a 50dp right margin and odd indexes a
            // 50dp left margin, so with four tabs a 100dp gap opens between tabs 0 and 1 and
            // between tabs 2 and 3.
            lp_tab.width = 0;
            lp_tab.weight = 1;
            if (i % 2 == 0) {
                lp_tab.rightMargin = ScreenUtil.dp2px(AppApplication.getAppContext(), 50f);
            } else {
                lp_tab.leftMargin = ScreenUtil.dp2px(AppApplication.getAppContext(), 50f);
            }
            tabView.setOnClickListener(tabClickListener);
            addView(tabView, lp_tab);

            // 0 is the icon value this class gives the selected tab, as onPageSelected also shows.
            if (i == mViewPager.getCurrentItem()) {
                iconView.transformPage(0);
                tabView.setSelected(true);
                textView.setTextColor(mTextSelectedColor);
            }
        }

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (getChildCount() <= 0)
            return;

        // Blending runs only mid-swipe and never from the last tab, which has no next child.
        if (mSelectionOffset > 0.0f && mSelectedPosition < (getChildCount() - 1)) {

            View selectedTab = getChildAt(mSelectedPosition);
            View nextTab = getChildAt(mSelectedPosition + 1);

            View selectlayout = null;
            View nextlayout = null;

            View selectlayoutText = null;
            View nextlayoutText = null;

            // Child 0 of the tab root is taken as the icon and child 1 as the text; a root of any
            // other type fails the RelativeLayout cast.
            if (selectedTab instanceof AutoRelativeLayout) {
                selectlayout = ((AutoRelativeLayout) selectedTab).getChildAt(0);
                nextlayout = ((AutoRelativeLayout) nextTab).getChildAt(0);

                selectlayoutText = ((AutoRelativeLayout) selectedTab).getChildAt(1);
                nextlayoutText = ((AutoRelativeLayout) nextTab).getChildAt(1);
            } else if (selectedTab instanceof AutoLinearLayout) {
                selectlayout = ((AutoLinearLayout) selectedTab).getChildAt(0);
                nextlayout = ((AutoLinearLayout) nextTab).getChildAt(0);

                selectlayoutText = ((AutoLinearLayout) selectedTab).getChildAt(1);
                nextlayoutText = ((AutoLinearLayout) nextTab).getChildAt(1);
            } else {
                selectlayout = ((RelativeLayout) selectedTab).getChildAt(0);
                nextlayout = ((RelativeLayout) nextTab).getChildAt(0);

                selectlayoutText = ((RelativeLayout) selectedTab).getChildAt(1);
                nextlayoutText = ((RelativeLayout) nextTab).getChildAt(1);
            }

            // As the offset grows, the current icon moves toward the unselected value and the next
            // icon toward the selected one; at offset 0.3 they get 0.3 and 0.7.
            if (selectlayout instanceof TabIconView && nextlayout instanceof TabIconView) {
                ((TabIconView) selectlayout).transformPage(mSelectionOffset);
                ((TabIconView) nextlayout).transformPage(1 - mSelectionOffset);
            }

            // At offset 0.25 the current text is a quarter of the way to the normal colour, and
            // the next text is three quarters of the way there, so still a quarter selected.
            Integer selectlc = (Integer) mColorEvaluator.evaluate(mSelectionOffset, mTextSelectedColor, mTextNormalColor);
            Integer NextlayoutText = (Integer) mColorEvaluator.evaluate(1 - mSelectionOffset, mTextSelectedColor, mTextNormalColor);
            if (selectlayoutText instanceof TextView && nextlayoutText instanceof TextView) {
                ((TextView) selectlayoutText).setTextColor(selectlc);
                ((TextView) nextlayoutText).setTextColor(NextlayoutText);
            }
        }
    }


    private class InternalViewPagerListener implements ViewPager.OnPageChangeListener {
        private int mScrollState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Hands the offset to onViewPagerPageChanged, whose invalidate lets onDraw blend.
            onViewPagerPageChanged(position, positionOffset);
            if (mViewPagerPageChangeListener != null) {
                mViewPagerPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (position == 0) {
                mTextSelectedColor = getResources().getColor(R.color.white);
                mTextNormalColor = getResources().getColor(R.color.white);
            } else {
                mTextSelectedColor = ContextCompat.getColor(getContext(), R.color.gray);
                mTextNormalColor = getResources().getColor(R.color.gray);
            }

            // Snaps every tab to its final state, clearing any partial blend left by onDraw; this
            // assumes mIconLayouts covers every child.
            for (int i = 0; i < getChildCount(); i++) {
                TabIconView iconView = (TabIconView) mIconLayouts[i].findViewById(R.id.main_bottom_tab_icon);
                iconView.transformPage(position == i ? 0 : 1);
                TextView textView = (TextView) mIconLayouts[i].findViewById(R.id.main_bottom_tab_text);
                textView.setTextColor(position == i ? mTextSelectedColor : mTextNormalColor);
            }

            // The stored position is reset to the new page with zero offset only when idle, so a
            // swipe still in progress keeps its offset.
            if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
                onViewPagerPageChanged(position, 0f);
            }

            final int tabCount = getChildCount();
            for (int i = 0, z = tabCount; i < z; i++) {
                getChildAt(i).setSelected(position == i);
            }

            if (mViewPagerPageChangeListener != null) {
                mViewPagerPageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Recorded for the idle check in onPageSelected.
            mScrollState = state;

            if (mViewPagerPageChangeListener != null) {
                mViewPagerPageChangeListener.onPageScrollStateChanged(state);
            }
        }

    }

    private void onViewPagerPageChanged(int position, float positionOffset) {
        mSelectedPosition = position;
        mSelectionOffset = positionOffset;

        // mLastPosition follows the position only once the offset is exactly 0, that is, when the
        // pager has settled.
        if (positionOffset == 0f && mLastPosition != mSelectedPosition) {
            mLastPosition = mSelectedPosition;
        }
        invalidate();
    }

    /**
     * The pager's own listener slot holds the internal listener, so outside code registers here to
     * receive forwarded events.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.mViewPagerPageChangeListener = listener;
    }

    static class TabClickListener implements View.OnClickListener {
        /**
         * Join point description for onClick, built once in the static initializer and reused on
         * every click.
         */
        private static JoinPoint.StaticPart onClickStaticPart = null;

        private final MainBottomTabLayout mOuter;

        TabClickListener(MainBottomTabLayout outer) {
            this.mOuter = outer;
        }

        static {
            initStaticParts();
        }

        private static void initStaticParts() {
            Factory factory = new Factory("MainBottomTabLayout.java", TabClickListener.class);
            onClickStaticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick", "net.belnora.o2o.view.bottomtab.MainBottomTabLayout$TabClickListener",
                            "android.view.View", "v", "", "void"), 303);
        }

        // Actual click handling, invoked by the aspect's around advice
        static final void onClick_aroundBody0(TabClickListener listener, View v, JoinPoint joinPoint) {
            // Maps the clicked view to its child index and switches the pager without animation; a
            // view that is not a child does nothing.
            for (int i = 0; i < listener.outer().getChildCount(); i++) {
                if (v == listener.outer().getChildAt(i)) {
                    listener.outer().mViewPager.setCurrentItem(i, false);
                    break;
                }
            }
        }

        @Override
        public void onClick(View v) {
            try {
                // The advice gets a closure holding this listener, the view and the join point;
                // only running that closure calls onClick_aroundBody0, so the aspect decides
                // whether the page change happens.
                JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
                AntiShakeAspect aspect = AntiShakeAspect.aspectOf();
                Object[] args = {this, v, joinPoint};
                aspect.around(new MainBottomTabLayout$TabClickListener$AjcClosure1(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                // Errors from the advice propagate as they are.
                throw rethrow(throwable);
            }
        }

        // Rethrows any throwable without wrapping it
        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The unchecked cast to T lets checked throwables pass through without being declared.
            throw (T) thrown;
        }

        private MainBottomTabLayout outer() {
            return mOuter;
        }
    }
}
