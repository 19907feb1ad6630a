/*
 * The constructor fills the base class's bottom container with pickerview_options and finds the
 * title, the three wheels and the two buttons there. setPicker keeps the three nested lists that
 * loadOption2 and loadOption3 read from, and it sets or clears the wheel listeners that reload
 * later wheels. setSelectOptions moves the wheels in the same order the loaders need: first wheel,
 * its list for the second, then the second wheel, then its list for the third. The submit button
 * reads the wheels' current positions directly, so what is reported is whatever the wheels show at
 * that moment.
 */
package net.belnora.o2o.view.CityView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import net.belnora.o2o.R;
import net.belnora.o2o.view.CityView.view.BasePickerView;
import net.belnora.o2o.view.dateview.adapter.ArrayWheelAdapter;
import net.belnora.o2o.view.dateview.lib.WheelView;
import net.belnora.o2o.view.dateview.listener.OnItemSelectedListener;

/**
 * 条件选择器（一至三级，如省市区）。
 * Up to three wheels. With linkage, the second wheel shows the list of the first wheel's item and
 * the third the list of the first two; turning a wheel reloads the wheels after it. Confirm tells
 * the listener the three positions (0 for an unused wheel) and closes the picker; cancel or a tap
 * outside only closes it.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private WheelView wvOption1;
    private WheelView wvOption2;
    private WheelView wvOption3;
    private TextView tvTitle;

    private ArrayList<T> mOptions1Items;
    private ArrayList<ArrayList<T>> mOptions2Items;
    private ArrayList<ArrayList<ArrayList<T>>> mOptions3Items;
    private boolean linkage;

    private OnOptionsSelectListener optionsSelectListener;

    public OptionsPickerView(Context context) {
        super(context);
        // Inflated into contentContainer because the base findViewById searches only that
        // container.
        LayoutInflater.from(context).inflate(R.layout.pickerview_options, contentContainer);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        wvOption1 = (WheelView) findViewById(R.id.options1);
        wvOption2 = (WheelView) findViewById(R.id.options2);
        wvOption3 = (WheelView) findViewById(R.id.options3);
        findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (optionsSelectListener != null) {
                    // A hidden wheel still has a current position, and it is passed on as it
                    // stands.
                    optionsSelectListener.onOptionsSelect(wvOption1.getCurrentItem(),
                            wvOption2.getCurrentItem(), wvOption3.getCurrentItem());
                }
                // Dismissed after the listener has run, so the listener sees the picker still
                // showing.
                dismiss();
            }
        });
        findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // rootView only gets taps that miss the picker itself, because the base class makes
        // contentContainer clickable.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * 一级选择
     */
    public void setPicker(ArrayList<T> optionsItems) {
        setPicker(optionsItems, null, null, false);
    }

    /**
     * Without linkage the second and third wheels show the first of their lists. A null list
     * hides its wheel.
     */
    public void setPicker(ArrayList<T> options1Items,
                          ArrayList<ArrayList<T>> options2Items,
                          ArrayList<ArrayList<ArrayList<T>>> options3Items,
                          boolean linkage) {
        this.mOptions1Items = options1Items;
        this.mOptions2Items = options2Items;
        this.mOptions3Items = options3Items;
        this.linkage = linkage;
        // The first wheel always starts at its first item, whatever it showed before.
        wvOption1.setAdapter(new ArrayWheelAdapter<>(mOptions1Items));
        wvOption1.setCurrentItem(0);
        wvOption2.setVisibility(mOptions2Items == null ? View.GONE : View.VISIBLE);
        wvOption3.setVisibility(mOptions3Items == null ? View.GONE : View.VISIBLE);
        // Lists are loaded for item 0 of each earlier wheel, matching the setCurrentItem(0) calls
        // around them.
        loadOption2(0);
        wvOption2.setCurrentItem(0);
        loadOption3(0, 0);
        wvOption3.setCurrentItem(0);

        // With linkage, turning wheel one reloads wheel two for the new index and then wheel three
        // for that index and wheel two's current position.
        if (linkage) {
            wvOption1.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    loadOption2(index);
                    loadOption3(index, wvOption2.getCurrentItem());
                }
            });
            wvOption2.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    loadOption3(wvOption1.getCurrentItem(), index);
                }
            });
        } else {
            // Listeners from an earlier call with linkage are taken off, so the wheels stop
            // reloading each other.
            wvOption1.setOnItemSelectedListener(null);
            wvOption2.setOnItemSelectedListener(null);
        }
    }

    /**
     * Gives the second wheel the list that belongs to item option1 of the first.
     */
    private void loadOption2(int option1) {
        if (mOptions2Items != null && !mOptions2Items.isEmpty()) {
            // Example: option1 = 3 with linkage shows mOptions2Items.get(3); without linkage it
            // shows get(0) whatever option1 is.
            wvOption2.setAdapter(new ArrayWheelAdapter<>(mOptions2Items.get(linkage ? option1 : 0)));
        }
    }

    private void loadOption3(int option1, int option2) {
        if (mOptions3Items != null && !mOptions3Items.isEmpty()) {
            ArrayList<ArrayList<T>> lists = mOptions3Items.get(linkage ? option1 : 0);
            // An empty inner list leaves wheel three with the adapter it already had.
            if (!lists.isEmpty()) {
                wvOption3.setAdapter(new ArrayWheelAdapter<>(lists.get(linkage ? option2 : 0)));
            }
        }
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    /**
     * With linkage the lists of the later wheels follow the positions given.
     */
    public void setSelectOptions(int option1, int option2, int option3) {
        wvOption1.setCurrentItem(option1);
        // Wheel two's list is chosen from wheel one's position before wheel two is moved, so
        // option2 indexes the right list.
        loadOption2(wvOption1.getCurrentItem());
        wvOption2.setCurrentItem(option2);
        loadOption3(wvOption1.getCurrentItem(), wvOption2.getCurrentItem());
        wvOption3.setCurrentItem(option3);
    }

    /**
     * 设置是否循环滚动
     */
    public void setCyclic(boolean cyclic) {
        // The one flag applies to all three wheels.
        setCyclic(cyclic, cyclic, cyclic);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        wvOption1.setCyclic(cyclic1);
        wvOption2.setCyclic(cyclic2);
        wvOption3.setCyclic(cyclic3);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    public interface OnOptionsSelectListener {
        /**
         * Positions come in wheel order: first, second, third.
         */
        void onOptionsSelect(int options1, int option2, int options3);
    }
}
