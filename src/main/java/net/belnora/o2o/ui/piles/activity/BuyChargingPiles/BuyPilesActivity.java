/*
 * A checkout screen for buying a charging device. It loads the purchasable options through the
 * presenter, shows them in a three-column grid, and lets the user pick one, choose a pay method
 * and tick the commitment checkbox. On commit, WeChat and Alipay orders are submitted directly.
 * Bank transfer first uploads up to three voucher images and then submits their ids with the
 * order. The presenter's pay-result callback branches on payType to start WeChat or Alipay or to
 * finish at once, and finishPurchase then navigates using has_address and goods_id.
 */
package net.belnora.o2o.ui.piles.activity.BuyChargingPiles;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cwj.imageselect.view.ImageSelectorActivity;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.baselibrary.commonutils.LogUtils;
import net.belnora.baselibrary.commonutils.ScreenUtil;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.StringParcelable;
import net.belnora.o2o.bean.UploadBean;
import net.belnora.o2o.constant.Constants;
import net.belnora.o2o.constant.MessageCodes;
import net.belnora.o2o.helper.Navigator;
import net.belnora.o2o.ui.piles.adapter.BuyPilesAdapter;
import net.belnora.o2o.ui.piles.api.BuyPilesApiImpl;
import net.belnora.o2o.ui.piles.bean.BuyPilesOption;
import net.belnora.o2o.ui.piles.bean.BuyPilesPayResult;
import net.belnora.o2o.ui.piles.charge.BuyPilesContract;
import net.belnora.o2o.ui.piles.dialog.BuyPilesTypeDialog;
import net.belnora.o2o.ui.piles.presenter.BuyPilesPresenter;
import net.belnora.o2o.ui.piles.view.GridItemDecoration;
import net.belnora.o2o.ui.propertypay.alipay.PayResult;
import net.belnora.o2o.ui.suggest.photopreview.SuggestImagePreviewActivity;
import net.belnora.o2o.utils.ShareAppChecker;
import net.belnora.o2o.wxapi.WXOrderManager;

import rx.functions.Func1;
import rx.Observable;
import rx.Subscriber;

/**
 * Acts as the contract's View: the presenter answers the three requests made here through
 * showBuyPilesOption, showUploadResult and showBuyPilesPayResult.
 */
public class BuyPilesActivity extends BaseActivity<BuyPilesPresenter, BuyPilesApiImpl> implements BuyPilesContract.View {

    @BindView(R.id.tv_title_middle)
    TextView tvTitle;
    @BindView(R.id.tv_buy_note)
    TextView mTvBuyNote;
    @BindView(R.id.rv_buy_piles)
    RecyclerView mRvBuyPiles;
    @BindView(R.id.iv_letter_of_commitment)
    ImageView mIvLetterOfCommitment;
    @BindView(R.id.tv_remaind_content)
    TextView mTvRemaindContent;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.iv_upload1)
    ImageView mIvUpload1;
    @BindView(R.id.iv_upload2)
    ImageView mIvUpload2;
    @BindView(R.id.iv_upload3)
    ImageView mIvUpload3;
    @BindView(R.id.tv_pay_type)
    TextView mTvPayType;
    @BindView(R.id.ll_bank_card_detail)
    LinearLayout mLlBankCardDetail;
    @BindView(R.id.tv_bank_card_note)
    TextView mTvBankCardNote;
    /**
     * Pay method code: 0 is WeChat, 1 is Alipay and 3 is bank transfer. It starts at 0, so the
     * screen opens on WeChat, and setPayType leaves the label untouched for any other value.
     */
    private int payType = 0;
    @BindView(R.id.tv_deposit_bank)
    TextView mTvDepositBank;
    @BindView(R.id.tv_bank_account)
    TextView mTvBankAccount;
    @BindView(R.id.tv_bank_account_name)
    TextView mTvBankAccountName;
    @BindView(R.id.iv_del)
    ImageView mIvDel;
    @BindView(R.id.iv_del2)
    ImageView mIvDel2;
    @BindView(R.id.iv_del3)
    ImageView mIvDel3;
    /**
     * uploadViews, deleteViews and imagePaths are parallel arrays indexed by slot 0 to 2, and a
     * null or empty path marks an empty slot.
     */
    private ImageView[] uploadViews;
    /**
     * Counts the filled slots. It is raised once per image placed and lowered once per delete, and
     * it caps how many images the selector may return.
     */
    int imageCount;
    private String tempImagePath;
    private String[] imagePaths;
    private ImageView[] deleteViews;
    private final int maxImages = 3;
    private BuyPilesAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so showOptions can fill it in place.
     */
    private List<BuyPilesOption.ItemBean> options;
    /**
     * Index into options for the chosen device, kept in step with the adapter's highlighted
     * position.
     */
    private int selectedIndex;
    private int buyType;

    @OnClick(2131755346)
    public void back() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_buy_piles;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);
        tvTitle.setText("购买设备");
        // The extra defaults to 0 when absent and is only passed on to the navigation in
        // finishPurchase.
        buyType = getIntent().getIntExtra("buyPilesTo", 0);
        uploadViews = new ImageView[]{mIvUpload1, mIvUpload2, mIvUpload3};
        deleteViews = new ImageView[]{mIvDel, mIvDel2, mIvDel3};
        imagePaths = new String[maxImages];
        // force is true because payType already equals 0, and without it the WeChat label and
        // hidden bank panel would never be written.
        setPayType(payType, true);
        options = new ArrayList<>();
        selectedIndex = 0;
        adapter = new BuyPilesAdapter(BuyPilesActivity.this, options, selectedIndex);
        mRvBuyPiles.setLayoutManager(new GridLayoutManager(BuyPilesActivity.this, 3));
        mRvBuyPiles.addItemDecoration(new GridItemDecoration(ScreenUtil.dp2px(this, 18), ScreenUtil.dp2px(this, 18), 3, false));
        mRvBuyPiles.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Updates both the activity's index used by submitOrder and the adapter's
                // highlight, then redraws the whole grid so the previously selected cell is
                // cleared.
                selectedIndex = i;
                BuyPilesActivity.this.adapter.setSelectedPosition(i);
                BuyPilesActivity.this.adapter.notifyDataSetChanged();
            }
        });
        // Requested with no parameters; the response arrives in showBuyPilesOption.
        mPresenter.fetchBuyPilesOption(BuyPilesActivity.this, new HashMap<String, String>());
    }

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // resultCode370 carries an int pay type, applied without force so choosing the current
        // method does nothing. Codes 21, 22 and 23 each restore the WeChat app id swapped in
        // startWeChatPay, and only code 21 goes on to finishPurchase.
        if (eventCenter.getEventCode() == MessageCodes.resultCode370) {
            setPayType((int) eventCenter.getData(), false);
        } else if (eventCenter.getEventCode() == Constants.requestCode21) {
            Constants.wechatAppId = savedAppId;
            finishPurchase();
        } else if (eventCenter.getEventCode() == Constants.requestCode22) {
            Constants.wechatAppId = savedAppId;
        } else if (eventCenter.getEventCode() == Constants.requestCode23) {
            Constants.wechatAppId = savedAppId;
        }
    }

    /**
     * A null option leaves the screen unchanged. A null or empty item list leaves the grid empty,
     * which submitOrder later reports as nothing to buy.
     */
    private void showOptions(BuyPilesOption buyPilesOption) {
        if (buyPilesOption != null) {
            mTvBuyNote.setText(buyPilesOption.getPurchase_hint());
            StringBuilder sb = new StringBuilder();
            // Builds grey, blue, grey HTML text in which the blue part is the commitment letter
            // title; tapping this view opens that letter in a webview.
            sb.append("<font color='#999999'>").append("本人已阅读").append("</font>")
                    .append("<font color='#4893fa'>").append("《智慧充电站销售返租承诺书》").append("</font>")
                    .append("<font color='#999999'>").append("且已理解上述内容，并承担相关风险").append("</font>");
            mTvRemaindContent.setText(Html.fromHtml(sb.toString()));
            mTvDepositBank.setText(buyPilesOption.getBank_name());
            mTvBankAccount.setText(buyPilesOption.getBank_cardNo());
            mTvBankAccountName.setText(buyPilesOption.getBank_account());
            mTvBankCardNote.setText("注：请将设备款转账至以上银行账号后，上传您的银行转账凭证信息。(最多3张)");
            if (buyPilesOption.getItem() != null && buyPilesOption.getItem().size() != 0) {
                options.addAll(buyPilesOption.getItem());
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Besides the label, it shows the bank account panel only for bank transfer (3) and hides it
     * for WeChat (0) and Alipay (1).
     */
    private void setPayType(int type, boolean force) {
        if (payType != type || force) {
            payType = type;
            if (payType == 1) {
                mTvPayType.setText("支付宝支付");
                mLlBankCardDetail.setVisibility(View.GONE);
            } else if (payType == 0) {
                mTvPayType.setText("微信支付");
                mLlBankCardDetail.setVisibility(View.GONE);
            } else if (payType == 3) {
                mTvPayType.setText("银行卡转账");
                mLlBankCardDetail.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick(R.id.btn_commit)
    public void onButtonCommit() {
        // Bank transfer checks in this order: at least one voucher image, then the ticked
        // checkbox. Only then does it upload, and the order is submitted from showUploadResult
        // once the ids come back.
        if (payType == 3) {
            List<File> files = new ArrayList<>();
            for (int i = 0; i < imagePaths.length; i++) {
                if (!TextUtils.isEmpty(imagePaths[i])) {
                    File file = new File(imagePaths[i]);
                    files.add(file);
                }
            }
            if (files.size() == 0) {
                ToastUitl.showLong("请上传银行转账凭证图片");
            } else {
                if (!mIvLetterOfCommitment.isSelected()) {
                    ToastUitl.showShort("请先阅读承诺书再购买设备");
                } else {
                    mPresenter.uploadImages(BuyPilesActivity.this, files);
                }
            }
        } else {
            if (!mIvLetterOfCommitment.isSelected()) {
                ToastUitl.showShort("请先阅读承诺书再购买设备");
            } else {
                // WeChat also requires the WeChat client to be installed; Alipay skips that check.
                if (payType == 0 && !ShareAppChecker.isAppInstalled(BuyPilesActivity.this, SHARE_MEDIA.WEIXIN)) {
                    ToastUitl.showLong("请先安装微信客户端在支付");
                } else {
                    submitOrder(null);
                }
            }
        }

    }

    /**
     * uploadIds is null for WeChat and Alipay and is only read for bank transfer.
     */
    private void submitOrder(String uploadIds) {
        // Also covers the case where no options arrived, since selectedIndex 0 is then not below
        // size 0.
        if (selectedIndex >= options.size()) {
            ToastUitl.showShort("暂无可购买的设备");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("amount", options.get(selectedIndex).getUnit_amount());
        // WeChat (payType 0) sends no pay_method key, so only Alipay is marked explicitly.
        if (payType == 1) {
            params.put("pay_method", "alipay");
        } else if (payType == 3) {
            params.put("upload_ids", uploadIds);
        }
        mPresenter.fetchBuyPilesPayResult(BuyPilesActivity.this, params);
    }

    @OnClick(R.id.ll_checkbox_)
    public void onCheckboxLLClicked() {
        // The checkbox state lives in the image view's selected flag, which onButtonCommit reads.
        if (mIvLetterOfCommitment.isSelected()) {
            mIvLetterOfCommitment.setSelected(false);
        } else {
            mIvLetterOfCommitment.setSelected(true);
        }
    }

    @OnClick(R.id.tv_pay_type)
    public void onPayTypeClicked() {
        // Opened with the current payType so the dialog can reflect it.
        BuyPilesTypeDialog buyPilesTypeDialog = BuyPilesTypeDialog.newInstance(payType);
        buyPilesTypeDialog.showAllowingStateLoss(getSupportFragmentManager(), null);
    }

    @OnClick(R.id.tv_remaind_content)
    public void onRemaindContentClicked() {
        Navigator.goToWebview(BuyPilesActivity.this, "https://pm.provider.example/template/chargeDeviceCommitment.html");
    }

    @OnClick({R.id.iv_upload1, R.id.iv_upload2, R.id.iv_upload3})
    public void onUploadPhoto(View view) {
        // Only the three upload ids are bound to this handler, so each click maps to slot 0, 1 or
        // 2.
        int index = -1;
        switch (view.getId()) {
            case R.id.iv_upload1:
                index = 0;
                break;
            case R.id.iv_upload2:
                index = 1;
                break;
            case R.id.iv_upload3:
                index = 2;
                break;
        }
        // A filled slot opens the preview with every non-empty path, starting at this slot. An
        // empty slot opens the selector capped at the remaining count.
        if (!TextUtils.isEmpty(imagePaths[index])) {
            SparseArray<StringParcelable> imgUrls = new SparseArray<>();
            Intent intent = new Intent(BuyPilesActivity.this, SuggestImagePreviewActivity.class);
            Bundle bundle = new Bundle();
            // The preview gets every filled slot keyed by slot index plus the tapped slot as the
            // start position.
            fillImageParcels(imgUrls, imagePaths);
            bundle.putSparseParcelableArray("FileInfo", imgUrls);
            bundle.putInt("position", index);
            intent.putExtra("imgUrls", bundle);
            startActivity(intent);
        } else {
            // The selector opens only after the permission callback grants access.
            requestAudioPermission(new PermissionHandler() {
                @Override
                public void onPermissionGranted() {
                    ArrayList<String> mSelectPath = new ArrayList<>();
                    Intent intent = new Intent(BuyPilesActivity.this, ImageSelectorActivity.class);
                    // The cap is the number of empty slots; with one slot filled the user may pick
                    // at most two images.
                    intent.putExtra("MaxSelectNum", maxImages - imageCount);
                    intent.putExtra("SelectMode", 1);
                    intent.putExtra("ShowCamera", true);
                    intent.putExtra("EnablePreview", true);
                    intent.putExtra("EnableCrop", false);
                    intent.putExtra("SelectPhoto", mSelectPath);
                    startActivityForResult(intent, ImageSelectorActivity.REQUEST_IMAGE);
                }

                @Override
                public void onPermissionDenied() {
                    ToastUitl.showShort("请打开存储、拍照、录音权限");
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ImageSelectorActivity.REQUEST_IMAGE && resultCode == RESULT_OK) {
            // The selector returns the chosen paths under "outputList".
            ArrayList<String> imagesList = (ArrayList<String>) data.getSerializableExtra("outputList");
            int idx = 0;
            int[] currentIndex = new int[3];
            // With no images all slots are free in order. Otherwise the empty slot indices are
            // gathered, so with only slot 1 filled, currentIndex becomes {0, 2, 0} and two new
            // images land in slots 0 and 2.
            if (imageCount == 0) {
                currentIndex = new int[]{0, 1, 2};
            } else {
                // collect the empty slots to fill with the newly selected images
                for (int i = 0; i < imagePaths.length; i++) {
                    if (TextUtils.isEmpty(imagePaths[i])) {
                        currentIndex[idx] = i;
                        idx++;
                    }
                }
            }
            // j walks currentIndex in step with the returned list, so the count cap set in
            // onUploadPhoto keeps it within the free slots.
            int j = 0;
            for (int i = 0; i < imagesList.size(); i++) {
                tempImagePath = imagesList.get(i);
                imagePaths[currentIndex[j]] = tempImagePath;
                // The delete icon for a slot is shown only while that slot holds a path.
                deleteViews[currentIndex[j]].setVisibility(View.VISIBLE);
                Glide.with(mContext).asBitmap().load(tempImagePath).centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(uploadViews[currentIndex[j]]);
                imageCount++;
                j++;
            }
        }
    }

    @OnClick({R.id.iv_del, R.id.iv_del2, R.id.iv_del3})
    public void onIvDelClicked(View view) {
        int index = -1;
        switch (view.getId()) {
            case R.id.iv_del:
                index = 0;
                break;
            case R.id.iv_del2:
                index = 1;
                break;
            case R.id.iv_del3:
                index = 2;
                break;
        }
        // An empty string marks the slot free for every TextUtils.isEmpty check, and the
        // placeholder drawable is put back.
        imagePaths[index] = "";
        deleteViews[index].setVisibility(View.GONE);
        uploadViews[index].setImageResource(R.drawable.add_photo);
        imageCount--;
    }

    @Override
    protected void onDestroy() {
        for (ImageView imageView : uploadViews) {
        }
        super.onDestroy();
    }

    private int hasAddress_;
    private int goodsId_;

    @Override
    public void showBuyPilesPayResult(BuyPilesPayResult buyPilesPayResult) {
        // Both values are kept because finishPurchase may run later, from the Alipay result or the
        // WeChat event, rather than within this call.
        hasAddress_ = buyPilesPayResult.getHas_address();
        goodsId_ = buyPilesPayResult.getGoods_id();
        // Bank transfer already paid offline with uploaded vouchers, so it goes straight to
        // finishing.
        if (payType == 3) {
            finishPurchase();
        } else if (payType == 0) {
            startWeChatPay(buyPilesPayResult);
        } else if (payType == 1) {
            payWithAlipay(buyPilesPayResult.getOrder_str());
        }
    }

    private void finishPurchase() {
        // A has_address of 0 sends the user to address editing with goods_id; any other value
        // opens the purchase detail. Both carry buyType.
        if (hasAddress_ == 0) {
            Navigator.goToEditAddress(BuyPilesActivity.this, null, buyType, 4, goodsId_);
        } else {
            Navigator.goToBuyPilesDetail(BuyPilesActivity.this, goodsId_, buyType);
        }
        // The screen closes after navigating, so back does not return to the checkout.
        finish();
    }


    /**
     * Holds the global WeChat app id while a payment temporarily replaces it.
     */
    private String savedAppId = null;

    private void startWeChatPay(BuyPilesPayResult buyPilesPayResult) {
        ToastUitl.showShort("正在开启微信");
        btnCommit.setEnabled(false);
        // The global id is swapped to the app id from the pay result and restored in
        // onEventComming on codes 21, 22 or 23.
        savedAppId = Constants.wechatAppId;
        Constants.wechatAppId = buyPilesPayResult.getApp_id();
        IWXAPI api = WXAPIFactory.createWXAPI(BuyPilesActivity.this, null);
        api.registerApp(buyPilesPayResult.getApp_id());
        // The order id is pushed to WXOrderManager before the request is sent.
        WXOrderManager.getInstance().pushOrderId(String.valueOf(buyPilesPayResult.getOrder_id()));
        // Every PayReq field is copied from the server's pay result; the app id registered above
        // and the one in the request are the same value.
        PayReq request = new PayReq();
        request.appId = buyPilesPayResult.getApp_id();
        request.partnerId = buyPilesPayResult.getPartner_id();
        request.prepayId = buyPilesPayResult.getPrepay_id();
        request.packageValue = buyPilesPayResult.getPackageValue();
        request.nonceStr = buyPilesPayResult.getNonce_str();
        request.timeStamp = buyPilesPayResult.getTime();
        request.sign = buyPilesPayResult.getSign();
        api.sendReq(request);

        // The button is re-enabled right after sendReq returns rather than when a result event
        // arrives.
        btnCommit.setEnabled(true);
    }

    /**
     * 调用支付宝支付
     */
    private void payWithAlipay(String orderInfo) {
        // payV2 is a blocking call, so it runs on the io scheduler and its result map is delivered
        // on the main thread.
        Observable.just(orderInfo)
                .map(new Func1<String, Map>() {
                    @Override
                    public Map call(String payParams) {
                        // 构造PayTask 对象
                        PayTask alipay = new PayTask(BuyPilesActivity.this);
                        // 调用支付接口，获取支付结果
                        return alipay.payV2(payParams, true);
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any exception from the payment call ends up here instead of in
                        // showPayResult.
                        ToastUitl.showShort("支付失败，请重试");
                    }

                    @Override
                    public void onNext(Object object) {
                        showPayResult((Map) object);
                    }

                });
    }

    /**
     * 处理支付结果
     */
    private void showPayResult(Map object) {
        PayResult payResult = new PayResult(object);
        String resultInfo = payResult.getResult();
        String resultStatus = payResult.getResultStatus();
        LogUtils.loge("==========" + resultStatus  + payResult.getResult() + payResult.toString());
        // Status 9000 finishes the purchase, 6001 shows a cancel toast, and every other status
        // shows a retry toast.
        if (TextUtils.equals(resultStatus, "9000")) {
            finishPurchase();
        } else if (TextUtils.equals(resultStatus, "6001")) {
            ToastUitl.showShort("支付取消");
        } else {
            ToastUitl.showShort("支付失败,请重试");
        }
    }

    @Override
    public void showMessage(String msg) {
        ToastUitl.showShort(msg);
    }

    @Override
    public void showBuyPilesOption(BuyPilesOption buyPilesOption) {
        showOptions(buyPilesOption);
    }

    @Override
    public void showToast(String msg) {
        ToastUitl.showShort(msg);
    }

    @Override
    public void showUploadResult(UploadBean uploadBean) {
        // Joins the uploaded item ids with commas and no trailing comma, so ids 12 and 15 become
        // "12,15", which is sent as upload_ids.
        StringBuilder uploadIds = new StringBuilder();
        for (int i = 0; i < uploadBean.getItems().size(); i++) {
            uploadIds.append(uploadBean.getItems().get(i).getId());
            if (i != uploadBean.getItems().size() - 1) {
                uploadIds.append(",");
            }
        }
        submitOrder(uploadIds.toString());
    }

    @Override
    public void showWarning(String msg) {
        ToastUitl.showLong(msg);
    }

    /**
     * Keys are slot indices, so gaps are kept: paths in slots 0 and 2 give keys 0 and 2, matching
     * the position passed to the preview.
     */
    public void fillImageParcels(SparseArray<StringParcelable> imageParcels, String[] uploadPaths) {
        for (int i = 0; i < uploadPaths.length; i++) {
            if (!TextUtils.isEmpty(uploadPaths[i])) {
                StringParcelable imageParcel = new StringParcelable();
                imageParcel.setImgUrl(uploadPaths[i]);
                imageParcels.put(i, imageParcel);
            }
        }
    }
}
