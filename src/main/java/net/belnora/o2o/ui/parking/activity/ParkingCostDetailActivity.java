/*
 * Builds a year-grouped list of parking charges from one of two sources, chosen by the
 * isFromParkingDetail extra. When the extra is true, initViewAndEvent asks the presenter for
 * details, and showCostDetails groups the returned beans. Otherwise parallel arrays from the
 * intent are grouped on the spot. Both paths append to the shared sections list, which the adapter
 * shows. Each row joins the section whose year matches its start date: the section count goes up
 * by one and the row's amounts are added to the section price. The two paths scale amounts
 * differently.
 */
package net.belnora.o2o.ui.parking.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.ParkingCostDetailBean;
import net.belnora.o2o.bean.ParkingCostDetailSection;
import net.belnora.o2o.ui.parking.adapter.ParkingCostDetailAdapter;
import net.belnora.o2o.ui.parking.contract.ParkingCostDetailContract;
import net.belnora.o2o.ui.parking.presenter.ParkingCostPresenter;
import net.belnora.o2o.ui.parking.repository.ParkingCostRepository;
import net.belnora.o2o.utils.UiHelper;

/**
 * 描述：缴费详情activity
 */

public class ParkingCostDetailActivity extends BaseActivity<ParkingCostPresenter, ParkingCostRepository> implements ParkingCostDetailContract.ParkingCostDetailView{
    @BindView(R.id.tv_title_middle)
    TextView mTvTitleMiddle;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rl_detail_list)
    RecyclerView mDetailList;
    /**
     * The adapter holds this same instance. Sections appear in the order in which each year is
     * first met.
     */
    private List<ParkingCostDetailSection> sections;
    private ParkingCostDetailAdapter adapter;
    /**
     * stopCardId, roomId and orderId are read only on the presenter path, where they are sent as
     * id, room_id and order_id.
     */
    private int stopCardId;
    private int roomId;
    private String orderId;
    private boolean isFromParkingDetail;

    @OnClick(R.id.iv_title_back)
    public void back() {
        // Skips finishing when UiHelper.isFastClick() returns true; this is on top of the click
        // binding's own debouncing.
        if(UiHelper.isFastClick()){
            return;
        }
        this.finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_parking_cost_detail;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);

        mTvTitleMiddle.setText("停车费用明细");

        isFromParkingDetail = getIntent().getBooleanExtra("isFromParkingDetail",false);

        // Must run before either path, because both write into sections and notify the adapter
        // created there.
        initRecyclerView();

        if(isFromParkingDetail){
            stopCardId = getIntent().getIntExtra("stopCardId",0);
            roomId = getIntent().getIntExtra("roomId",0);
            orderId = getIntent().getStringExtra("orderId");
            // The request carries the room, parking card and order ids from the intent plus a
            // fixed type of 1. The reply arrives in showCostDetails or showError.
            HashMap<String, Object> params = new HashMap<>();
            params.put("room_id",roomId);
            params.put("id",stopCardId);
            params.put("order_id",orderId);
            params.put("type",1);
            mPresenter.requestCostDetail(params,true);
        }else {
            // The four arrays are read in parallel at index i, so dates, penaltyPrice and
            // stopCarRecievePrice need at least as many entries as title has.
            String[] titles = getIntent().getStringArrayExtra("title");
            double[] penaltyPrices = getIntent().getDoubleArrayExtra("penaltyPrice");
            String[] dates = getIntent().getStringArrayExtra("stopCarRecieveDate");
            double[] prices = getIntent().getDoubleArrayExtra("stopCarRecievePrice");


            for (int i = 0; i < titles.length; i++) {
                String date = dates[i];
                // Each date entry must be two numeric epoch-second values separated by " - ". A
                // missing separator or a non-numeric part throws.
                String[] dateBuff = date.split(" - ");
                String stopCarRecieveStartDate = dateBuff[0];
                String stopCarRecieveEndDate = dateBuff[1];
                String startDate = formatDate(Long.parseLong(stopCarRecieveStartDate));
                String endDate = formatDate(Long.parseLong(stopCarRecieveEndDate));
                // startDate looks like 2018.03.01. The dot is escaped because split takes a regex,
                // so the result is the four-digit year 2018, used as the section key.
                String startYear = startDate.split("\\.")[0];

                double penaltyPrice = penaltyPrices[i];

                boolean isNewSection = true;
                ParkingCostDetailSection sec = null;
                if(sections.size()!=0){
                    //判断明细布局是否已存在, 是:修改数据  否:添加
                    for (int j = 0; j < sections.size(); j++) {
                        ParkingCostDetailSection section = sections.get(j);
                        // Sections are matched by the year of the start date compared with
                        // getYear(). Rows with an equal start year merge: count goes up by one and
                        // the price is added to the total.
                        if(section.getYear().equals(startYear)){
                            isNewSection = false;
                            sec = section;
                            break;
                        }
                    }
                    //不存在
                    if(isNewSection){
                        ParkingCostDetailSection parkingCostDetailSection = new ParkingCostDetailSection();
                        parkingCostDetailSection.setYear(startYear);
                        parkingCostDetailSection.setCount(1);
                        // The section total adds the raw penalty, while the item stores the
                        // penalty divided by 100. Example: price 500 and penalty 200 start a
                        // section at 700, and the item shows price 500 and penalty 2.
                        parkingCostDetailSection.setPrice(prices[i]+penaltyPrice);//模拟总停车费=停车费+罚金

                        ParkingCostDetailSection.ItemsBean itemsBean = new ParkingCostDetailSection.ItemsBean();
                        itemsBean.setDate(startDate+"-"+endDate);
                        itemsBean.setPrice(prices[i]);
                        itemsBean.setPenaltyPrice(penaltyPrice/100);
                        itemsBean.setTitle(titles[i]);
                        List<ParkingCostDetailSection.ItemsBean> items = new ArrayList<>();
                        items.add(itemsBean);
                        parkingCostDetailSection.setList(items);

                        sections.add(parkingCostDetailSection);
                    }else{//已存在
                        // Example: a later row of the same year with price 300 and penalty 0 takes
                        // that section to count 2 and price 1000.
                        sec.setCount(sec.getCount()+1);
                        sec.setPrice(prices[i]+penaltyPrice+ sec.getPrice());

                        ParkingCostDetailSection.ItemsBean itemsBean = new ParkingCostDetailSection.ItemsBean();
                        itemsBean.setDate(startDate+"-"+endDate);
                        itemsBean.setPrice(prices[i]);
                        itemsBean.setPenaltyPrice(penaltyPrice/100);
                        itemsBean.setTitle(titles[i]);

                        sec.getList().add(itemsBean);
                    }
                }else{
                    // With no sections yet there is nothing to search, so the section is built the
                    // same way as in the new-year branch.
                    ParkingCostDetailSection parkingCostDetailSection = new ParkingCostDetailSection();
                    parkingCostDetailSection.setYear(startYear);
                    parkingCostDetailSection.setCount(1);
                    parkingCostDetailSection.setPrice(prices[i]+penaltyPrice);//模拟总停车费=停车费+罚金

                    ParkingCostDetailSection.ItemsBean itemsBean = new ParkingCostDetailSection.ItemsBean();
                    itemsBean.setDate(startDate+"-"+endDate);
                    itemsBean.setPrice(prices[i]);
                    itemsBean.setPenaltyPrice(penaltyPrice/100);
                    itemsBean.setTitle(titles[i]);
                    List<ParkingCostDetailSection.ItemsBean> items = new ArrayList<>();
                    items.add(itemsBean);
                    parkingCostDetailSection.setList(items);

                    sections.add(parkingCostDetailSection);
                }
            }

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Takes seconds and multiplies by 1000 for Date. The result is formatted as year.month.day in
     * the default time zone; for example, 0 gives 1970.01.01 in UTC.
     */
    public String formatDate(final long date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        String stringDate = sdf.format(new Date(date * 1000));
        return stringDate;
    }

    private void initRecyclerView() {
        sections = new ArrayList<>();
        adapter = new ParkingCostDetailAdapter(sections);
        mDetailList.setLayoutManager(new LinearLayoutManager(this));
        mDetailList.setAdapter(adapter);
    }

    @Override
    public void showCostDetails(List<ParkingCostDetailBean> detailBeans) {
        // Appends to sections without clearing it. Each bean's year comes from
        // billing_cycle_start_date in yyyy-MM-dd form, so splitting 2019-07-01 on "-" gives 2019.
        boolean isNewSection;
        for (ParkingCostDetailBean detailBean : detailBeans) {
            isNewSection = true;
            ParkingCostDetailSection sec = null;
            String billingYear = detailBean.getBilling_cycle_start_date().split("-")[0];
            if(sections.size()!=0){
                //判断明细布局是否已存在, 是:修改数据  否:添加
                for (int j = 0; j < sections.size(); j++) {
                    ParkingCostDetailSection section = sections.get(j);
                    if(section.getYear().equals(billingYear)){
                        isNewSection = false;
                        sec = section;
                        break;
                    }
                }
                //不存在
                if(isNewSection){
                    ParkingCostDetailSection parkingCostDetailSection = new ParkingCostDetailSection();
                    parkingCostDetailSection.setYear(billingYear);
                    parkingCostDetailSection.setCount(1);
                    // On this path both amounts are multiplied by 100 for the section total and
                    // the item price, but the item penalty is stored unscaled. Example: stop price
                    // 12.5 and penalty 0.5 give section price 1300, item price 1250 and item
                    // penalty 0.5.
                    parkingCostDetailSection.setPrice(detailBean.getPenalty_price()*100+detailBean.getStop_recieve_price()*100);

                    ParkingCostDetailSection.ItemsBean itemsBean = new ParkingCostDetailSection.ItemsBean();
                    itemsBean.setPrice(detailBean.getStop_recieve_price()*100);
                    itemsBean.setTitle(detailBean.getTitle());
                    itemsBean.setPenaltyPrice(detailBean.getPenalty_price());
                    // Dashes become dots and the two dates are joined with "-", so 2019-07-01 and
                    // 2019-07-31 become 2019.07.01-2019.07.31.
                    itemsBean.setDate(detailBean.getBilling_cycle_start_date().replaceAll("\\-",".")+"-"+detailBean.getBilling_cycle_end_date().replaceAll("\\-","."));
                    List<ParkingCostDetailSection.ItemsBean> items = new ArrayList<>();
                    items.add(itemsBean);
                    parkingCostDetailSection.setList(items);

                    sections.add(parkingCostDetailSection);
                }else{//已存在
                    sec.setCount(sec.getCount()+1);
                    // Same merge as on the intent path: the count goes up by one and the scaled
                    // amounts are added to the running total.
                    sec.setPrice(detailBean.getPenalty_price()*100+detailBean.getStop_recieve_price()*100 + sec.getPrice());

                    ParkingCostDetailSection.ItemsBean itemsBean = new ParkingCostDetailSection.ItemsBean();
                    itemsBean.setPrice(detailBean.getStop_recieve_price()*100);
                    itemsBean.setTitle(detailBean.getTitle());
                    itemsBean.setPenaltyPrice(detailBean.getPenalty_price());
                    itemsBean.setDate(detailBean.getBilling_cycle_start_date().replaceAll("\\-",".")+"-"+detailBean.getBilling_cycle_end_date().replaceAll("\\-","."));
                    sec.getList().add(itemsBean);
                }
            }else{
                ParkingCostDetailSection parkingCostDetailSection = new ParkingCostDetailSection();
                parkingCostDetailSection.setYear(billingYear);
                parkingCostDetailSection.setCount(1);
                parkingCostDetailSection.setPrice(detailBean.getPenalty_price()*100+detailBean.getStop_recieve_price()*100);

                ParkingCostDetailSection.ItemsBean itemsBean = new ParkingCostDetailSection.ItemsBean();
                itemsBean.setPrice(detailBean.getStop_recieve_price()*100);
                itemsBean.setTitle(detailBean.getTitle());
                itemsBean.setPenaltyPrice(detailBean.getPenalty_price());
                itemsBean.setDate(detailBean.getBilling_cycle_start_date().replaceAll("\\-",".")+"-"+detailBean.getBilling_cycle_end_date().replaceAll("\\-","."));
                List<ParkingCostDetailSection.ItemsBean> items = new ArrayList<>();
                items.add(itemsBean);
                parkingCostDetailSection.setList(items);

                sections.add(parkingCostDetailSection);
            }
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String msg) {
        // Shows the presenter's message as a long toast; sections already on screen stay
        // unchanged.
        ToastUitl.showLong(msg);
    }
}
