/*
 * Collects a new family member's name, phone number and relation for the room whose id arrives in
 * the "id" extra, and sends them through the presenter as one request. Three checks gate the
 * title-bar submit button: a non-empty name, a valid phone number and a chosen relation. The name
 * watcher, the phone watcher and the relation grid's click listener each re-check all three, so
 * the button state stays right in whatever order the user fills things in. The chosen relation is
 * tracked by selectedPosition into relations. On success the screen returns result code 999 to its
 * caller and closes.
 */
package net.belnora.o2o.ui.familymember.activity;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.baselibrary.commonutils.EmojiFilter;
import net.belnora.baselibrary.commonutils.ScreenUtil;
import net.belnora.baselibrary.commonutils.ToastUitl;
import net.belnora.o2o.R;
import net.belnora.o2o.app.AppApplication;
import net.belnora.o2o.bean.CommonResponse;
import net.belnora.o2o.bean.RealtionBean;
import net.belnora.o2o.ui.familymember.contract.AddFamilyMemberContract;
import net.belnora.o2o.ui.familymember.adapter.AddFamilyListAdapter;
import net.belnora.o2o.ui.familymember.model.AddMemberModelImpl;
import net.belnora.o2o.ui.familymember.presenter.AddMemberPresenterImpl;
import net.belnora.o2o.utils.UiHelper;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.Subscriber;

/**
 * 添加家庭成员
 */

public class AddFamilyMemberActivity extends BaseActivity<AddMemberPresenterImpl, AddMemberModelImpl> implements AddFamilyMemberContract.AddFamilyMemberView {
    /**
     * Shows the hint string with an inline smile icon, built in initViewAndEvent.
     */
    @BindView(R.id.tv_hint)
    TextView mHint;
    @BindView(R.id.title_right_tv)
    TextView submit;
    @BindView(R.id.layout_one)
    LinearLayout layoutOne;
    @BindView(R.id.layout_two)
    LinearLayout layoutTwo;
    @BindView(R.id.layout_three)
    LinearLayout layoutThree;
    @BindView(R.id.tv_title_middle)
    TextView mTvTitleMiddle;
    @BindView(R.id.rv_member_list)
    RecyclerView mMemberList;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    /**
     * Created only after the relation list is filled, so it is null before that point in
     * initViewAndEvent.
     */
    private AddFamilyListAdapter adapter;
    /**
     * One RealtionBean per relationTypes label, in the same order, so a grid position indexes
     * both.
     */
    private List<RealtionBean> relations = new ArrayList<>();
    /**
     * Eleven relation labels; each is wrapped into a RealtionBean for the grid.
     */
    private String[] relationTypes = {"租户", "夫妻", "父子", "父女", "母子", "母女", "兄弟", "兄妹", "姐妹", "姐弟", "其他"};
    /**
     * -1 means no relation has been chosen yet. Once set, it never returns to -1, because tapping
     * the selected item again does nothing.
     */
    private int selectedPosition = -1;
    /**
     * Room id from the launching intent's "id" extra; it is sent as room_id.
     */
    private String roomId;

    @OnClick(R.id.iv_title_back)
    public void back() {
        // Closes only when UiHelper.isFastClick returns false, which filters rapid repeat taps.
        if (!UiHelper.isFastClick()) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_family_member;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    // Looks up a drawable resource id by its field name, 0 if not found
    public int getDrawableId(String str) {
        int id = 0;
        try {
            // Reads the static int field of that name on R.drawable through reflection. Any
            // failure, such as an unknown name, is printed and leaves the result at 0.
            id = Integer.parseInt(R.drawable.class.getField(str).get(null).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    /**
     * 设置submit要显示的效果
     */
    public void setSubmitEnabled(boolean submitEnabled) {
        // Colour and enabled state change together. The isEnabled checks skip the setEnabled call
        // when the state already matches.
        if (submitEnabled) {
            submit.setTextColor(getResources().getColor(R.color.main_color));
            if (!submit.isEnabled()) {
                submit.setEnabled(true);
            }
        } else {
            submit.setTextColor(getResources().getColor(R.color.login_login));
            if (submit.isEnabled()) {
                submit.setEnabled(false);
            }
        }
    }

    @Override
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);
        mTvTitleMiddle.setText("添加家庭成员");
        submit.setText("提交");
        // Starts disabled because no name, phone or relation has been entered yet.
        setSubmitEnabled(false);
        // Both fields reject emoji input through the same filter type.
        mEtName.setFilters(new InputFilter[]{new EmojiFilter()});
        mEtPhone.setFilters(new InputFilter[]{new EmojiFilter()});
        roomId = getIntent().getStringExtra("id");

        // The getter below ignores the img tag's source and always returns the add_family_smile
        // drawable. The two non-breaking spaces indent the icon ahead of the hint string resource.
        Spanned spanned = Html.fromHtml("&nbsp; &nbsp; <img src='add_family_smile'/>" + getResources().getString(R.string.add_family_member_hint),
                new Html.ImageGetter() {
                    @Override
                    public Drawable getDrawable(String source) {
                        Drawable drawable = getResources().getDrawable(R.drawable.add_family_smile);
                        // Bounds must be set here because Html sizes the image span from them; the
                        // icon is 14dp square.
                        drawable.setBounds(0, 0, ScreenUtil.dp2px(AppApplication.getAppContext(), 14), ScreenUtil.dp2px(AppApplication.getAppContext(), 14));
                        return drawable;
                    }
                }, null);
        mHint.setText(spanned);
        // Lets any links in the hint string respond to taps.
        mHint.setMovementMethod(LinkMovementMethod.getInstance());

        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String name = editable.toString();
                // Over 20 characters, the user is warned and the text is cut to its first 20.
                // setText fires this watcher again with the trimmed text, and the selection call
                // puts the cursor back at the end. Example: pasting 25 characters keeps characters
                // 0 to 19.
                if (name.length() > 20) {
                    ToastUitl.showShort("姓名长度为1-20位");
                    name = name.substring(0, 20);
                    mEtName.setText(name);
                    if (mEtName.getText() instanceof Spannable) {
                        Selection.setSelection(mEtName.getText(), mEtName.getText().length());
                    }
                }

                // Submit needs a non-empty name, a phone that passes isPhoneValid and a chosen
                // relation. The phone watcher and the grid click listener apply the same three
                // tests.
                if (!TextUtils.isEmpty(name) && isPhoneValid(mEtPhone.getText().toString()) && selectedPosition != -1) {
                    setSubmitEnabled(true);
                } else {
                    setSubmitEnabled(false);
                }
            }
        });

        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String phone = editable.toString();
                // Same trimming as the name field, at 11 characters, which is the only length
                // isPhoneValid accepts.
                if (phone.length() > 11) {
                    ToastUitl.showShort("手机号码长度为11位");
                    phone = phone.substring(0, 11);
                    mEtPhone.setText(phone);
                    if (mEtPhone.getText() instanceof Spannable) {
                        Selection.setSelection(mEtPhone.getText(), mEtPhone.getText().length());
                    }
                }
                // Warns only once exactly 11 characters are present and the pattern still fails.
                // For example, "12345678901" fails because its second digit is 2. Shorter, partial
                // input gets no warning.
                if (editable.toString().length() == 11 && !isPhoneValid(editable.toString())) {
                    ToastUitl.showShort("请输入正确的手机号码");
                }
                if (!TextUtils.isEmpty(mEtName.getText().toString()) && isPhoneValid(phone) && selectedPosition != -1) {
                    setSubmitEnabled(true);
                } else {
                    setSubmitEnabled(false);
                }
            }
        });

        // Build the relation list, then attach the adapter once every item is in
        Observable.from(relationTypes)
                .map(new Func1<String, RealtionBean>() {
                    @Override
                    public RealtionBean call(String relation) {
                        return new RealtionBean(relation);
                    }
                })
                .subscribeOn(Schedulers.immediate())
                .observeOn(Schedulers.immediate())
                .subscribe(new Subscriber<RealtionBean>() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onCompleted() {
                        adapter = new AddFamilyListAdapter(relations);
                        mMemberList.setAdapter(adapter);
                        UiHelper.disableChangeAnimations(mMemberList);
                        mMemberList.addOnItemTouchListener(new OnItemClickListener() {
                            @Override
                            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Tapping the already selected item does nothing, so a relation
                                // can be changed but not cleared.
                                if (selectedPosition != position) {
                                    // Deselects the previous choice first, so at most one item is
                                    // shown as selected. The outer adapter field is named
                                    // explicitly because the callback's adapter parameter shadows
                                    // it.
                                    if (selectedPosition != -1 && relations.get(selectedPosition).isSelected()) {
                                        relations.get(selectedPosition).setSelected(false);
                                        AddFamilyMemberActivity.this.adapter.notifyItemChanged(selectedPosition);
                                    }
                                    // Toggles the tapped item and refreshes its cell, then records
                                    // it as the new selection.
                                    relations.get(position).setSelected(!relations.get(position).isSelected());
                                    AddFamilyMemberActivity.this.adapter.notifyItemChanged(position);
                                    selectedPosition = position;
                                    if (!TextUtils.isEmpty(mEtName.getText().toString()) && isPhoneValid(mEtPhone.getText().toString()) && position != -1) {
                                        setSubmitEnabled(true);
                                    } else {
                                        setSubmitEnabled(false);
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onNext(RealtionBean realtionBean) {
                        relations.add(realtionBean);
                    }
                });

        // Three columns, so the 11 relations fill four rows and the last row holds two.
        mMemberList.setLayoutManager(new GridLayoutManager(AddFamilyMemberActivity.this, 3));
    }

    @OnClick(R.id.title_right_tv)
    public void submit() {
        if (!UiHelper.isFastClick()) {
            // The button state already requires a relation, but this check still stops a request
            // without a valid relation index.
            if (selectedPosition == -1) {
                ToastUitl.showShort("请选择您与成员的关系");
            } else {
                // Name and phone are sent exactly as typed, and the relation sent is the selected
                // RealtionBean's getRelation value. The second argument to addMember is the
                // presenter's showLoading flag.
                HashMap<String, String> params = new HashMap<>();
                params.put("room_id", roomId);
                params.put("member_name", mEtName.getText().toString());
                params.put("member_phone_number", mEtPhone.getText().toString());
                params.put("member_relation_type", relations.get(selectedPosition).getRelation());
                mPresenter.addMember(params, true);
            }
        }
    }

    public boolean isPhoneValid(String phoneNum) {
        // matches() tests the whole string: 11 digits, starting with 1, with a second digit from 3
        // to 9. For example, "13812345678" passes, while "12812345678" and any 10-digit input
        // fail.
        return Pattern.compile("[1][3-9]\\d{9}").matcher(phoneNum).matches();
    }

    @Override
    public void showError(String error) {
        ToastUitl.showShort(error);
    }

    @Override
    public void onAddSuccess(CommonResponse response) {
        // 999, together with request code 888, is what FamilyMemberActivity waits for before it
        // reloads its list.
        setResult(999);
        ToastUitl.showShort("家庭成员添加成功");
        finish();
    }
}
