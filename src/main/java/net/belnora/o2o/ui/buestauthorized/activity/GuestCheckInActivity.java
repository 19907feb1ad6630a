/*
 * A visitor-registration screen that collects a guest's name, phone, sex, head count, expected
 * arrival time, reason and up to five plate numbers, then hands them to the presenter to request
 * door keys. On start it asks the presenter for past visitors; that answer fills in any guest
 * passed in the intent and feeds the name and phone drop-downs, which copy both fields from a
 * picked entry. Name and phone can also come from the system contact picker or from EventBus
 * events. The arrival time comes from a three-level day/hour/minute picker built off the main
 * thread. Success opens a result screen with the returned keys.
 */
package net.belnora.o2o.ui.buestauthorized.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.basebean.EventCenter;
import net.belnora.baselibrary.commonutils.EmojiFilter;
import net.belnora.baselibrary.commonutils.LogUtils;
import net.belnora.baselibrary.commonutils.ScreenUtil;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.o2o.R;
import net.belnora.o2o.app.AppApplication;
import net.belnora.o2o.bean.DoorKeysBean;
import net.belnora.o2o.bean.GuestApplyForBean;
import net.belnora.o2o.bean.GuestUserInfo;
import net.belnora.o2o.bean.JPushMessage;
import net.belnora.o2o.constant.MessageCodes;
import net.belnora.o2o.data.ConditionalGuide;
import net.belnora.o2o.ui.buestauthorized.contract.GuestUsersContract;
import net.belnora.o2o.ui.buestauthorized.adapter.GuesCarAdapter;
import net.belnora.o2o.ui.buestauthorized.adapter.GuestSearchAdapter;
import net.belnora.o2o.ui.buestauthorized.dialog.CompanySelectDialog;
import net.belnora.o2o.ui.buestauthorized.model.GuestUsersModelImpl;
import net.belnora.o2o.ui.buestauthorized.presenter.GuestUsersPresenter;
import net.belnora.o2o.utils.DateUtils;
import net.belnora.o2o.utils.DateUtils2;
import net.belnora.o2o.utils.UiHelper;
import net.belnora.o2o.view.CityView.OptionsPickerView;
import net.belnora.o2o.view.CityView.PeoplesPickerView;
import net.belnora.o2o.view.TextWatcherChild;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 访客登记
 */

public class GuestCheckInActivity extends BaseActivity<GuestUsersPresenter, GuestUsersModelImpl> implements PopupWindow.OnDismissListener, GuestUsersContract.GuestCheckInView, SexPickerPopup.SexPickerListener, PeoplesPickerView.PeopelClickListener {
    //打开通讯录
    public static final int contactRequestCode = 110;
    //添加车牌
    public static final int addCarRequestCode = 112;
    /**
     * Holds the plate numbers and is handed to carAdapter as its data, so adds and removes on the
     * adapter show up in this list; size checks against 5 read it directly.
     */
    List<String> carNumbers;
    private SexPickerPopup sexPopup;
    private GuesCarAdapter carAdapter;
    private OptionsPickerView<String> timePicker;
    private GuestSearchAdapter nameAdapter;
    private GuestSearchAdapter phoneAdapter;
    //社区id
    private String communityId;
    @BindView(R.id.tv_title_middle)
    TextView tvTitle;
    @BindView(R.id.title_right_tv)
    TextView tvHistory;
    @BindView(R.id.root)
    LinearLayout root;
    /**
     * Backing data for the time picker, indexed in parallel: dayOptions[d] is a day label,
     * hourOptions[d] its hours and minuteOptions[d][h] the minutes for that hour. showTimePicker
     * clears and refills all four on each call.
     */
    private ArrayList<String> dateOptions = new ArrayList<>();
    private ArrayList<String> dayOptions = new ArrayList<>();
    private ArrayList<ArrayList<String>> hourOptions = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> minuteOptions = new ArrayList<>();
    @BindView(R.id.tv_guest_name)
    AutoCompleteTextView mTvGuestName;
    @BindView(R.id.tv_guest_sex)
    TextView mTvGuestSex;
    @BindView(R.id.tv_guest_number)
    TextView mTvGuestNumber;
    @BindView(R.id.tv_guest_reason)
    EditText mTvGuestReason;
    @BindView(R.id.tv_guest_phone)
    AutoCompleteTextView mTvGuestPhone;
    @BindView(R.id.tv_guest_time)
    TextView mTvGuestTime;
    @BindView(R.id.tv_room_number)
    TextView mTvRoomNumber;
    @BindView(R.id.rv_guest_car)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_guest_car)
    TextView mIvGuestCar;
    @BindView(R.id.rl_guest_name)
    RelativeLayout rlGuestName;
    //房间id
    private String roomId;
    @BindView(R.id.tab_guest_point)
    TextView mGuestPoint;
    @BindView(R.id.iv_guest_name)
    ImageView mIvGuestName;
    @BindView(R.id.iv_guest_phone)
    ImageView mIvGuestPhone;
    @BindView(R.id.ll_title_right)
    LinearLayout mLlTitleRight;
    private ConditionalGuide accessHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guest_check_in;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    /**
     * Code resultCode296 writes the visitor count. Code resultCode300 writes a non-empty phone and
     * turns search filtering off. Codes resultCode297 and resultCode299 both refresh the red dot
     * from the size of JPushGuestHistory. A code matching none of these is ignored.
     */
    @Override
    public void onEventComming(EventCenter eventCenter) {
        if (eventCenter.getEventCode() == MessageCodes.resultCode296) {
            String data = (String) eventCenter.getData();
            mTvGuestNumber.setText(data);
        }
        if (eventCenter.getEventCode() == MessageCodes.resultCode300) {
            String data = (String) eventCenter.getData();
            if (!TextUtils.isEmpty(data)) {
                mTvGuestPhone.setText(data);
                setAutoCompleteEnabled(false);
            }
            UiHelper.setCursorToEnd(mTvGuestName);
            UiHelper.setCursorToEnd(mTvGuestPhone);
        }
        //收到推送红点显示
        if (eventCenter.getEventCode() == MessageCodes.resultCode297) {
            mGuestPoint.setVisibility(JPushMessage.JPushGuestHistory.size() > 0 ? View.VISIBLE : View.GONE);
        }
        if (eventCenter.getEventCode() == MessageCodes.resultCode299) {
            //收到推送红点显示
            mGuestPoint.setVisibility(JPushMessage.JPushGuestHistory.size() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @OnClick(R.id.title_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.ll_title_right)
    public void toHistory() {
        startActivity(GuestHistoryActivity.class);
    }

    /**
     * Both the name row and the phone row open the contact picker. On Android 6.0 and later, read
     * and write contact permissions are requested first. A refusal, an error or any exception only
     * shows the toast asking for contact access.
     */
    @OnClick({R.id.rl_guest_name, R.id.rl_guest_phone})
    public void toAddressBook() {
        String[] requestPermissions = {Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS};
        try {
            // Runtime permissions exist only from API 23, so older devices go straight to the
            // picker.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                RxPermissions rxPermissions = new RxPermissions(GuestCheckInActivity.this);
                rxPermissions.request(requestPermissions).subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUitl.showShort("请打开通讯录权限");
                    }

                    @Override
                    public void onNext(Boolean b) {
                        onPermissionResult(b);
                    }

                    // Opens the picker only when RxPermissions reports every requested permission
                    // granted.
                    private void onPermissionResult(Boolean b) {
                        if (b) {
                            startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), contactRequestCode);
                        } else {
                            ToastUitl.showShort("请打开通讯录权限");
                        }
                    }
                });
            } else {
                startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), contactRequestCode);
            }
        } catch (Exception e) {
            ToastUitl.showShort("请打开通讯录权限");
        }
    }

    @OnClick(R.id.rl_guest_sex)
    public void selectSex() {
        if (getCurrentWindowToken() != null) {
            hideKeyboard(getCurrentFocus().getWindowToken());
        }
        showSexPopup();
    }

    /**
     * Hides the keyboard, then shows the sex popup at the bottom and dims the window to half
     * opacity. onDismiss restores full opacity. A popup that is already showing is left alone, so
     * the window is never dimmed twice.
     */
    private void showSexPopup() {
        if (getCurrentWindowToken() != null) {
            hideKeyboard(getCurrentFocus().getWindowToken());
        }
        if (sexPopup != null && !sexPopup.isShowing()) {
            sexPopup.showAtLocation(root, Gravity.BOTTOM, 0, 0);
            setWindowAlpha(0.5f);
        }
    }

    /**
     * Returns null when no view has focus, so callers can skip hiding the keyboard instead of
     * dereferencing a null focus.
     */
    private IBinder getCurrentWindowToken() {
        return getCurrentFocus() != null ? getCurrentFocus().getWindowToken() : null;
    }

    @OnClick(R.id.rl_choose_number)
    public void selectPeoples() {
        if (getCurrentWindowToken() != null) {
            hideKeyboard(getCurrentFocus().getWindowToken());
        }
        // A new picker is built on each tap; the choice comes back through onClick(String).
        PeoplesPickerView peoplesPicker = new PeoplesPickerView(this);
        peoplesPicker.setTitle("请选择来访人数");
        peoplesPicker.setOnPeopelClickListener(this);
        peoplesPicker.show();
    }

    //选择时间
    @OnClick(R.id.rl_guest_time)
    public void selectTime() {
        if (getCurrentWindowToken() != null) {
            hideKeyboard(getCurrentFocus().getWindowToken());
        }
        showTimePicker();
    }

    @OnClick(R.id.iv_guest_car)
    public void addCars() {
        // Caps plates at five. The add button is also hidden once five are present and shown again
        // when a delete brings the count below five.
        if (carNumbers.size() < 5) {
            //添加车牌
            startActivityForResult(new Intent(GuestCheckInActivity.this, GuestAddCarActivity.class), addCarRequestCode);
        }
    }

    @OnClick(R.id.btn_commit)
    public void commit() {
        submitForm();
    }

    /**
     * Checks fields in screen order and stops at the first failure with its own toast. Sex and
     * head count are optional. Only after every check passes are the request parameters built and
     * sent.
     */
    private void submitForm() {
        String guest_name = mTvGuestName.getText().toString();
        // Counts characters, not bytes: "张三" (2) passes, while one character or thirteen fails.
        if (TextUtils.isEmpty(guest_name) || guest_name.length() < 2 || guest_name.length() > 12) {
            ToastUitl.showShort("您填写有误，名字至少2个汉字，不得超过12个汉字");
            return;
        }
        String phone = mTvGuestPhone.getText().toString();
        // isValidPhone needs exactly 11 digits starting with 1 and a second digit of 3–9, so
        // "12345678901" is rejected.
        if (TextUtils.isEmpty(phone) || !isValidPhone(phone)) {
            ToastUitl.showShort("请填写正确的11位手机号码");
            return;
        }
        String guest_sex = mTvGuestSex.getText().toString();
        String selected_people = mTvGuestNumber.getText().toString();
        String guest_time = mTvGuestTime.getText().toString();
        if (TextUtils.isEmpty(guest_time)) {
            ToastUitl.showShort("请选择预计到访时间");
            return;
        }
        String guest_reason = mTvGuestReason.getText().toString();
        if (TextUtils.isEmpty(guest_reason)) {
            ToastUitl.showShort("请填写来访事因");
            return;
        } else if (!TextUtils.isEmpty(guest_reason) && guest_reason.length() < 2) {
            ToastUitl.showShort("来访事因字数至少填写2个汉字");
            return;
        }
        // Joins the non-empty plates with "-_-", e.g. ["A12345","B67890"] becomes
        // "A12345-_-B67890". With no plates it stays null and car_number is sent as null. One bad
        // plate aborts the whole submit.
        String CarNumbers = null;
        if (carNumbers.size() > 0) {
            for (String car : carNumbers) {
                if (!TextUtils.isEmpty(car)) {
                    if (!isValidCarNumber(car)) {
                        ToastUitl.showShort("请填写正确的车牌号码");
                        return;
                    }
                    if (!TextUtils.isEmpty(CarNumbers)) {
                        CarNumbers += "-_-" + car;
                    } else {
                        CarNumbers = car;
                    }
                }
            }
        }
        //填写申请上门信息
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_name", guest_name);
        params.put("mobile_number", phone);
        // Maps the shown text to a code: "男" is 0, "女" is 1 and anything else, including an unset
        // field, is 2. fillGuestInfo reverses this mapping.
        params.put("access_sex", "男".equals(guest_sex) ? 0 : "女".equals(guest_sex) ? 1 : 2);
        // An empty count or the "未填写" label is sent as "未指定"; fillGuestInfo turns "未指定" back into
        // "未填写" for display.
        if (!TextUtils.isEmpty(selected_people) && !"未填写".equals(selected_people)) {
            params.put("access_person_number", selected_people);
        } else {
            params.put("access_person_number", "未指定");
        }
        // Parses the "day hour:minute" text written by the time picker.
        params.put("predict_access_time", DateUtils2.toTimestampMinutes(guest_time));
        params.put("access_description", guest_reason);
        params.put("car_number", CarNumbers);
        params.put("community_id", communityId);
        params.put("room_id", roomId);
        params.put("version_tag", 1);
        // The answer arrives in onDoorKeysLoaded or onDoorKeysError.
        mPresenter.loadDoorKeys(params, true);
    }


    /**
     * Reuses this instance for a new request. It re-reads community, room and guest extras,
     * refills the form and clears plates. The same list is passed back to the adapter and the add
     * button is shown again. The time and any fields the new guest lacks keep their old values.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        //社区id
        communityId = getIntent().getStringExtra("community_id");
        //房间id
        roomId = getIntent().getStringExtra("room_id");
        String communityInfo = getIntent().getStringExtra("communityInfo");
        mTvRoomNumber.setText(communityInfo);
        mGuestPoint.setVisibility(JPushMessage.JPushGuestHistory.size() > 0 ? View.VISIBLE : View.GONE);
        fillGuestInfo();
        // Clears the list the adapter already shares; setNewData then redraws the list as empty.
        carNumbers.clear();
        carAdapter.setNewData(carNumbers);
        mIvGuestCar.setVisibility(View.VISIBLE);
    }

    /**
     * One-time setup. sexPopup must exist before initListeners attaches to it, and carNumbers and
     * carAdapter are created here. The final call fetches past visitors with no filter, and
     * fillGuestInfo runs only after that call answers.
     */
    @Override
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);
        tvTitle.setText("访客登记");
        tvHistory.setText("历史访客");

        //社区id
        communityId = getIntent().getStringExtra("community_id");
        //房间id
        roomId = getIntent().getStringExtra("room_id");
        String communityInfo = getIntent().getStringExtra("communityInfo");
        mTvRoomNumber.setText(communityInfo);
        sexPopup = new SexPickerPopup(this, "男", "女");
        //收到推送红点显示
        mGuestPoint.setVisibility(JPushMessage.JPushGuestHistory.size() > 0 ? View.VISIBLE : View.GONE);
        initListeners();

        mTvGuestName.setFilters(new InputFilter[]{new EmojiFilter()});
        mTvGuestPhone.setFilters(new InputFilter[]{new EmojiFilter()});
        mTvGuestReason.setFilters(new InputFilter[]{new EmojiFilter()});

        //车牌号
        carNumbers = new ArrayList<>();
        carAdapter = new GuesCarAdapter(carNumbers);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(carAdapter);
        // Delete taps remove the row through the adapter, which also shrinks carNumbers. The add
        // button comes back once fewer than five remain.
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_del:
                        carAdapter.remove(position);
                        if (carAdapter.getData().size() < 5 && mIvGuestCar.getVisibility() == View.GONE) {
                            mIvGuestCar.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
        });
        UiHelper.disableChangeAnimations(mRecyclerView);
        HashMap<String, Object> params = new HashMap<>();
        mPresenter.loadGuestUsers(params, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    private void initListeners() {
        sexPopup.setListener(this);
        sexPopup.setOnDismissListener(this);

        //-----------名字选择历史信息--------------
        mTvGuestName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mTvGuestName.setText(nameAdapter.getResults().get(position).getAccess_name());
                UiHelper.setCursorToEnd(mTvGuestName);
                mTvGuestPhone.setText(nameAdapter.getResults().get(position).getMobile_number());
            }
        });
        //-------------手机号码选择历史信息------------------
        mTvGuestPhone.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mTvGuestName.setText(phoneAdapter.getResults().get(position).getAccess_name());
                mTvGuestPhone.setText(phoneAdapter.getResults().get(position).getMobile_number());
                UiHelper.setCursorToEnd(mTvGuestPhone);
            }
        });
        //------------输入文字限制监听------------
        mTvGuestName.addTextChangedListener(new TextWatcherChild() {
            @Override
            public void afterTextChanged(Editable editable) {
                String string = editable.toString();
                // Cuts the name to 12 characters with a toast. Text containing "@" is not cut.
                // Calling setText re-enters this watcher with exactly 12 characters, so it stops
                // after one pass.
                if (string.length() > 12 && !string.contains("@")) {
                    ToastUitl.showShort("您填写有误，名字至少2个汉字，不得超过12个汉字");
                    string = string.substring(0, 12);
                    mTvGuestName.setText(string);
                    UiHelper.setCursorToEnd(mTvGuestName);
                }
            }
        });
        //---------输入手机号码监听-----------------------
        mTvGuestPhone.addTextChangedListener(new TextWatcherChild() {
            @Override
            public void afterTextChanged(Editable editable) {
                String string = editable.toString();
                // Cuts the phone to 11 characters, or validates it once it reaches exactly 11. As
                // with the name, text containing "@" is not cut.
                if (string.length() > 11 && !string.contains("@")) {
                    ToastUitl.showShort("请填写正确的11位手机号码");
                    String substring = string.substring(0, 11);
                    mTvGuestPhone.setText(substring);
                    UiHelper.setCursorToEnd(mTvGuestPhone);
                } else if (string.length() == 11) {
                    if (!isValidPhone(string)) {
                        ToastUitl.showShort("请填写正确的11位手机号码");
                    }
                }
            }
        });
        //-------------输入来事事因监听------------
        mTvGuestReason.addTextChangedListener(new TextWatcherChild() {
            @Override
            public void afterTextChanged(Editable editable) {
                String string = editable.toString();
                // Same truncation rule for the reason, at 100 characters.
                if (string.length() > 100) {
                    ToastUitl.showShort("来访事因字数不得超过100个汉字");
                    String substring = string.substring(0, 100);
                    mTvGuestReason.setText(substring);
                    UiHelper.setCursorToEnd(mTvGuestReason);
                }
            }
        });
    }


    /**
     * Prefills the form from the "guestInfo" intent extra when present. Filtering is switched on
     * during the writes and off afterwards; both calls do nothing until setupAutoComplete has
     * created the adapters. The cursor is moved to the end of both fields in every case.
     */
    private void fillGuestInfo() {
        GuestApplyForBean.ItemsBean guestInfo = getIntent().getParcelableExtra("guestInfo");
        if (guestInfo != null) {
            setAutoCompleteEnabled(true);
            mTvGuestName.setText(guestInfo.getAccess_name());
            mTvGuestPhone.setText(guestInfo.getMobile_number());
            mTvGuestSex.setText(guestInfo.getAccess_sex() == 0 ? "男" : (guestInfo.getAccess_sex() == 1 ? "女" : "未填写"));
            mTvGuestNumber.setText("未指定".equals(guestInfo.getAccess_person_number()) ? "未填写" : guestInfo.getAccess_person_number());
            mTvGuestReason.setText(guestInfo.getAccess_description());
            setAutoCompleteEnabled(false);
        }
        UiHelper.setCursorToEnd(mTvGuestName);
        UiHelper.setCursorToEnd(mTvGuestPhone);
    }

    /**
     * Builds one adapter per field over the same visitor list; the boolean differs between the
     * name and phone adapters. With a threshold of 1, suggestions show after one character. A
     * drop-down width of -1 is MATCH_PARENT.
     */
    private void setupAutoComplete(List<GuestUserInfo> accessHistoryInfo) {
        phoneAdapter = new GuestSearchAdapter(this, accessHistoryInfo, false);
        mTvGuestPhone.setAdapter(phoneAdapter);
        // 用来控制自动提示的门槛，即 当输入多少是才提示。此处设置成为1
        mTvGuestPhone.setThreshold(1);
        // 下拉列表宽度铺满屏幕
        mTvGuestPhone.setDropDownWidth(-1);
        nameAdapter = new GuestSearchAdapter(this, accessHistoryInfo, true);
        mTvGuestName.setAdapter(nameAdapter);
        // 用来控制自动提示的门槛，即 当输入多少是才提示。此处设置成为1
        mTvGuestName.setThreshold(1);
        // 下拉列表宽度铺满屏幕
        mTvGuestName.setDropDownWidth(-1);
    }

    /**
     * Builds a fresh picker on each call. The option lists are computed on a computation thread.
     * The picker is configured and shown on the main thread once the lists are ready.
     */
    private void showTimePicker() {
        timePicker = new OptionsPickerView<>(this);
        timePicker.setTitle("请选择预计到访时间");
        // Emits once and never calls onCompleted; the main-thread subscriber only needs the single
        // onNext.
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                dayOptions.clear();
                dateOptions.clear();
                hourOptions.clear();
                minuteOptions.clear();
                // Hour and minute are read from two separate clock calls.
                int currentHour = DateUtils.getHour(new Date(DateUtils.getCurrentTimeMillis()));
                int currentMIn = DateUtils.getMinute(new Date(DateUtils.getCurrentTimeMillis()));

                //小时
                ArrayList<String> hourList = new ArrayList<>();
                ArrayList<String> hurAfterNowList = new ArrayList<>();
                //分钟
                ArrayList<String> minuteAfterNowList = new ArrayList<>();
                ArrayList<String> minuteList = new ArrayList<>();
                ArrayList<ArrayList<String>> minuteList0 = new ArrayList<>();
                ArrayList<ArrayList<String>> minuteList1 = new ArrayList<>();

                //小时分钟的数据
                for (int i = 0; i < 60; i++) {
                    String minute = i < 10 ? "0" + i + "分" : i + "分";
                    if (currentMIn <= i) {
                        minuteAfterNowList.add(minute);
                    }
                    minuteList.add(minute);
                }
                for (int i = 0; i < 24; i++) {
                    String hour = i < 10 ? "0" + i + "点" : i + "点";
                    hourList.add(hour);
                    //当天不早于当前时间的小时
                    if (currentHour <= i) {
                        hurAfterNowList.add(hour);
                    }
                }
                //所有日期
                for (int i = 0; i < 7; i++) {
                    // Adds i whole days in int milliseconds. The largest step, 6 × 86,400,000 =
                    // 518,400,000, fits in an int.
                    dayOptions.add(DateUtils.formatDate(System.currentTimeMillis() + i * 24 * 60 * 60 * 1000));
                    // Today offers only hours from now on. With the hour at 14 that is
                    // "14点".."23点" (10 entries). The first of those hours gets the from-now
                    // minutes and the rest get all 60.
                    if (i == 0) {
                        hourOptions.add(hurAfterNowList);
                        for (int j = 0; j < hurAfterNowList.size(); j++) {
                            if (j == 0) {
                                minuteList0.add(minuteAfterNowList);
                            } else {
                                minuteList0.add(minuteList);
                            }
                        }
                        minuteOptions.add(minuteList0);
                    } else {
                        // Each later day reuses the full hour list. It also reuses the single
                        // minuteList1 object, whose entries are all the full 60-minute list, so
                        // any hour index yields 00–59.
                        hourOptions.add(hourList);
                        for (int j = 0; j < hourList.size(); j++) {
                            minuteList1.add(minuteList);
                        }
                        minuteOptions.add(minuteList1);
                    }
                }
                subscriber.onNext(new Object());
            }
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                //选项选择器
                timePicker.setPicker(dayOptions, hourOptions, minuteOptions, true);
                // 不循环滚动
                timePicker.setCyclic(false, false, false);
                // 默认选中
                timePicker.setSelectOptions(0, 0, 0);
                timePicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int option1, int option2, int option3) {
                        // Joins the day label, hour and minute and then strips the units:
                        // "14点:37分" becomes "14:37" after the day label.
                        String str = dayOptions.get(option1) + " "
                                + hourOptions.get(option1).get(option2) + ":"
                                + minuteOptions.get(option1).get(option2).get(option3);
                        mTvGuestTime.setText(str.replace("点", "").replace("分", ""));
                    }
                });
                timePicker.show();
            }

        });
    }

    /**
     * Accepts 3 to 10 characters drawn from CJK ideographs, '-', ASCII letters and digits; empty
     * text is rejected first.
     */
    public boolean isValidCarNumber(String carNumber) {
        if (TextUtils.isEmpty(carNumber)) {
            return false;
        }
        String REGEX = "[\\u4e00-\\u9fa5-a-zA-Z0-9]{3,10}";
        return Pattern.compile(REGEX).matcher(carNumber).matches();
    }

    //-------验证手机号码是否正确
    public boolean isValidPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        // Full-string match: "1" followed by 3–9 and nine more digits, 11 digits in total.
        String REGEX = "[1][3-9]\\d{9}";
        return Pattern.compile(REGEX).matcher(phone).matches();
    }

    /**
     * Strips the prefix only when it is non-empty and present at the start, e.g. ("+86",
     * "+8613912345678") gives "13912345678".
     */
    private String removePrefix(String prefix, String value) {
        if (prefix.length() > 0 && value.startsWith(prefix)) {
            return (value.substring(prefix.length()));
        }
        return value;
    }

    /**
     * Drops every space and '-' and logs once for each one dropped, e.g. "139 1234-5678" becomes
     * "13912345678".
     */
    public String removeSpacesAndDashes(String numberString) {
        StringBuilder phoneString = new StringBuilder();
        for (int i = 0; i < numberString.length(); i++) {
            String s = numberString.charAt(i) + "";
            if (" ".equals(s) || "-".equals(s)) {
                LogUtils.loge("格式化掉空格和横杠");
            } else {
                phoneString.append(s);
            }
        }
        return phoneString.toString();
    }

    /**
     * Passes the keys, community id, entered phone and registry id to GuestSuccessActivity through
     * startActivityAndFinish.
     */
    @Override
    public void onDoorKeysLoaded(DoorKeysBean datas) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("datas", datas);
        bundle.putBoolean("isShare2", true);
        bundle.putString("community_id", communityId);
        bundle.putString("GuestPhone", TextUtils.isEmpty(mTvGuestPhone.getText().toString()) ? "" : mTvGuestPhone.getText().toString());
        bundle.putString("guest_registry_id", "" + datas.getGuest_registry_id());
        startActivityAndFinish(GuestSuccessActivity.class, bundle);
    }

    @Override
    public void onDoorKeysError(String msg) {
        ToastUitl.showShort(msg);
    }

    /**
     * Prefills from the intent before the adapters exist, so the filter toggles inside
     * fillGuestInfo do nothing on this first run.
     */
    @Override
    public void onGuestUsersLoaded(List<GuestUserInfo> visitors) {
        fillGuestInfo();
        setupAutoComplete(visitors);
    }

    /**
     * A failed history load still prefills the form; an empty result (onGuestUsersEmpty) does not.
     */
    @Override
    public void onGuestUsersError(String msg) {
        fillGuestInfo();
    }

    @Override
    public void onGuestUsersEmpty() {
    }

    /**
     * Shifts both drop-downs left by the name field's x position in the window. It anchors them to
     * their row layouts and drops them 2dp lower. With a full-width drop-down this lines them up
     * with the window's left edge.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        //这里的位置的相对位置
        int[] location = new int[2];
        mTvGuestName.getLocationInWindow(location);
        //获取x坐标
        int x = location[0];
        //1:mTvGuestName AutoCompleteTextView的移动的位置
        mTvGuestName.setDropDownHorizontalOffset(-x);
        //2:定位锚的位置
        mTvGuestName.setDropDownAnchor(R.id.rl_guest_name);
        mTvGuestName.setDropDownVerticalOffset(ScreenUtil.dp2px(AppApplication.getAppContext(), 2));

        //1:mTvGuestPhone AutoCompleteTextView的移动的位置
        mTvGuestPhone.setDropDownHorizontalOffset(-x);
        //2:定位锚的位置
        mTvGuestPhone.setDropDownAnchor(R.id.rl_guest_phone);
        mTvGuestPhone.setDropDownVerticalOffset(ScreenUtil.dp2px(AppApplication.getAppContext(), 2));
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker or add-car screen leaves the form unchanged.
        if (RESULT_OK == resultCode) {
            if (requestCode == contactRequestCode) {
                Cursor cursor = null;
                try {
                    // Filtering is turned on before the name is written; it is turned off again
                    // only when a single phone number is filled in.
                    setAutoCompleteEnabled(true);
                    //获取内容解析者
                    ContentResolver resolver = getContentResolver();
                    //查询联系人数据
                    cursor = resolver.query(data.getData(), null, null, null, null);
                    if (cursor.moveToFirst()) {
                        //获取联系人姓名
                        String username = cursor.getString(cursor.getColumnIndex(CommonDataKinds.Phone.DISPLAY_NAME));
                        mTvGuestName.setText(username);
                        String phoneNumber;
                        List<String> contactPhones = new ArrayList<>();
                        //创建一个联系人电话记录的游标，并将其存储到Cursor中
                        Cursor phone;
                        String ContactId = cursor.getString(cursor.getColumnIndex(CommonDataKinds.Phone._ID));
                        // 获得 联系人 所有 的电话
                        phone = resolver.query(CommonDataKinds.Phone.CONTENT_URI, null, CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{ContactId}, null);
                        while (phone.moveToNext()) {
                            phoneNumber = phone.getString(phone.getColumnIndex(CommonDataKinds.Phone.NUMBER));
                            LogUtils.loge("选择的联系人的手机号码是：：过滤前：：" + phoneNumber);
                            //电话号码过滤处理
                            phoneNumber = removePrefix("+86", phoneNumber.replace(" ", "").replace("-", ""));
                            if (isValidPhone(phoneNumber)) {
                                contactPhones.add(phoneNumber);
                                LogUtils.loge("选择的联系人的手机号码是：：过滤后：：" + phoneNumber);
                            }
                        }
                        phone.close();
                        // Duplicates left after normalisation are removed, keeping first-seen
                        // order.
                        contactPhones = removeDuplicates((ArrayList<String>) contactPhones);
                        // One number fills the phone field; several open a selection dialog; none
                        // leaves the phone field unchanged.
                        if (contactPhones.size() == 1) {
                            mTvGuestPhone.setText(contactPhones.get(0));
                            setAutoCompleteEnabled(false);
                            UiHelper.setCursorToEnd(mTvGuestName);
                            UiHelper.setCursorToEnd(mTvGuestPhone);
                        } else if (contactPhones.size() > 1) {
                            CompanySelectDialog.newInstance((ArrayList<String>) contactPhones).show(getFragmentManager(), "");
                        }
                    }
                } catch (Exception e) {
                    ToastUitl.showShort("请打开通讯录权限");
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } else if (requestCode == addCarRequestCode) {
                // Appends the plate through the adapter, which grows carNumbers, and hides the add
                // button at five.
                String carNumber = data.getStringExtra("carNumber");
                carAdapter.addData(carNumber);
                if (carNumbers.size() == 5) {
                    mIvGuestCar.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Deduplicates in place through a LinkedHashSet, so first occurrences keep their order, and
     * returns the same list object it was given.
     */
    public ArrayList<String> removeDuplicates(ArrayList<String> list) {
        Set<String> set = new LinkedHashSet<>();
        set.addAll(list);
        list.clear();
        list.addAll(set);
        return list;
    }

    /**
     * Does nothing until both adapters exist, i.e. before setupAutoComplete has run.
     */
    private void setAutoCompleteEnabled(boolean isEnable) {
        if (nameAdapter != null && phoneAdapter != null) {
            nameAdapter.setFilterEnabled(isEnable);
            phoneAdapter.setFilterEnabled(isEnable);
        }
    }


    /**
     * This callback sets "女" and onCameraSelected sets "男", matching the "男", "女" order passed to
     * SexPickerPopup.
     */
    @Override
    public void onPhotoSelected() {
        //选择女
        mTvGuestSex.setText("女");
    }

    @Override
    public void onCameraSelected() {
        //选择男
        mTvGuestSex.setText("男");
    }

    /**
     * Undoes the 0.5 dimming applied by showSexPopup.
     */
    @Override
    public void onDismiss() {
        setWindowAlpha(1f);
    }

    /**
     * A touch-down on a spot that no child view consumes hides the keyboard. The event is still
     * passed on to the superclass.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                hideKeyboard(getCurrentFocus().getWindowToken());
            }
        }
        return super.onTouchEvent(event);
    }

    private void hideKeyboard(IBinder token) {
        if (token != null) {
            // "input_method" is the service name for InputMethodManager.
            InputMethodManager im = (InputMethodManager) getSystemService("input_method");
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Changes the alpha of the whole activity window, not of a single view.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    /**
     * An empty choice from the head-count picker keeps the previous value and shows a reminder
     * toast.
     */
    @Override
    public void onClick(String message) {
        if (TextUtils.isEmpty(message)) {
            ToastUitl.showShort("请选择来访人数");
        } else {
            mTvGuestNumber.setText(message);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
