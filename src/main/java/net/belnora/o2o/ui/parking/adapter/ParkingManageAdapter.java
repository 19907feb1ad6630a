/*
 * Binds a list of parking cards to a RecyclerView and picks one of seven layouts from each item's
 * type. Each bind fills in the vehicle icon, community and card number, the parking place, and a
 * lease or fee footer. Activated and expired cards each come in common, folded and unfolded forms.
 * Folded cards of one kind stack by overlapping the card above through a negative top margin.
 * Whole-card taps on folded or unfolded cards run the four listener classes, which rewrite item
 * types and the two unfold-position fields and then refresh the list. Button taps inside a card
 * are registered as child clicks for the adapter's own listener.
 */
package net.belnora.o2o.ui.parking.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.belnora.o2o.R;
import net.belnora.o2o.bean.ParkingCardBean;
import net.belnora.o2o.bean.ParkingCardMultiItemBean;

/**
 * Uses the raw BaseMultiItemQuickAdapter type, so every item reaches convert as an Object. Each
 * item must be a ParkingCardMultiItemBean whose getItemType returns one of the seven constants
 * below.
 */
public class ParkingManageAdapter extends BaseMultiItemQuickAdapter{
    /**
     * Package-private so the folded-expired tap listener can read it to refold the previously open
     * card and then overwrite it.
     */
    int expiredUnfoldPosition = -1;//过期记录展开卡片的position
    /**
     * Same role for activated cards, used by the folded-activated tap listener.
     */
    int activeUnfoldPosition = -1;//已激活展开卡片的position
    /**
     * These values key the layouts registered in the constructor. Toggling a card between folded
     * and unfolded changes only its type; the next bind inflates the matching layout.
     */
    public static final int itemTypeUnactivated = 0;//未激活
    public static final int itemTypeActivatedCommon = 1;//已激活(普通)
    public static final int itemTypeExpiredCommon = 2;//已过期(普通)
    public static final int itemTypeActivatedFold = 3;//已激活(收起)
    public static final int itemTypeExpiredFold = 4;//已过期(收起)
    public static final int itemTypeActivatedUnfold = 5;//已激活(展开)
    public static final int itemTypeExpiredUnfold = 6;//已过期(展开)

    /**
     * Each addItemType call pairs a type constant with its card layout, so the type alone decides
     * which layout a row gets.
     */
    public ParkingManageAdapter(List data) {
        super(data);
        addItemType(itemTypeUnactivated, R.layout.item_unactivated_card);
        addItemType(itemTypeActivatedCommon, R.layout.item_activated_common_card);
        addItemType(itemTypeExpiredCommon, R.layout.item_expired_common_card);
        addItemType(itemTypeActivatedUnfold, R.layout.item_activated_unfold_card);
        addItemType(itemTypeActivatedFold, R.layout.item_activated_fold_card);
        addItemType(itemTypeExpiredUnfold, R.layout.item_expired_unfold_card);
        addItemType(itemTypeExpiredFold, R.layout.item_expired_fold_card);
    }

    /**
     * Delegates to bindCard after the cast. A data item of any other class fails here with
     * ClassCastException.
     */
    @Override
    protected void convert(final BaseViewHolder holder, Object o) {
        final ParkingCardMultiItemBean bean= (net.belnora.o2o.bean.ParkingCardMultiItemBean) o;
        bindCard(holder,bean);
    }

    /**
     * Fills in the row in three passes: the vehicle icon and its folded size, the texts every
     * layout shares, then the parts that depend on the item type. Rows are recycled, so the
     * visibility and margin tests set a value on both sides instead of only when something
     * changes.
     */
    protected void bindCard(final BaseViewHolder holder, final ParkingCardMultiItemBean bean){
        ParkingCardBean cardBean=bean.getParkingCardBean();
        //车辆图标
        Log.d("xxx","getCar_place:"+cardBean.getCar_place());
        Log.d("xxx","getStop_card_number:"+cardBean.getStop_card_number());
        // The vehicle type picks the icon family, and getCar_type must not be null because equals
        // is called on it. A status of "已过期" selects the _2 drawable; any other status, including
        // null or empty, selects the _1 drawable.
        if (cardBean.getCar_type().equals("汽车")){
            if (!TextUtils.isEmpty(cardBean.getStatus())&&cardBean.getStatus().equals("已过期"))
            {
                holder.setImageResource(R.id.iv_icon,R.drawable.img_car_2);
            }else{
                holder.setImageResource(R.id.iv_icon,R.drawable.img_car_1);
            }
            // Only folded layouts get a resized icon, here dp_px_326 by dp_px_154 for a car. The
            // cast requires iv_icon's parent in those layouts to be a FrameLayout.
            if (bean.getItemType()==itemTypeActivatedFold||bean.getItemType()==itemTypeExpiredFold){
                ImageView ivIcon=holder.getView(R.id.iv_icon);
                FrameLayout.LayoutParams layoutParams=(FrameLayout.LayoutParams)ivIcon.getLayoutParams();
                layoutParams.width=mContext.getResources().getDimensionPixelOffset(R.dimen.dp_px_326);
                layoutParams.height=mContext.getResources().getDimensionPixelOffset(R.dimen.dp_px_154);
                ivIcon.setLayoutParams(layoutParams);
            }
        }else if (cardBean.getCar_type().equals("三轮车")){
            if (!TextUtils.isEmpty(cardBean.getStatus())&&cardBean.getStatus().equals("已过期"))
            {
                holder.setImageResource(R.id.iv_icon,R.drawable.img_tricycle_2);
            }else{
                holder.setImageResource(R.id.iv_icon,R.drawable.img_tricycle_1);
            }
            if (bean.getItemType()==itemTypeActivatedFold||bean.getItemType()==itemTypeExpiredFold){
                ImageView ivIcon=holder.getView(R.id.iv_icon);
                FrameLayout.LayoutParams layoutParams=(FrameLayout.LayoutParams)ivIcon.getLayoutParams();
                layoutParams.width=mContext.getResources().getDimensionPixelOffset(R.dimen.dp_px_312);
                layoutParams.height=mContext.getResources().getDimensionPixelOffset(R.dimen.dp_px_196);
                ivIcon.setLayoutParams(layoutParams);
            }
        }else if (cardBean.getCar_type().equals("普通自行车")){
            if (!TextUtils.isEmpty(cardBean.getStatus())&&cardBean.getStatus().equals("已过期"))
            {
                holder.setImageResource(R.id.iv_icon,R.drawable.img_bicycle_2);
            }else{
                holder.setImageResource(R.id.iv_icon,R.drawable.img_bicycle_1);
            }
            if (bean.getItemType()==itemTypeActivatedFold||bean.getItemType()==itemTypeExpiredFold){
                ImageView ivIcon=holder.getView(R.id.iv_icon);
                FrameLayout.LayoutParams layoutParams=(FrameLayout.LayoutParams)ivIcon.getLayoutParams();
                layoutParams.width=mContext.getResources().getDimensionPixelOffset(R.dimen.dp_px_312);
                layoutParams.height=mContext.getResources().getDimensionPixelOffset(R.dimen.dp_px_164);
                ivIcon.setLayoutParams(layoutParams);
            }
        }else{
            if (!TextUtils.isEmpty(cardBean.getStatus())&&cardBean.getStatus().equals("已过期")){
                if (cardBean.getSport_system().equals("电力")){
                    holder.setImageResource(R.id.iv_icon,R.drawable.img_electric_2);
                }else {
                    holder.setImageResource(R.id.iv_icon,R.drawable.img_motor_2);
                }
            }else{
                if (cardBean.getSport_system().equals("电力")){
                    holder.setImageResource(R.id.iv_icon,R.drawable.img_electric_1);
                }else {
                    holder.setImageResource(R.id.iv_icon,R.drawable.img_motor_1);
                }
            }
            if (bean.getItemType()==itemTypeActivatedFold||bean.getItemType()==itemTypeExpiredFold){
                ImageView ivIcon=holder.getView(R.id.iv_icon);
                FrameLayout.LayoutParams layoutParams=(FrameLayout.LayoutParams)ivIcon.getLayoutParams();
                // Folded electric and motor icons share the dp_px_312 width and differ only in
                // height.
                if (cardBean.getSport_system().equals("电力")){
                    layoutParams.width=mContext.getResources().getDimensionPixelOffset(R.dimen.dp_px_312);
                    layoutParams.height=mContext.getResources().getDimensionPixelOffset(R.dimen.dp_px_220);
                }else{
                    layoutParams.width=mContext.getResources().getDimensionPixelOffset(R.dimen.dp_px_312);
                    layoutParams.height=mContext.getResources().getDimensionPixelOffset(R.dimen.dp_px_202);
                }
                ivIcon.setLayoutParams(layoutParams);
            }
        }
        //项目名称
        holder.setText(R.id.tv_community,cardBean.getRoom_info());
        // These two texts are set for every type, so both ids are expected in all seven layouts.
        holder.setText(R.id.tv_number,cardBean.getStop_card_number());
        // Only one type branch runs. Just the folded and unfolded types attach a whole-card tap
        // listener, and common and folded rows never share a holder because they use different
        // view types.
        if (bean.getItemType()==itemTypeUnactivated){//未激活的卡
            //按钮点击监听
            holder.addOnClickListener(R.id.tv_renew);
        }else if (bean.getItemType()==itemTypeActivatedCommon){//已激活的卡(普通)
            //车位信息
            if (TextUtils.isEmpty(cardBean.getCar_place())){
                holder.setVisible(R.id.tv_car_place,false);
            }else{
                holder.setText(R.id.tv_car_place,"车位编号："+cardBean.getCar_place());
                holder.setVisible(R.id.tv_car_place,true);
            }

            // Java binds && tighter than ||, so this reads (status is "租赁") or (price > 0). Status
            // null with price 12.5 gives true and the fee footer. Status "租赁" with price 0 gives
            // true and the lease footer. Status null with price 0 gives false and the single
            // button.
            if (!TextUtils.isEmpty(cardBean.getCar_place_status())&&cardBean.getCar_place_status().equals("租赁")||
                    cardBean.getCost_generation_price()>0){//当租赁或费用生成金额大于0时显示的view
                holder.setVisible(R.id.tv_bottom,true);
                holder.setVisible(R.id.ll_btn,true);
                holder.setVisible(R.id.tv_btn,false);
                // The same two button ids serve lease and fee cards; only their labels change
                // below.
                holder.addOnClickListener(R.id.rl_activated_left_btn);
                holder.addOnClickListener(R.id.rl_activated_right_btn);
                //设置文案
                if ("租赁".equals(cardBean.getCar_place_status())){//租赁
                    holder.setTextColor(R.id.tv_bottom, Color.parseColor("#ffffff"));
                    holder.setText(R.id.tv_bottom, "有效期至" + cardBean.getEnd_card_time());
                    holder.setText(R.id.tv_activated_left_btn,"续期记录");
                    holder.setText(R.id.tv_activated_right_btn,"去续期");
                }else{//交费
                    holder.setTextColor(R.id.tv_bottom, Color.parseColor("#DFD941"));
                    holder.setText(R.id.tv_bottom, "待缴停车费：￥" + cardBean.getCost_generation_price());
                    holder.setText(R.id.tv_activated_left_btn,"缴费记录");
                    holder.setText(R.id.tv_activated_right_btn,"去缴费");
                }

                TextView tvBottom=holder.getView(R.id.tv_bottom);
                RelativeLayout.LayoutParams layoutParamsBottom= (RelativeLayout.LayoutParams) tvBottom.getLayoutParams();
                // The footer's top margin follows whether tv_car_place was shown above it:
                // dp_px_224 without a place, dp_px_254 with one. The cast assumes tv_bottom's
                // parent is a RelativeLayout.
                if (TextUtils.isEmpty(cardBean.getCar_place())){//无车位号
                    layoutParamsBottom.topMargin=mContext.getResources().getDimensionPixelOffset(R.dimen.dp_px_224);
                }else{//有车位号
                    layoutParamsBottom.topMargin=mContext.getResources().getDimensionPixelOffset(R.dimen.dp_px_254);
                }
                tvBottom.setLayoutParams(layoutParamsBottom);
            }else{
                // With no lease and nothing owed, a single button replaces both the footer and the
                // button row.
                holder.setVisible(R.id.ll_btn,false);
                holder.setVisible(R.id.tv_btn,true);
                holder.setVisible(R.id.tv_bottom,false);
                holder.addOnClickListener(R.id.tv_btn);
            }
            //修饰布局
            int position=holder.getAdapterPosition();
            LinearLayout linearLayout=holder.getView(R.id.ll_container);
            // A card directly after a folded activated card is pulled up by dp_px_nega_20 so it
            // overlaps that card. The cast means ll_container is the row's root inside the
            // RecyclerView.
            if (position>0&&((ParkingCardMultiItemBean)mData.get(position-1)).getItemType()==itemTypeActivatedFold){
                RecyclerView.LayoutParams layoutParams= (RecyclerView.LayoutParams) linearLayout.getLayoutParams();
                layoutParams.topMargin=mContext.getResources().getDimensionPixelOffset(R.dimen.dp_px_nega_20);
                linearLayout.setLayoutParams(layoutParams);
            }else{
                // The margin is reset to 0 rather than left alone, because a recycled holder may
                // still carry the negative margin from an earlier bind.
                RecyclerView.LayoutParams layoutParams= (RecyclerView.LayoutParams) linearLayout.getLayoutParams();
                layoutParams.topMargin=0;
                linearLayout.setLayoutParams(layoutParams);
            }
        }else if (bean.getItemType()==itemTypeExpiredCommon){//已过期的卡(普通)
            // Expired common cards have no footer logic; only their two buttons are wired as child
            // clicks.
            holder.addOnClickListener(R.id.rl_expired_left_btn);
            holder.addOnClickListener(R.id.rl_expired_right_btn);
            //修饰布局
            int position=holder.getAdapterPosition();
            LinearLayout linearLayout=holder.getView(R.id.ll_container);
            // Same stacking rule, keyed on a folded expired card above, so activated and expired
            // cards overlap only within their own kind.
            if (position>0&&((ParkingCardMultiItemBean)mData.get(position-1)).getItemType()==itemTypeExpiredFold){
                RecyclerView.LayoutParams layoutParams= (RecyclerView.LayoutParams) linearLayout.getLayoutParams();
                layoutParams.topMargin=mContext.getResources().getDimensionPixelOffset(R.dimen.dp_px_nega_20);
                linearLayout.setLayoutParams(layoutParams);
            }else{
                RecyclerView.LayoutParams layoutParams= (RecyclerView.LayoutParams) linearLayout.getLayoutParams();
                layoutParams.topMargin=0;
                linearLayout.setLayoutParams(layoutParams);
            }
        }else if (bean.getItemType()==itemTypeActivatedFold){//已激活的卡(收起)
            //修饰布局
            int position=holder.getAdapterPosition();
            LinearLayout linearLayout=holder.getView(R.id.ll_container);
            // A run of folded cards forms one stack. For types 3, 3, 3, 5 at positions 0 to 3,
            // position 0 keeps margin 0 and positions 1 to 3 are pulled up, including the unfolded
            // card at 3.
            if (position>0&&((ParkingCardMultiItemBean)mData.get(position-1)).getItemType()==itemTypeActivatedFold){
                RecyclerView.LayoutParams layoutParams= (RecyclerView.LayoutParams) linearLayout.getLayoutParams();
                layoutParams.topMargin=mContext.getResources().getDimensionPixelOffset(R.dimen.dp_px_nega_20);
                linearLayout.setLayoutParams(layoutParams);
            }else{
                RecyclerView.LayoutParams layoutParams= (RecyclerView.LayoutParams) linearLayout.getLayoutParams();
                layoutParams.topMargin=0;
                linearLayout.setLayoutParams(layoutParams);
            }
            // Each bind attaches a new listener, replacing the earlier one on this view. It
            // captures this bean and holder, so a tap unfolds this card and refolds whichever
            // activated card was recorded as open.
            linearLayout.setOnClickListener(new ParkingManageAdapter$1(this, bean, holder));
        }else if (bean.getItemType()==itemTypeExpiredFold){//已过期的卡(收起)
            //修饰布局
            int position=holder.getAdapterPosition();
            LinearLayout linearLayout=holder.getView(R.id.ll_container);
            if (position>0&&((ParkingCardMultiItemBean)mData.get(position-1)).getItemType()==itemTypeExpiredFold){
                RecyclerView.LayoutParams layoutParams= (RecyclerView.LayoutParams) linearLayout.getLayoutParams();
                layoutParams.topMargin=mContext.getResources().getDimensionPixelOffset(R.dimen.dp_px_nega_20);
                linearLayout.setLayoutParams(layoutParams);
            }else{
                RecyclerView.LayoutParams layoutParams= (RecyclerView.LayoutParams) linearLayout.getLayoutParams();
                layoutParams.topMargin=0;
                linearLayout.setLayoutParams(layoutParams);
            }
            // Same as the activated case, with expiredUnfoldPosition tracking the open expired
            // card.
            linearLayout.setOnClickListener(new ParkingManageAdapter$3(this, bean, holder));
        }else if (bean.getItemType()==itemTypeActivatedUnfold){//已激活的卡(展开)
            //车位信息
            if (TextUtils.isEmpty(cardBean.getCar_place())){
                holder.setVisible(R.id.tv_car_place,false);
            }else{
                holder.setText(R.id.tv_car_place,"车位编号："+cardBean.getCar_place());
                holder.setVisible(R.id.tv_car_place,true);
            }

            // Same footer rule and worked cases as the common activated card.
            if (!TextUtils.isEmpty(cardBean.getCar_place_status())&&cardBean.getCar_place_status().equals("租赁")||
                    cardBean.getCost_generation_price()>0){//当租赁或费用生成金额大于0时显示的view
                holder.setVisible(R.id.tv_bottom,true);
                holder.setVisible(R.id.ll_btn,true);
                holder.setVisible(R.id.tv_btn,false);
                holder.addOnClickListener(R.id.rl_activated_left_btn);
                holder.addOnClickListener(R.id.rl_activated_right_btn);
                //设置文案
                if ("租赁".equals(cardBean.getCar_place_status())){//租赁
                    holder.setTextColor(R.id.tv_bottom, Color.parseColor("#ffffff"));
                    holder.setText(R.id.tv_bottom, "有效期至" + cardBean.getEnd_card_time());
                    holder.setText(R.id.tv_activated_left_btn,"续期记录");
                    holder.setText(R.id.tv_activated_right_btn,"去续期");
                }else{//交费
                    holder.setTextColor(R.id.tv_bottom, Color.parseColor("#DFD941"));
                    holder.setText(R.id.tv_bottom, "待缴停车费：￥" + cardBean.getCost_generation_price());
                    holder.setText(R.id.tv_activated_left_btn,"缴费记录");
                    holder.setText(R.id.tv_activated_right_btn,"去缴费");
                }

                TextView tvBottom=holder.getView(R.id.tv_bottom);
                RelativeLayout.LayoutParams layoutParamsBottom= (RelativeLayout.LayoutParams) tvBottom.getLayoutParams();
                if (TextUtils.isEmpty(cardBean.getCar_place())){//无车位号
                    layoutParamsBottom.topMargin=mContext.getResources().getDimensionPixelOffset(R.dimen.dp_px_224);
                }else{//有车位号
                    layoutParamsBottom.topMargin=mContext.getResources().getDimensionPixelOffset(R.dimen.dp_px_254);
                }
                tvBottom.setLayoutParams(layoutParamsBottom);
            }else{
                holder.setVisible(R.id.ll_btn,false);
                holder.setVisible(R.id.tv_btn,true);
                holder.setVisible(R.id.tv_bottom,false);
                holder.addOnClickListener(R.id.tv_btn);
            }

            //修饰布局
            int position=holder.getAdapterPosition();
            LinearLayout linearLayout=holder.getView(R.id.ll_container);
            // An unfolded card right after a folded one also overlaps it and joins that stack.
            if (position>0&&((ParkingCardMultiItemBean)mData.get(position-1)).getItemType()==itemTypeActivatedFold){
                RecyclerView.LayoutParams layoutParams= (RecyclerView.LayoutParams) linearLayout.getLayoutParams();
                layoutParams.topMargin=mContext.getResources().getDimensionPixelOffset(R.dimen.dp_px_nega_20);
                linearLayout.setLayoutParams(layoutParams);
            }else{
                RecyclerView.LayoutParams layoutParams= (RecyclerView.LayoutParams) linearLayout.getLayoutParams();
                layoutParams.topMargin=0;
                linearLayout.setLayoutParams(layoutParams);
            }
            // Tapping the open card refolds only this card.
            linearLayout.setOnClickListener(new ParkingManageAdapter$2(this, bean));
        }else if (bean.getItemType()==itemTypeExpiredUnfold){//已过期的卡(展开)
            // Unfolded expired cards wire the same two expired buttons as the common expired
            // layout.
            holder.addOnClickListener(R.id.rl_expired_left_btn);
            holder.addOnClickListener(R.id.rl_expired_right_btn);
            //修饰布局
            int position=holder.getAdapterPosition();
            LinearLayout linearLayout=holder.getView(R.id.ll_container);
            // Stacks only under a folded expired card, as in the other expired branches.
            if (position>0&&((ParkingCardMultiItemBean)mData.get(position-1)).getItemType()==itemTypeExpiredFold){
                RecyclerView.LayoutParams layoutParams= (RecyclerView.LayoutParams) linearLayout.getLayoutParams();
                layoutParams.topMargin=mContext.getResources().getDimensionPixelOffset(R.dimen.dp_px_nega_20);
                linearLayout.setLayoutParams(layoutParams);
            }else{
                RecyclerView.LayoutParams layoutParams= (RecyclerView.LayoutParams) linearLayout.getLayoutParams();
                layoutParams.topMargin=0;
                linearLayout.setLayoutParams(layoutParams);
            }
            // Tapping the open expired card sets it back to its folded type.
            linearLayout.setOnClickListener(new ParkingManageAdapter$4(this, bean));
        }
    }
}
