package net.belnora.o2o.ui.buestauthorized.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.DoorKeysBean;
import net.belnora.o2o.bean.ShareKeysBean;
import net.belnora.o2o.constant.MessageCodes;
import net.belnora.o2o.ui.buestauthorized.adapter.GuestAuthorizedAdapter;
import net.belnora.o2o.ui.buestauthorized.contract.DoorKeysContract;
import net.belnora.o2o.ui.buestauthorized.dialog.ShareDialog;
import net.belnora.o2o.ui.buestauthorized.model.DoorKeysModelImpl;
import net.belnora.o2o.ui.buestauthorized.presenter.DoorKeysPresenter;

/**
 * 我的钥匙 / 访客授权。
 * 没有 isShare 时列出我的钥匙（doorKeys）；isShare 为 true 时给访客授权：钥匙取自 "datas"，
 * 没有时按 community_id、guest_registry_id 取可分享的钥匙（doorKeysShare），勾选后分享
 * （shareDoorAuth），再由 ShareDialog 选微信、短信或 QQ 发给访客 "GuestPhone"。
 */
public class GuestAuthorizedActivity extends BaseActivity<DoorKeysPresenter, DoorKeysModelImpl> implements DoorKeysContract.GuestAuthorizedView {

    private boolean isShare;
    private String communityId;
    private String guestPhone;
    private String guestRegistryId;

    private List<DoorKeysBean.ItemsBean> keys = new ArrayList<>();
    private GuestAuthorizedAdapter adapter;
    private ShareKeysBean shareKeys;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guest_authorized;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);
        isShare = getIntent().getBooleanExtra("isShare", false);
        communityId = getIntent().getStringExtra("community_id");
        guestPhone = getIntent().getStringExtra("GuestPhone");
        guestRegistryId = getIntent().getStringExtra("guest_registry_id");
        DoorKeysBean datas = (DoorKeysBean) getIntent().getSerializableExtra("datas");

        ((TextView) findViewById(R.id.tv_title_middle)).setText(isShare ? "访客授权" : "我的钥匙");
        findViewById(R.id.iv_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_keys);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GuestAuthorizedAdapter(keys, isShare);
        adapter.setSelectable(isShare);
        recyclerView.setAdapter(adapter);

        View share = findViewById(R.id.tv_share);
        if (isShare) {
            // 点一行勾选 / 取消勾选
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    DoorKeysBean.ItemsBean item = keys.get(position);
                    item.setSelected(!item.isSelected());
                    adapter.notifyItemChanged(position);
                }
            });
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareSelectedKeys();
                }
            });
        } else {
            share.setVisibility(View.GONE);
        }

        if (isShare && datas != null && datas.getItems() != null) {
            showDoorKeys(datas);
        } else if (isShare) {
            HashMap<String, String> map = new HashMap<>();
            map.put("community_id", communityId);
            map.put("guest_registry_id", guestRegistryId);
            mPresenter.loadDoorKeysAlt(map, true);
        } else {
            mPresenter.loadDoorKeys(new HashMap<String, String>(), true);
        }
    }

    private void shareSelectedKeys() {
        StringBuilder ids = new StringBuilder();
        String endTime = "";
        for (DoorKeysBean.ItemsBean item : keys) {
            if (item.isSelected()) {
                if (ids.length() > 0) {
                    ids.append(",");
                } else {
                    endTime = item.getEnd_time();
                }
                ids.append(item.getId());
            }
        }
        if (ids.length() == 0) {
            ToastUitl.showShort("请选择要授权的钥匙");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("community_id", communityId);
        map.put("guest_registry_id", guestRegistryId);
        map.put("key_ids", ids.toString());
        mPresenter.loadShareKeys(map, true, endTime);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(String msg) {
        ToastUitl.showShort(msg);
    }

    @Override
    public void showDoorKeys(DoorKeysBean doorKeysBean) {
        keys.clear();
        if (doorKeysBean.getItems() != null) {
            keys.addAll(doorKeysBean.getItems());
        }
        adapter.notifyDataSetChanged();
        if (keys.isEmpty()) {
            ToastUitl.showShort(isShare ? "没有可授权的钥匙" : "您还没有钥匙");
        }
    }

    /**
     * 分享内容拿到后弹出分享方式；type 为钥匙的有效期
     */
    @Override
    public void showShareKeys(ShareKeysBean shareKeysBean, String type) {
        shareKeys = shareKeysBean;
        ShareDialog.newInstance(shareKeysBean, guestPhone, type).show(getFragmentManager(), "share");
    }

    @Override
    public void showNetworkError() {
        ToastUitl.showShort("网络加载失败");
    }

    /**
     * 392 选了微信，393 选了短信（QQ 由分享框自己分享）
     */
    @Override
    public void onEventComming(EventCenter event) {
        if (shareKeys == null) {
            return;
        }
        if (event.getEventCode() == MessageCodes.resultCode392) {
            UMWeb web = new UMWeb(shareKeys.getUrl());
            web.setTitle(shareKeys.getTitle());
            web.setThumb(new UMImage(this, shareKeys.getImage()));
            web.setDescription(shareKeys.getContent());
            new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).share();
        } else if (event.getEventCode() == MessageCodes.resultCode393) {
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + (TextUtils.isEmpty(guestPhone) ? "" : guestPhone)));
            intent.putExtra("sms_body", shareKeys.getContent() + " " + shareKeys.getUrl());
            startActivity(intent);
        }
    }
}
