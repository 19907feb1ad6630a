/*
 * Lets the user type a plate number on an on-screen grid keyboard and returns it to the caller.
 * Taps on the RecyclerView go to handleCharInput, which fills or clears the TextView slots in
 * mCarLayout from left to right. It also moves the selection and border colours and swaps the
 * keyboard between the province, letter and special character sets. When the final slot is filled,
 * the slot texts are joined into a "carNumber" extra, the result is set to RESULT_OK and the
 * activity finishes. The two tabs switch plateType and show or hide view1 and tv1.
 */
package net.belnora.o2o.ui.buestauthorized.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Arrays;
import java.util.List;

import net.belnora.baselibrary.base.BaseActivity;
import net.belnora.o2o.R;
import net.belnora.o2o.ui.buestauthorized.adapter.GuestCarSelectAdapter;
import net.belnora.o2o.utils.UiHelper;

/**
 * description ：新增车辆
 */
public class GuestAddCarActivity extends BaseActivity {

    @BindView(R.id.tv_title_middle)
    TextView mTvTitle;
    @BindView(R.id.ll_car)
    LinearLayout mCarLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_common)
    RelativeLayout rlCommon;
    @BindView(R.id.rl_new_energy)
    RelativeLayout rlNewEnergy;
    @BindView(R.id.tv_common)
    TextView tvCommon;
    @BindView(R.id.tv_new_energy)
    TextView tvNewEnergy;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.tv1)
    TextView tv1;

    /**
     * The characters the keyboard currently shows. It must always be the same list handed to
     * carSelectAdapter, because the click listener reads the tapped character from it by position.
     */
    private List<String> carOptions;
    private GuestCarSelectAdapter carSelectAdapter;


    /**
     * Keyboard for the first slot, restored whenever a delete leaves the first slot empty. It has
     * no empty entry, so it offers no delete key.
     */
    String[] provinceChars = {"京", "津", "沪", "渝",
            "冀", "豫", "云", "辽",
            "黑", "湘", "皖", "鲁",
            "新", "苏", "浙", "赣",
            "鄂", "桂", "甘", "晋",
            "蒙", "陕", "吉", "闽",
            "贵", "粤", "青", "藏",
            "川", "宁", "琼"};

    /**
     * Keyboard used once the first slot is filled. The trailing empty string acts as the delete
     * key, because handleCharInput treats empty input as removing the last entered character.
     */
    String[] letterChars = {
            "A", "B", "C", "D",
            "E", "F", "G", "H",
            "J", "K", "L", "M",
            "N", "P", "Q", "R",
            "S", "T", "U", "V",
            "W", "X", "Y", "Z",
            "0", "1", "2", "3",
            "4", "5", "6", "7",
            "8", "9", ""
    };

    /**
     * Offered only for the last slot of a plate that starts with 粤 and Z; here too the empty
     * string deletes.
     */
    String[] specialChars = {"港", "澳", ""};

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_car;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableSwipe(false);
    }

    @Override
    public void initViewAndEvent() {
        SetStatusBarColor(R.color.white);
        mTvTitle.setText("添加车牌");
        carOptions = Arrays.asList(provinceChars);
        carSelectAdapter = new GuestCarSelectAdapter(carOptions);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 6));
        mRecyclerView.setAdapter(carSelectAdapter);
        UiHelper.disableChangeAnimations(mRecyclerView);
        // Start state: the first slot is selected and child 1, the border after it, takes the main
        // colour.
        mCarLayout.getChildAt(0).setSelected(true);
        mCarLayout.getChildAt(1).setBackgroundColor(getResources().getColor(R.color.main_color));
        carSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                handleCharInput(carOptions.get(position));
            }
        });
    }

    // An empty input deletes the last entered character; any other input fills the next empty slot,
    // and filling the last slot returns the assembled plate number.
    public void handleCharInput(@Nullable String ch) {
        // Delete branch. Both branches walk the children in order, reset each non-TextView child
        // to gray as they pass it, and stop at the first empty TextView, which marks the cursor.
        // The index arithmetic assumes slot TextViews at even indices with border views between
        // them.
        if (TextUtils.isEmpty(ch)) {
            for (int i = 0; i < mCarLayout.getChildCount(); i++) {
                View view = mCarLayout.getChildAt(i);
                if (view instanceof TextView) {
                    TextView textView = (TextView) view;
                    String text = textView.getText().toString();
                    if (TextUtils.isEmpty(text)) {
                        // The keyboard after a delete depends on the first empty slot i. At 0 or 2
                        // the first slot is or becomes empty, so provinces return. At the last
                        // slot the second-last slot is cleared, and the special set may have been
                        // showing, so letters return.
                        if (i == 0 || i == 2) {
                            carOptions = Arrays.asList(provinceChars);
                            carSelectAdapter.setNewData(carOptions);
                        } else if (i == mCarLayout.getChildCount() - 1) {
                            carOptions = Arrays.asList(letterChars);
                            carSelectAdapter.setNewData(carOptions);
                        }
                        // Clears the slot before the first empty one. For example, with 粤, B and 1
                        // in slots 0, 2 and 4 and slot 6 empty, slot 4 is cleared and selected,
                        // borders 3 and 5 turn the main colour and border 7 turns gray. getChildAt
                        // returns null outside the child range, which the checks cover; i - 3 is
                        // -1 when i is 2.
                        if (i > 0 && i % 2 == 0) {
                            TextView previous = (TextView) mCarLayout.getChildAt(i - 2);
                            if (mCarLayout.getChildAt(i - 1) != null) {
                                mCarLayout.getChildAt(i - 1).setBackgroundColor(getResources().getColor(R.color.main_color));
                            }
                            if(mCarLayout.getChildAt(i - 3) != null) {
                                mCarLayout.getChildAt(i - 3).setBackgroundColor(getResources().getColor(R.color.main_color));
                            }
                            if(mCarLayout.getChildAt(i + 1) != null) {
                                mCarLayout.getChildAt(i + 1).setBackgroundColor(Color.parseColor("#c4c4c4"));
                            }
                            previous.setText("");
                            previous.setSelected(true);
                            textView.setSelected(false);
                            break;
                        } else if (i <= 0) {
                            mCarLayout.getChildAt(0).setSelected(true);
                            mCarLayout.getChildAt(1).setBackgroundColor(getResources().getColor(R.color.main_color));
                        }
                    }
                } else {
                    mCarLayout.getChildAt(i).setBackgroundColor(Color.parseColor("#c4c4c4"));
                }
            }
        } else {
            // Input branch: each slot loses its selection as the loop passes it, and the first
            // empty slot receives ch.
            for (int i = 0; i < mCarLayout.getChildCount(); i++) {
                if (mCarLayout.getChildAt(i) instanceof TextView) {
                    TextView textView = (TextView) mCarLayout.getChildAt(i);
                    if (textView.isSelected()) {
                        textView.setSelected(false);
                    }
                    String text = textView.getText().toString();
                    if (TextUtils.isEmpty(text)) {
                        textView.setText(ch);
                        // For every slot but the last, the slot two indices on becomes selected
                        // and the borders on both sides of it take the main colour.
                        if (i < mCarLayout.getChildCount() - 1) {
                            mCarLayout.getChildAt(i + 2).setSelected(true);
                            if (mCarLayout.getChildAt(i + 1) != null) {
                                mCarLayout.getChildAt(i + 1).setBackgroundColor(getResources().getColor(R.color.main_color));
                            }
                            if(mCarLayout.getChildAt(i + 3) != null) {
                                mCarLayout.getChildAt(i + 3).setBackgroundColor(getResources().getColor(R.color.main_color));
                            }
                            // Once slot 0 is filled, letters replace provinces. When the
                            // second-last slot is filled on a plate whose first two characters are
                            // 粤 and Z, the special set becomes the keyboard for the last slot.
                            // Otherwise the current keyboard stays.
                            if (i == 0) {
                                carOptions = Arrays.asList(letterChars);
                                carSelectAdapter.setNewData(carOptions);
                            } else if (i == mCarLayout.getChildCount() - 3 &&
                                    "粤".equals(((TextView) mCarLayout.getChildAt(0)).getText().toString()) &&
                                    "Z".equals(((TextView) mCarLayout.getChildAt(2)).getText().toString())) {
                                carOptions = Arrays.asList(specialChars);
                                carSelectAdapter.setNewData(carOptions);
                            }
                        } else {
                            // Filling the last slot ends input. The texts of all TextView children
                            // are trimmed and concatenated in order, so 粤, B, 1, 2, 3, 4, 5 gives
                            // "粤B12345", which is returned as the "carNumber" extra.
                            textView.setText(ch);
                            Intent intent = new Intent();
                            StringBuilder sb = new StringBuilder();
                            for (int j = 0; j < mCarLayout.getChildCount(); j++) {
                                if(mCarLayout.getChildAt(j) instanceof TextView) {
                                    sb.append(((TextView) mCarLayout.getChildAt(j)).getText().toString().trim());
                                }
                            }
                            intent.putExtra("carNumber", sb.toString());
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                        break;
                    }
                } else {
                    mCarLayout.getChildAt(i).setBackgroundColor(Color.parseColor("#c4c4c4"));
                }
            }
        }
    }

    @OnClick(R.id.iv_title_back)
    public void back() {
        finish();
    }

    // 0.常规
    // 1.新能源
    private int plateType = 0;


    @OnClick({R.id.rl_common, R.id.rl_new_energy})
    public void onViewClicked(View viewid) {
        switch (viewid.getId()) {
            case R.id.rl_common:
                // Each tab acts only when plateType changes, so tapping the active tab does
                // nothing. rl_common hides view1 and tv1, rl_new_energy shows them, and both swap
                // the tab backgrounds and text colours. handleCharInput never reads plateType.
                if (plateType != 0) {
                    plateType = 0;
                    rlCommon.setBackgroundResource(R.drawable.plate_number_switch_left_selected);
                    rlNewEnergy.setBackgroundResource(R.drawable.plate_number_switch_right_select);
                    tvCommon.setTextColor(ContextCompat.getColor(this, R.color.white));
                    tvNewEnergy.setTextColor(ContextCompat.getColor(this, R.color.apply_for_history_text_color));
                    view1.setVisibility(View.GONE);
                    tv1.setVisibility(View.GONE);

                }
                break;
            case R.id.rl_new_energy:
                if (plateType != 1) {
                    view1.setVisibility(View.VISIBLE);
                    tv1.setVisibility(View.VISIBLE);
                    plateType = 1;
                    rlCommon.setBackgroundResource(R.drawable.plate_number_switch_left_select);
                    rlNewEnergy.setBackgroundResource(R.drawable.plate_number_switch_right_selected);
                    tvCommon.setTextColor(ContextCompat.getColor(this, R.color.apply_for_history_text_color));
                    tvNewEnergy.setTextColor(ContextCompat.getColor(this, R.color.white));
                }
                break;
            default:
                break;
        }
    }
}
