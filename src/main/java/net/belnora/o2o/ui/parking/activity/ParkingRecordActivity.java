/*
 * Lists a parking card's payment or renewal records in a pull-to-refresh list, choosing the mode
 * from the recordType extra. initViewAndEvent reads the card and room extras, builds the list and
 * calls loadRecords, which hands the request to the presenter. The presenter answers through
 * showRecords, showMoreRecords or showError. The records list feeds the adapter and is indexed by
 * the click handler, so each callback rebuilds it in place and then notifies the adapter. Tapping
 * a row opens the payment or renewal detail screen with that row's bean.
 */
package net.belnora.o2o.ui.parking.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.base.BaseApplication;
import net.belnora.baselibrary.commonutils.SPUtils;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.ParkingRecordItemBean;
import net.belnora.o2o.bean.ParkingRecordMultiItemBean;
import net.belnora.o2o.ui.parking.adapter.ParkingRecordAdapter;
import net.belnora.o2o.ui.parking.contract.ParkingRecordPagedContract;
import net.belnora.o2o.ui.parking.presenter.ParkingRecordListPresenter;
import net.belnora.o2o.ui.parking.repository.ParkingRecordListRepository;
import net.belnora.o2o.utils.UiHelper;

public class ParkingRecordActivity extends BaseActivity<ParkingRecordListPresenter, ParkingRecordListRepository> implements ParkingRecordPagedContract.ParkingRecordPagedView {

    @BindView(R.id.tv_title_middle)
    TextView mTvTitleMiddle;

    @BindView(R.id.rcl)
    RecyclerView rvList;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    /**
     * Zero selects payment mode and every other value selects renewal mode; the same switch picks
     * the title, the empty tip, the request path and the detail screen.
     */
    private int recordType;//记录类型：缴费记录 续期记录

    private String mobileNumber;//手机号
    private String stopCardNumber;//停车卡号
    private int stopCardId;//停车卡id
    private int roomId;//房屋id
    private String roomInfo;//房屋信息

    /**
     * Rows handed to the adapter; onItemClick reads records.get(position), so this list must hold
     * exactly the rows on screen.
     */
    private List<ParkingRecordMultiItemBean> records;
    private ParkingRecordAdapter adapter;

    @OnClick(R.id.iv_title_back)
    public void back() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_parking_record;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);

        // A missing recordType extra defaults to 0, so the screen falls back to payment mode;
        // missing card and room id extras become 0.
        recordType = getIntent().getIntExtra("recordType", 0);
        stopCardNumber = getIntent().getStringExtra("stop_card_number");
        stopCardId = getIntent().getIntExtra("id", 0);
        roomId = getIntent().getIntExtra("roomId", 0);
        roomInfo = getIntent().getStringExtra("roomInfo");

        if (recordType == 0) {
            mTvTitleMiddle.setText("缴费记录");
        } else {
            mTvTitleMiddle.setText("续期记录");
        }

        setupRecyclerView();
        // Read before loadRecords because the request sends it under the mobile key; an absent
        // preference gives an empty string.
        mobileNumber = (String) SPUtils.get(BaseApplication.getAppContext(), "mobile_number", "");
        loadRecords(true);
    }

    private void setupRecyclerView() {
        records = new ArrayList<>();
        adapter = new ParkingRecordAdapter(records);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);

        // Inflated without a parent because the adapter hosts it; its tip text follows the same
        // recordType switch as the title.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_parking_record, null, false);
        TextView tvTip = (TextView) emptyView.findViewById(R.id.tv_tip);
        if (recordType == 0) {
            tvTip.setText("暂无缴费记录哦~ ");
        } else {
            tvTip.setText("暂无续期记录哦~ ");
        }
        adapter.setEmptyView(emptyView);
        // Kept off until a response arrives so the empty tip does not show during the first load;
        // the callbacks turn it on only for a null or empty result.
        adapter.isUseEmpty(false);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes records directly, which holds because both callbacks add
                // exactly one row per bean.
                ParkingRecordItemBean item = records.get(position).getParkingRecordItemBean();

                if (recordType == 0) {
                    //缴费
                    Intent intent = new Intent(ParkingRecordActivity.this, ParkingPayDetailActivity.class);
                    intent.putExtra("item", item);
                    // The card id read from the id extra is forwarded under the key stop_card_id,
                    // along with the room id; the renewal detail receives only the bean.
                    intent.putExtra("stop_card_id", stopCardId);
                    intent.putExtra("roomId", roomId);
                    startActivity(intent);
                } else {
                    //续期
                    Intent intent = new Intent(ParkingRecordActivity.this, ParkingRenewDetailActivity.class);
                    intent.putExtra("item", item);
                    startActivity(intent);
                }
            }
        });

        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.main_color));
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull refresh passes false for showLoading where the first load passes true;
                // whichever callback answers stops the spinner.
                loadRecords(false);
            }
        });
    }

    /**
     * Payment mode sends mobile, stop_card_number, room_id and id to requestRecords. Renewal mode
     * sends only mobile and stop_card_number to requestMoreRecords, so recordType 1 with roomId 12
     * still omits room_id.
     */
    private void loadRecords(boolean showLoading) {
        HashMap params = new HashMap<>();
        params.put("mobile", mobileNumber);
        params.put("stop_card_number", stopCardNumber);
        if (recordType == 0) {
            params.put("room_id", roomId);
            params.put("id", stopCardId);
            mPresenter.requestRecords(params, showLoading);
        } else {
            mPresenter.requestMoreRecords(params, showLoading);
        }
    }

    @Override
    public void showRecords(List<ParkingRecordItemBean> list) {
        // Clearing first makes a refresh replace the rows rather than append to them.
        if (records.size() > 0) {
            records.clear();
        }
        if (list == null || list.size() == 0) {
            adapter.isUseEmpty(true);
            adapter.notifyDataSetChanged();
        } else {
            adapter.isUseEmpty(false);
            for (ParkingRecordItemBean bean : list) {
                // Each bean is wrapped with view type 1, while showMoreRecords uses 0.
                ParkingRecordMultiItemBean multiItemBean = new ParkingRecordMultiItemBean(1, bean);
                records.add(multiItemBean);
            }
            adapter.notifyDataSetChanged();
        }
        // Reached on both branches, so the spinner stops even when the result is empty.
        UiHelper.stopRefreshing(swipeLayout);
    }

    /**
     * Renewal-list callback with view type 0. Existing rows are cleared before the new list is
     * shown, and a null or empty result turns on the empty tip.
     */
    @Override
    public void showMoreRecords(List<ParkingRecordItemBean> list) {
        if (list == null || list.size() == 0) {
            records.clear();
            adapter.isUseEmpty(true);
            adapter.notifyDataSetChanged();
        } else {
            if (records.size() > 0) {
                records.clear();
            }
            adapter.isUseEmpty(false);
            for (ParkingRecordItemBean bean : list) {
                ParkingRecordMultiItemBean multiItemBean = new ParkingRecordMultiItemBean(0, bean);
                records.add(multiItemBean);
            }
            adapter.notifyDataSetChanged();
        }
        UiHelper.stopRefreshing(swipeLayout);
    }

    /**
     * Shows a toast, stops the swipe spinner and leaves the list content as it was.
     */
    @Override
    public void showError(String msg) {
        ToastUitl.showLong(msg);
        UiHelper.stopRefreshing(swipeLayout);
    }
}
