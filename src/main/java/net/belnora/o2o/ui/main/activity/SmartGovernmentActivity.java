/*
 * Shows a titled screen with a vertical RecyclerView of bulletin entries that uses an empty-state
 * layout. It uses no presenter or model. The entry list is created in an instance initializer and
 * handed to a BulletinListAdapter in initViewAndEvent. The list is empty at that point, so the
 * empty layout is what appears.
 */
package net.belnora.o2o.ui.main.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.o2o.R;
import net.belnora.o2o.ui.bulletin.adapter.BulletinListAdapter;
import net.belnora.o2o.ui.bulletin.adapter.BulletinListEntity;

/**
 * 智慧政务
 */
public class SmartGovernmentActivity extends BaseActivity {

    @BindView(R.id.tv_title_middle)
    TextView tv_title_middle;

    @BindView(R.id.rlv_bulletin_list)
    RecyclerView suggest_list;
    private List<BulletinListEntity> bulletinItems;
    private BulletinListAdapter adapter;

    @OnClick(R.id.iv_title_back)
    void iv_title_back() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_smart_government;
    }

    /**
     * Left empty because this screen has no presenter; the class extends the raw BaseActivity
     * type.
     */
    @Override
    public void initPresenter() {
    }

    {
        // The instance initializer runs during construction, so the list already exists when
        // initViewAndEvent gives it to the adapter.
        bulletinItems = new ArrayList<>();
    }

    @Override
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);

        tv_title_middle.setText("智慧政务");
        suggest_list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives this list object itself, so items added to bulletinItems later
        // would need the adapter to be notified before they show.
        adapter = new BulletinListAdapter(bulletinItems);
        // The empty view is inflated with suggest_list as its parent, and isUseEmpty(true) tells
        // the adapter to use it.
        adapter.setEmptyView(R.layout.empty_smart_government, suggest_list);
        adapter.isUseEmpty(true);
        suggest_list.setAdapter(adapter);

    }
}
