/*
 * Lets the user fill in or edit a recipient's name, phone, province/city/district and street
 * detail, then submits them through the presenter. An optional Address from the intent pre-fills
 * the form and seeds the province, city and district fields. The region picker is filled on first
 * use by AddressLoader, which parses a raw XML resource on an executor thread into the activity's
 * own provinces, cities and districts lists and then messages PickerHandler to show the picker on
 * the main thread. Picking a region stores the three names through onOptionsSelect, and
 * onCommitClicked needs all three before it sends anything. After a successful submit,
 * showCommonResponse routes by the itFrom extra and finishes.
 */
package net.belnora.o2o.ui.piles.activity.BuyChargingPiles;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Xml;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.baselibrary.commonwidget.LoadingDialog;
import net.belnora.baselibrary.thread.ExecutorManager;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.constant.MessageCodes;
import net.belnora.o2o.helper.Navigator;
import net.belnora.o2o.ui.piles.api.CommonResponseFetcher;
import net.belnora.o2o.ui.piles.bean.Address;
import net.belnora.o2o.ui.piles.charge.CommonRequestContract;
import net.belnora.o2o.ui.piles.presenter.SubmitPresenter;
import net.belnora.o2o.view.CityView.OptionsPickerView;

import org.greenrobot.eventbus.EventBus;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 编辑收件人信息
 */
public class EditAddressActivity extends BaseActivity<SubmitPresenter, CommonResponseFetcher> implements CommonRequestContract.View2, OptionsPickerView.OnOptionsSelectListener {


    @BindView(R.id.tv_title_middle)
    TextView tvTitle;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_location_detail)
    EditText mEtLocationDetail;
    @BindView(R.id.tv_location)
    TextView mTvLocation;
    /**
     * Address from the "address" extra, or null when none was passed; when present it pre-fills
     * the form and is updated in place on submit.
     */
    private Address address;
    /**
     * Three parallel lists read by index in onOptionsSelect: cities.get(i) belongs to
     * provinces.get(i), and districts.get(i).get(j) to that city. AddressLoader appends into these
     * same list objects.
     */
    private ArrayList<String> provinces;
    private ArrayList<ArrayList<String>> cities;
    private ArrayList<ArrayList<ArrayList<String>>> districts;
    /**
     * Shown while the region XML is parsed; dismissed and nulled by PickerHandler or onDestroy.
     */
    private LoadingDialog loadingDialog;
    private OptionsPickerView pickerView;
    private PickerHandler handler;
    /**
     * Selected region names, seeded from the incoming address and replaced by onOptionsSelect;
     * submit is refused unless all three are non-empty.
     */
    private String province;
    private String city;
    private String district;
    /**
     * From the "buyPilesTo" extra; handed back to the purchase detail screen together with
     * goodsId.
     */
    private int pilesTo;
    /**
     * Read from the "itFrom" extra. 4 reopens the purchase detail on leaving,
     * and 0 posts the saved address after a successful submit.
     */
    private int pilesToFlag;
    /**
     * Sent as goods_id only when greater than 0; a missing extra gives 0, so no goods_id is sent.
     */
    private int goodsId; //商品id

    @OnClick(R.id.iv_title_back)
    public void back() {
        finishEditing();
    }

    @Override
    public void onBackPressed() {
        finishEditing();
    }

    /**
     * Shared by the title back button and the system back key. When itFrom is 4 the purchase
     * detail screen is reopened with goodsId and pilesTo before finishing; any other value only
     * finishes.
     */
    private void finishEditing() {
        if (pilesToFlag == 4) {
            Navigator.goToBuyPilesDetail(this, goodsId, pilesTo);
        } else if (pilesToFlag == 0) {
        }
        finish();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_address;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);
        tvTitle.setText("完善收件信息");
        // Extras must be read before the prefill check, since address comes from them.
        readIntentExtras();
        // Copying the three region names from the address lets an unchanged region pass the submit
        // check without opening the picker.
        if (address != null) {
            showAddress(address);
            province = address.getProvince();
            district = address.getDistrict();
            city = address.getCity();
        }
        // The handler and lists are created here, so onChooseLocationClicked and onDestroy rely on
        // this having run first.
        handler = new PickerHandler();
        provinces = new ArrayList<>();
        cities = new ArrayList<>();
        districts = new ArrayList<>();
    }

    private void readIntentExtras() {
        address = getIntent().getParcelableExtra("address");
        // Missing int extras default to 0, so an absent itFrom behaves like 0 and the saved
        // address is posted after submit.
        pilesTo = getIntent().getIntExtra("buyPilesTo", 0);//从哪个入口进入的
        pilesToFlag = getIntent().getIntExtra("itFrom", 0);//从哪个入口进入的
        goodsId = getIntent().getIntExtra("goodsId", 0);//商品id

    }

    @OnClick(R.id.btn_commit)
    public void onCommitClicked() {
        // Checks run in order and each failure shows a toast and returns without sending, so only
        // the first problem is reported.
        String name = mEtName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUitl.showShort("请输入收件人再提交");
            return;
        }
        // Trimmed names longer than 16 characters are rejected; a 17-character name stops here.
        if (name.length() > 16) {
            ToastUitl.showShort("请输入正确的用户名");
            return;
        }
        String phone = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUitl.showShort("请输入收件电话再提交");
            return;
        }
        // For example "13812345678" passes, while "12812345678" fails on its second digit.
        if (!isValidPhone(phone)) {
            ToastUitl.showShort("请输入正确的收件电话");
            return;
        }
        if (phone.length() != 11 && phone.matches("[0-9]+")) {
            ToastUitl.showShort("请填写正确的收件电话");
            return;
        }

        // The region must have been picked or pre-filled; otherwise only the region toast is
        // shown.
        if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(province) && !TextUtils.isEmpty(district)) {
            String detail = mEtLocationDetail.getText().toString().trim();
            if (TextUtils.isEmpty(detail)) {
                ToastUitl.showShort("请输入详细地址再提交");
                return;
            }

            // Only when an address was passed in and every field equals it is the request skipped;
            // with no incoming address the form is always submitted.
            if (address != null && name.equals(address.getName()) && phone.equals(address.getTel()) && city.equals(address.getCity()) && district.equals(address.getDistrict()) && province.equals(address.getProvince()) && detail.equals(address.getAddress())) {
                ToastUitl.showLong("请修改后在提交");
            } else {
                // Writing the values back into the address means the object posted by
                // showCommonResponse carries the edited data.
                if (address != null) {
                    address.setName(name);
                    address.setTel(phone);
                    address.setAddress(detail);
                    address.setCity(city);
                    address.setProvince(province);
                    address.setDistrict(district);
                }
                // Request body keys are name, tel, province, city, district and address, plus
                // goods_id when goodsId is positive.
                HashMap<String, Object> params = new HashMap<>();
                if (goodsId > 0) {
                    params.put("goods_id", goodsId);
                }
                params.put("name", name);
                params.put("tel", phone);
                params.put("province", province);
                params.put("city", city);
                params.put("district", district);
                params.put("address", detail);
                mPresenter.submitCommonRequest(this, params);
            }
        } else {
            ToastUitl.showShort("请选择省市区再提交");
        }
    }

    /**
     * matches() must cover the whole string: a 1, then a digit from 3 to 9, then nine more digits,
     * 11 characters in total.
     */
    public boolean isValidPhone(String phone) {
        if (TextUtils.isEmpty(phone))
            return false;

        String pattern = "[1][3-9]\\d{9}";
        Pattern pat = Pattern.compile(pattern);
        Matcher mat = pat.matcher(phone);
        return mat.matches();
    }

    private void showAddress(Address address) {
        mEtName.setText(address.getName());
        mEtPhone.setText(address.getTel());
        StringBuilder sb = new StringBuilder();
        // The location line joins the three names with single spaces, e.g. province "P", city "C",
        // district "D" gives "P C D".
        sb.append(address.getProvince()).append(" ").append(address.getCity()).append(" ").append(address.getDistrict());
        mTvLocation.setText(sb.toString());
        mEtLocationDetail.setText(address.getAddress());
    }

    @OnClick(R.id.rl_choose_location)
    public void onChooseLocationClicked() {
        // 已加载过省市区数据时直接弹出选择器，避免重复追加
        if (!provinces.isEmpty()) {
            handler.sendEmptyMessage(0);
            return;
        }
        // First click: the dialog stays up until PickerHandler receives the loader's message.
        loadingDialog = new LoadingDialog();
        loadingDialog.show(this);
        ExecutorManager.getInstance().execute(new AddressLoader(this, provinces, cities, districts, handler));
    }

    @Override
    public void showCommonResponse(CommonResponse rsp) {
        // Called by the presenter after a successful submit. Any itFrom other than 4 or 0 only
        // finishes.
        if (pilesToFlag == 4) {
            Navigator.goToBuyPilesDetail(this, goodsId, pilesTo);
        } else if (pilesToFlag == 0) {
            EventBus.getDefault().post(new EventCenter<>(MessageCodes.resultCode371, address));

        }
        finish();
    }

    @Override
    public void showMessage(String msg) {
        ToastUitl.showShort(msg);
    }

    /**
     * Static, so it holds no reference to the activity itself; it keeps the application context
     * and only a weak reference to the handler.
     */
    static class AddressLoader implements Runnable {
        private Context context;
        private ArrayList<String> provinceList;
        private ArrayList<ArrayList<String>> cityList;
        private ArrayList<ArrayList<ArrayList<String>>> districtList;
        private WeakReference<PickerHandler> handlerRef;
        private final String provinceTag = "province";
        private final String cityTag = "city";
        private final String districtTag = "district";

        public AddressLoader(Context context, ArrayList<String> provinceList, ArrayList<ArrayList<String>> cityList, ArrayList<ArrayList<ArrayList<String>>> districtList, PickerHandler handler) {
            this.context = context.getApplicationContext();
            this.provinceList = provinceList;
            this.cityList = cityList;
            this.districtList = districtList;
            handlerRef = new WeakReference<>(handler);
        }

        @Override
        public void run() {
            // Each element's first attribute value is taken as its name. Start tags collect names
            // and end tags close groups: province P holding city C1 with districts D1 and D2
            // yields provinceList [P], cityList [[C1]], districtList [[[D1, D2]]].
            try (InputStream in = context.getResources().openRawResource(R.raw.provinces)) {
                //创建解析器
                XmlPullParser parser = Xml.newPullParser();
                //为解析器设置要解析的XML流和编码方式
                parser.setInput(in, "utf-8");
                //获取事件类型
                int type = parser.getEventType();
                parser.getName();
                // Accumulators for the current province's cities, the current city's districts,
                // and the current province's per-city district lists; each is reset to null after
                // its enclosing end tag so the next group starts fresh.
                ArrayList<String> cities = null;
                ArrayList<String> districts = null;
                ArrayList<ArrayList<String>> cityDistricts = null;
                //如果不是文档结束的类型循环继续，否则退出循环体。
                while (type != XmlPullParser.END_DOCUMENT) {
                    //判断类型
                    switch (type) {

                        case XmlPullParser.START_TAG:
                            String tag = parser.getName();
                            // An element without attributes contributes an empty name.
                            String key = "";
                            if (parser.getAttributeCount() > 0) {
                                key = parser.getAttributeValue(0);
                            }
                            if (tag.equals(provinceTag)) {
                                provinceList.add(key);
                            } else if (tag.equals(cityTag)) {
                                if (cities == null) {
                                    cities = new ArrayList<>();
                                }
                                cities.add(key);
                            } else if (tag.equals(districtTag)) {
                                if (districts == null) {
                                    districts = new ArrayList<>();
                                }
                                districts.add(key);
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            String endTag = parser.getName();
                            String value = "";
                            if (parser.getAttributeCount() > 0) {
                                value = parser.getAttributeValue(0);
                            }
                            // Closing a province appends its city list and its per-city district
                            // lists as one entry each, and only if they are non-empty.
                            if (endTag.equals(provinceTag)) {
                                if (cities.size() > 0) {
                                    cityList.add(cities);
                                }
                                if (cityDistricts.size() > 0) {
                                    districtList.add(cityDistricts);
                                }
                                cities = null;
                                cityDistricts = null;
                            } else if (endTag.equals(cityTag)) {
                                // Closing a city turns the collected districts into that city's
                                // entry in cityDistricts.
                                if (cityDistricts == null) {
                                    cityDistricts = new ArrayList<>();
                                }
                                if (districts.size() > 0) {
                                    cityDistricts.add(districts);
                                }
                                districts = null;
                            }
                            break;
                    }
                    //获取下一个事件类型
                    type = parser.next();
                }
                // The message is sent only after the whole document has been parsed; if the
                // handler has been collected, nothing is sent.
                if (handlerRef.get() != null) {
                    handlerRef.get().sendEmptyMessage(0);
                }
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Pending handler messages are removed so PickerHandler does not touch a destroyed
        // activity.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        handler.removeCallbacksAndMessages(null);
        ExecutorManager.getInstance().shutdownNow();
        super.onDestroy();
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3) {
        //返回的分别是三个级别的选中位置
        province = provinces.get(options1);
        city = cities.get(options1).get(option2);
        district = districts.get(options1).get(option2).get(options3);
        StringBuilder sb = new StringBuilder();
        sb.append(province)
                .append(" ").append(city)
                .append(" ").append(district);
        mTvLocation.setText(sb.toString());
    }

    /**
     * Inner class so it can reach the activity's fields. Created on the main thread in
     * initViewAndEvent, so it runs there. The picker is built once, while the lists and listener
     * are set again before every show.
     */
    class PickerHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (pickerView == null) {
                pickerView = new OptionsPickerView(EditAddressActivity.this);
            }
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
            pickerView.setPicker(provinces, cities, districts, true);
            pickerView.setTitle("请选择");
            pickerView.setCyclic(false, false, false);
            pickerView.setOnoptionsSelectListener(EditAddressActivity.this);
            pickerView.show();
        }
    }
}
