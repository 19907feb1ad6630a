/*
 * A horizontal row of clickable tabs, each inflated from ui_item with a checkbox title, a count
 * badge and an indicator, each followed by a 2-px divider. A click goes through AntiShakeAspect's
 * around advice before onClick_aroundBody0 copies mGardenDatas, mStatusData or mFenLeiData into
 * mDatas, chosen by the tab id (110 + index). changeCheckItem then toggles that tab and shows the
 * shared PopupWindowView with mDatas, or closes it. The setDatas and updata* methods replace those
 * three lists. The remove/add methods hand the lists to PopupWindowView so it can adjust its red
 * points.
 */
package net.belnora.o2o.view.spinner;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.hadcn.keyboard.a.g;

import java.util.ArrayList;
import java.util.List;

import net.belnora.baselibrary.commonutils.ScreenUtil;
import net.belnora.o2o.R;
import net.belnora.o2o.aspect.AntiShakeAspect;
import net.belnora.o2o.view.PopupWindowView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SpinnerView extends LinearLayout implements View.OnClickListener {

    /**
     * Built once in the static initializer; onClick creates a fresh join point from it on every
     * click.
     */
    private static JoinPoint.StaticPart onClickStaticPart;

    private Context context;

    /**
     * Tab count, from styleable index 1 and defaulting to 3; only ids 110 to 112 map to data
     * lists, so any tab past the third opens nothing.
     */
    private int default_columns = 3;

    /**
     * Holds only the tab views, not the dividers, so index i is the tab with id 110 + i.
     */
    private List<View> mViews;
    /**
     * Pixel height of every tab and divider, from styleable index 0, or otherwise the value g.a
     * returns for 46f.
     */
    private float height;
    /**
     * The last value given to setCount, whatever the position.
     */
    private int count = 0;
    private PopupWindowView popupWindowView;
    /**
     * The list handed to the popup; it is cleared and refilled on each click.
     */
    private List<PopupInfo.ItemsBean> mDatas;
    private List<PopupInfo.ItemsBean> mGardenDatas;
    private List<PopupInfo.ItemsBean> mStatusData;
    private List<PopupInfo.ItemsBean> mFenLeiData;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("SpinnerView.java", SpinnerView.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "net.belnora.o2o.view.spinner.SpinnerView", "android.view.View", "view", "", "void"),
                279);
    }

    public SpinnerView(Context context) {
        this(context, null);
    }

    public SpinnerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpinnerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // Attributes are read by index: 0 is the height and 1 is the column count; the array is
        // recycled once both are read.
        TypedArray arr = context.obtainStyledAttributes(attrs,
                R.styleable.SpinnerView);
        default_columns = arr.getInt(1, 3);
        height = arr.getDimension(0, g.a(context, 46f));

        arr.recycle();

        mViews = new ArrayList<>();
        mDatas = new ArrayList<>();
        mGardenDatas = new ArrayList<>();
        mStatusData = new ArrayList<>();
        mFenLeiData = new ArrayList<>();
        // At this point itemClickListener is still null; the current listener is passed again on
        // every showPopWindow call.
        popupWindowView = new PopupWindowView(context,itemClickListener);
        setOrientation(LinearLayout.HORIZONTAL);

        initView(context);
    }

    private void initView(Context context) {

        mViews.clear();

        if (default_columns > 0) {
            for (int i = 0; i < default_columns; i++) {
                View view = LayoutInflater.from(context).inflate(R.layout.ui_item, null);
                // 以1作为基数设置权重，每个child 占 1/n
                view.setId(110+i);
                view.setOnClickListener(this);
                // The 1-px base width hardly matters: nearly all of a tab's width comes from its
                // weight, after the fixed 2-px dividers take their share.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(1, (int) height, 1);

                view.setLayoutParams(params);
                addView(view);
                mViews.add(view);


                // A divider follows every tab, including the last, so 3 columns give 6 children.
                View view2 = new View(context);
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(2, (int) height);
                view2.setLayoutParams(params2);
                view2.setBackgroundColor(context.getResources().getColor(R.color.divider));

                addView(view2);
            }
        }
    }

    /**
     * titles needs at least as many entries as there are tabs, or get throws
     * IndexOutOfBoundsException; any extra entries are ignored.
     */
    public void addTitles(List<String> titles) {

        for (int i = 0; i < mViews.size(); i++) {
            CheckBox checkBox = mViews.get(i).findViewById(R.id.tv_garden);
            checkBox.setText(titles.get(i));
        }
    }

    public void setTitles(int position,String s){
        CheckBox checkBox = mViews.get(position).findViewById(R.id.tv_garden);
        checkBox.setText(s);
    }

    /**
     * Badge rules: zero or negative hides it; 1 to 10 shows the number at 18dp wide; 11 to 99 at
     * 20dp; 100 or more shows "99+" at 23dp. For example, 10 takes the last branch and 150 shows
     * "99+".
     */
    public void setCount(int position,int count){
        // Stored before any checks, so a negative value is kept too.
        this.count = count;

        if (count >= 0){
            if (count == 0){
                mViews.get(position).findViewById(R.id.tv_item_num).setVisibility(View.GONE);
            }else {
                mViews.get(position).findViewById(R.id.tv_item_num).setVisibility(View.VISIBLE);
                if (count > 10 && count < 100){


                    ViewGroup.LayoutParams params = mViews.get(position).findViewById(R.id.tv_item_num).getLayoutParams();
                    params.width = ScreenUtil.dp2px(context,20);
                    mViews.get(position).findViewById(R.id.tv_item_num).setLayoutParams(params);
                    ((TextView)mViews.get(position).findViewById(R.id.tv_item_num)).setText("" + count);

                }else if (count >= 100){


                    ViewGroup.LayoutParams params = mViews.get(position).findViewById(R.id.tv_item_num).getLayoutParams();
                    params.width = ScreenUtil.dp2px(context,23);
                    mViews.get(position).findViewById(R.id.tv_item_num).setLayoutParams(params);
                    ((TextView)mViews.get(position).findViewById(R.id.tv_item_num)).setText("99+");

                }else {

                    ViewGroup.LayoutParams params = mViews.get(position).findViewById(R.id.tv_item_num).getLayoutParams();
                    params.width = ScreenUtil.dp2px(context,18);
                    mViews.get(position).findViewById(R.id.tv_item_num).setLayoutParams(params);
                    ((TextView)mViews.get(position).findViewById(R.id.tv_item_num)).setText("" + count);

                }

            }
        }else {
            mViews.get(position).findViewById(R.id.tv_item_num).setVisibility(View.GONE);

        }
    }

    public int getCount() {
        return count;
    }

    /**
     * Each setDatas overload keeps the caller's list reference; lists it does not take keep their
     * earlier value. A null list would make addAll throw on the next click of that tab.
     */
    public void setDatas(List<PopupInfo.ItemsBean> gardenDatas) {
        this.mGardenDatas = gardenDatas;
    }
    public void setDatas(List<PopupInfo.ItemsBean> gardenDatas,List<PopupInfo.ItemsBean> statusDatas) {
        this.mGardenDatas = gardenDatas;
        this.mStatusData = statusDatas;
    }

    public void setDatas(List<PopupInfo.ItemsBean> gardenDatas,List<PopupInfo.ItemsBean> statusDatas,List<PopupInfo.ItemsBean> fenleiDatas) {
        this.mGardenDatas = gardenDatas;
        this.mStatusData = statusDatas;
        this.mFenLeiData = fenleiDatas;
    }

    public List<PopupInfo.ItemsBean> getGardenDatas(){
        return mGardenDatas;
    }

    /**
     * Each updata* method replaces one list, then asks the popup to refresh its red points.
     */
    public void updataRedPoint(List<PopupInfo.ItemsBean> statusDatas){
        this.mStatusData = statusDatas;
        popupWindowView.updataRedPoint();
    }

    public void updataProjectCount(List<PopupInfo.ItemsBean> gardenDatas){
        this.mGardenDatas = gardenDatas;
        popupWindowView.updataRedPoint();
    }

    public void updataValidRedPoint(List<PopupInfo.ItemsBean> fenleiDatas){
        this.mFenLeiData = fenleiDatas;
        popupWindowView.updataRedPoint();
    }

    /**
     * Forwards the current mGardenDatas and the position; the effect is decided inside
     * PopupWindowView.
     */
    public void removePopupData(int position){
        popupWindowView.RemoveRedPoint(mGardenDatas,position);
    }
    public void AddPopupData(int position){
        popupWindowView.ADDRedPoint(mGardenDatas,position);
    }

    public void removeStatusPopupData(int position, int allCount){
        popupWindowView.RemoveStatusRedPoint(mStatusData,position,allCount);
    }

    public void removeRepairStatusPopupData(int position,int allCount){
        popupWindowView.RemoveRepairStatusRedPoint(mStatusData,position,allCount);
    }

    public void AddStatusPopupData(int position,int allCount){
        popupWindowView.ADDStatusRedPoint(mStatusData,position,allCount);
    }

    public int getStatusAllCount(){
        return popupWindowView.getStatusAllCount(mStatusData);
    }

    /**
     * Remaps count before forwarding: 0 becomes 1, 1 becomes 2, 2 becomes 0, and anything else
     * becomes 2. For example, a count of 1 reaches RemoveValidRedPoint as 2.
     */
    public void removeValidPopupData(int position,int count){
        switch (count){
            case 0:
                count = 1;
                break;
            case 1:
                count = 2;
                break;
            case 2:
                count = 0;
                break;
            default:
                count = 2;
                break;
        }
        popupWindowView.RemoveValidRedPoint(mFenLeiData,position,count);
    }

    public void AddValidPopupData(int position,int allCount){
        popupWindowView.ADDValidRedPoint(mFenLeiData,position,allCount);
    }


    public int getValidAllCount(){
        return popupWindowView.getValidAllCount(mFenLeiData);

    }


    /**
     * The click body that the aspect's closure invokes. Any id outside 110 to 112 leaves mDatas
     * empty and changes no tab.
     */
    static final void onClick_aroundBody0(SpinnerView spinnerView, View view, JoinPoint joinPoint) {

        // Clearing first means mDatas never mixes entries from two tabs; addAll copies the
        // elements, so later changes to the source list do not reach it.
        spinnerView.mDatas.clear();
        switch (view.getId()){
            case 110:
                spinnerView.mDatas.addAll(spinnerView.mGardenDatas);
                spinnerView.changeCheckItem(view);
                break;
            case 111:
                spinnerView.mDatas.addAll(spinnerView.mStatusData);
                spinnerView.changeCheckItem(view);
                break;
            case 112:
                spinnerView.mDatas.addAll(spinnerView.mFenLeiData);
                spinnerView.changeCheckItem(view);
                break;
            default:

            break;

        }

    }

    // The click body runs through the aspect's around advice.
    @Override
    public void onClick(View view) {
        // The join point takes this as both this and target and the clicked view as its argument.
        // The state array order matches what the closure unpacks. Whether the body runs is decided
        // by aroundClick.
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            AntiShakeAspect aspect = AntiShakeAspect.aspectOf();
            Object[] state = {this, view, joinPoint};
            aspect.aroundClick(new SpinnerView$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // rethrow lets any checked Throwable from the advice leave onClick without a throws
            // clause.
            throw rethrow(thrown);
        }
    }

    /**
     * Closes the popup, then checks the clicked tab's box if it was unchecked and unchecks it
     * otherwise. Every other tab is unchecked and its indicator hidden.
     */
    private void changeCheckItem(View clickedView){
        popupWindowView.closePopupWindow();

        for (View view : mViews) {

            if (clickedView.getId() == view.getId()) {

                if (!((CheckBox) view.findViewById(R.id.tv_garden)).isChecked()) {

                    ((CheckBox) view.findViewById(R.id.tv_garden)).setChecked(true);
                    view.findViewById(R.id.iv_jian).setVisibility(VISIBLE);
                } else {

                    ((CheckBox) view.findViewById(R.id.tv_garden)).setChecked(false);
                    view.findViewById(R.id.iv_jian).setVisibility(GONE);
                }
            } else {

                ((CheckBox) view.findViewById(R.id.tv_garden)).setChecked(false);
                view.findViewById(R.id.iv_jian).setVisibility(GONE);
            }

            // This check sits inside the loop, so it runs once per tab; the final pass always sees
            // the clicked tab's new state, which decides whether the popup ends up open.
            if (((CheckBox) clickedView.findViewById(R.id.tv_garden)).isChecked()){
                popupWindowView.showPopWindow(clickedView, mDatas, itemClickListener);
            }else {
                popupWindowView.closePopupWindow();
            }

        }
    }

    public void setOnItemClickListener(ItemClickListenr Listener) {
        this.itemClickListener = Listener;
    }

    private ItemClickListenr itemClickListener;

    public interface ItemClickListenr {

        void onItemClickListener(int title, PopupInfo.ItemsBean itemsBean);

        void onCloseClickListener();
    }

    /**
     * Unchecks every tab and hides its indicator, but leaves the popup as it is.
     */
    public void setCheckFalse(){
        for (View view : mViews) {
            ((CheckBox) view.findViewById(R.id.tv_garden)).setChecked(false);
            view.findViewById(R.id.iv_jian).setVisibility(GONE);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T is erased, the cast does no check at run time and the original throwable
        // propagates unchanged; the RuntimeException return type only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }

}
