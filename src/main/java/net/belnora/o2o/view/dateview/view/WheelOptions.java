/*
 * Drives three linked wheels for choosing a year, month and day from lists the caller supplies,
 * limiting the current year's months and the current month's days to those up to today. setPicker
 * must run first: it reads today's date, finds the wheels in the view, fills them, and attaches
 * two listeners when linkage is on. Turning wheel 1 rebuilds the month wheel and then, through the
 * second listener, the day wheel; turning wheel 2 rebuilds the day wheel. setCurrentItems restores
 * a selection under the same rules, and getCurrentItems reads back the three positions.
 */
package net.belnora.o2o.view.dateview.view;

import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;

import net.belnora.o2o.R;
import net.belnora.o2o.view.dateview.adapter.ArrayWheelAdapter;
import net.belnora.o2o.view.dateview.lib.WheelView;
import net.belnora.o2o.view.dateview.listener.OnItemSelectedListener;

/**
 * T must be String for the year list, because its entries are cast to String and parsed as
 * integers.
 */
public class WheelOptions<T> {
    private View view;
    private WheelView wv_option1;
    private WheelView wv_option2;
    private WheelView wv_option3;

    private OnItemSelectedListener wheelListener_option1;
    private OnItemSelectedListener wheelListener_option2;
    private OnItemSelectedListener wheelListener_option3;

    private ArrayList<T> mOptions1Items;
    private ArrayList<T> mOptions2Items;
    /**
     * Day lists chosen by month: index 0 for January, March, May, July, August, October and
     * December, 2 for February in years divisible by 4, 3 for other Februaries, and 1 for the
     * remaining months.
     */
    private ArrayList<ArrayList<T>> mOptions3Items;

    /**
     * When true, turning a wheel rebuilds the later wheels and setCurrentItems goes through
     * itemSelected; when false the wheels move on their own.
     */
    private boolean linkage = false;

    /**
     * Today's date as read by initCurrentData, with the month 1-based so that January is 1.
     */
    private int currentMonth,currentDay,currentYear;
    /**
     * Strings from "1" up to today's day and from "1" up to today's month, used instead of the
     * full lists while the current month or year is shown.
     */
    private ArrayList<String> currentMonthToDay,currentYearToMonth;

    private int curentItem = 0;
    private int curentItem2 = 0;
    private int curentItem3 = 0;

    public WheelOptions(View view) {
        super();
        this.view = view;
        setView(view);
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public void setPicker(ArrayList<T> optionsItems,
                           ArrayList<T> options2Items,
                          ArrayList<ArrayList<T>> options3Items,
                           boolean linkage){
        this.linkage = linkage;
        this.mOptions1Items = optionsItems;
        this.mOptions2Items = options2Items;
        this.mOptions3Items = options3Items;
        // Has to come before the wheels are filled, since the month and day choices compare
        // against today's date and use the lists it builds.
        initCurrentData();
        // 选项1
        wv_option1 = (WheelView) view.findViewById(R.id.options1);
        wv_option1.setAdapter(new ArrayWheelAdapter<>(mOptions1Items,mOptions1Items.size()));// 设置显示数据
        wv_option1.setCurrentItem(wv_option1.getCurrentItem());

        // 选项2
        wv_option2 = (WheelView) view.findViewById(R.id.options2);
        // Reads the year shown on wheel 1; the cast and parse throw unless that entry is a String
        // holding an integer.
        int item = Integer.parseInt((String) mOptions1Items.get(wv_option1.getCurrentItem()));
        // In the current year only months up to today's month are offered, so later months cannot
        // be picked.
        if(item == currentYear){
            //equals year
            if (mOptions2Items != null) {
                wv_option2.setAdapter(new ArrayWheelAdapter<>(currentYearToMonth,12));
            }
            wv_option2.setCurrentItem(wv_option1.getCurrentItem());
        }else {
            //equals next
            if (mOptions2Items != null) {
                wv_option2.setAdapter(new ArrayWheelAdapter<>(mOptions2Items,12));
            }
            wv_option2.setCurrentItem(wv_option1.getCurrentItem());
        }


        // 选项3
        wv_option3 = (WheelView) view.findViewById(R.id.options3);
        // Wheel 2 positions are 0-based, so index 2 means month 3; days are capped at today only
        // when both the year and the month are the current ones.
        if(wv_option2.getCurrentItem()+1 == currentMonth && item == currentYear){
            //equals current
            if (mOptions3Items != null) {
                wv_option3.setAdapter(new ArrayWheelAdapter<>(currentMonthToDay));
            }
            wv_option3.setCurrentItem(wv_option3.getCurrentItem());
        }else {
            //equals next
            if (mOptions3Items != null) {
                // Outside the current month the day wheel starts from the list at index 0, the one
                // used for 31-day months.
                wv_option3.setAdapter(new ArrayWheelAdapter<>(mOptions3Items.get(0)));
            }
            wv_option3.setCurrentItem(wv_option3.getCurrentItem());
        }



        wv_option1.setTextSize(25);
        wv_option2.setTextSize(25);
        wv_option3.setTextSize(25);

        // With no month or day lists the matching wheel is hidden, and its listener is never
        // attached below.
        if (mOptions2Items == null )
            wv_option2.setVisibility(View.GONE);
        if ( mOptions3Items == null)
            wv_option3.setVisibility(View.GONE);

        // Runs when wheel 1 turns: swaps the month list between the full one and the up-to-today
        // one depending on whether the shown year is the current one, then refreshes the days.
        wheelListener_option1 = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                int option2 = 0;
                int item1 = Integer.parseInt((String) mOptions1Items.get(wv_option1.getCurrentItem()));
                if(item1 != currentYear){
                    if (mOptions2Items != null) {
                        option2 = wv_option2.getCurrentItem();
                        // Keeps the month index inside the new list; for example index 10
                        // (November) moving into the current year with today's month 3 becomes
                        // index 2 (March).
                        if (option2 >= mOptions2Items.size() - 1) {
                            option2 = mOptions2Items.size() - 1;
                        }
                        wv_option2.setAdapter(new ArrayWheelAdapter<>(mOptions2Items));
                        wv_option2.setCurrentItem(option2);
                    }
                }else {
                    if (mOptions2Items != null) {
                        option2 = wv_option2.getCurrentItem();
                        if (option2 >= (currentYearToMonth.size() - 1)) {
                            option2 = currentYearToMonth.size() - 1;
                        }
                        wv_option2.setAdapter(new ArrayWheelAdapter<>(currentYearToMonth));
                        wv_option2.setCurrentItem(option2);
                    }
                }

                // The day list depends on both year and month, so it is rebuilt through the second
                // listener whenever day lists exist.
                if (mOptions3Items != null) {
                    wheelListener_option2.onItemSelected(option2);
                }
            }
        };

        // Runs when wheel 2 turns or when the first listener calls it: picks the day list for the
        // shown year and month and keeps the day index within it.
        wheelListener_option2 = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                int option3Item;
                int option3Item1 = wv_option3.getCurrentItem();
                int item1 = Integer.parseInt((String) mOptions1Items.get(wv_option1.getCurrentItem()));
                int item2 = wv_option2.getCurrentItem() + 1;
                if((item1 == currentYear) && (item2 == currentMonth)){
                    int option3 ;
                    wv_option3.setAdapter(new ArrayWheelAdapter<>(currentMonthToDay));
                    // Keeps the day index only if it lies before today; with today being day 10,
                    // index 9 (day 10) stays, while index 10 or more goes back to day 1.
                    if(currentDay > option3Item1) {
                        option3 = option3Item1;
                        wv_option3.setCurrentItem(option3);
                    }else {

                        wv_option3.setCurrentItem(0);
                    }
                }else {
                    int option3;
                    if (mOptions3Items != null) {
                        switch (wv_option2.getCurrentItem() + 1) {
                            case 1:
                            case 3:
                            case 5:
                            case 7:
                            case 8:
                            case 10:
                            case 12:
                                option3 = 0;
                                wv_option3.setAdapter(new ArrayWheelAdapter<>(mOptions3Items.get(option3)));
                                break;
                            case 2:
                                // Years divisible by 4 get the index 2 list for February; all
                                // other years get index 3.
                                if (item1 % 4 == 0) {
                                    option3 = 2;
                                } else {
                                    option3 = 3;
                                }
                                wv_option3.setAdapter(new ArrayWheelAdapter<>(mOptions3Items.get(option3)));
                                break;
                            default:
                                option3 = 1;
                                wv_option3.setAdapter(new ArrayWheelAdapter<>(mOptions3Items.get(option3)));
                                break;
                        }
                        // Clamps the previous day index to the last position of the new list, e.g.
                        // index 30 in a 30-entry list becomes 29.
                        if (option3Item1 >= mOptions3Items.get(option3).size() - 1) {
                            option3Item = mOptions3Items.get(option3).size() - 1;
                        } else {
                            option3Item = option3Item1;
                        }
                        wv_option3.setCurrentItem(option3Item);
                    }
                }
            }
        };


        // Listeners are attached only when linkage is on and the later list exists, so without
        // linkage turning one wheel leaves the others as they are.
        if (mOptions2Items!=null && linkage)
            wv_option1.setOnItemSelectedListener(wheelListener_option1);

        if ( mOptions3Items!=null && linkage)
            wv_option2.setOnItemSelectedListener(wheelListener_option2);



    }

    /**
     * Builds the month and day lists of the current year up to today.
     */
    private void initCurrentData() {
        // Calendar.getInstance uses the device's default time zone and locale, so "today" follows
        // the device clock.
        Calendar mCalendar = Calendar.getInstance();
        currentYear = mCalendar.get(Calendar.YEAR);// get year
        // Calendar.MONTH is 0-based, hence the +1; on 15 March the month list becomes "1" to "3"
        // and the day list "1" to "15".
        currentMonth = mCalendar.get(Calendar.MONTH) + 1;
        currentDay = mCalendar.get(Calendar.DAY_OF_MONTH);
        currentMonthToDay = new ArrayList<>();
        currentYearToMonth = new ArrayList<>();
        for (int i = 0; i < currentDay; i++) {
            currentMonthToDay.add(String.valueOf(i + 1));
        }
        for (int i = 0; i < currentMonth; i++) {
            currentYearToMonth.add(String.valueOf(i + 1));
        }
    }

    /**
     * A null label leaves that wheel unchanged; like the other setters here it needs setPicker to
     * have run, because the wheel fields are assigned only there.
     */
    public void setLabels(String label1, String label2,
                          String label3) {
        if (label1 != null)
            wv_option1.setLabel(label1);
        if (label2 != null)
            wv_option2.setLabel(label2);
        if (label3 != null)
            wv_option3.setLabel(label3);
    }

    public void setCyclic(boolean cyclic) {
        wv_option1.setCyclic(cyclic);
        wv_option2.setCyclic(cyclic);
        wv_option3.setCyclic(cyclic);
    }

    public void setCyclic(boolean cyclic1,boolean cyclic2,boolean cyclic3) {
        wv_option1.setCyclic(cyclic1);
        wv_option2.setCyclic(cyclic2);
        wv_option3.setCyclic(cyclic3);
    }

    public void setOption2Cyclic (boolean cyc){
        wv_option2.setCyclic(cyc);
    }

    public void setOption3Cyclic (boolean cyc){
        wv_option3.setCyclic(cyc);
    }


    /**
     * current item
     * @return the current item of each wheel
     */
    public int[] getCurrentItems() {
        // Returns positions within each wheel's current list, not the year, month or day values
        // themselves.
        int[] currentItems = new int[3];
        currentItems[0] = wv_option1.getCurrentItem();
        currentItems[1] = wv_option2.getCurrentItem();
        currentItems[2] = wv_option3.getCurrentItem();

        return currentItems;
    }

    public void setCurrentItems(int option1, int option2, int option3) {
        // With linkage the month and day lists are rebuilt for the given year and month before the
        // positions are applied.
        if (linkage) {
            itemSelected( option1, option2, option3);
        } else {
            wv_option1.setCurrentItem(option1);
            wv_option2.setCurrentItem(option2);
            // Wheel 1 has to be set first, because initDays reads the year from it to choose
            // February's list.
            initDays(option2);
            wv_option3.setCurrentItem(option3);
        }
    }


    /**
     * Sets the day wheel's list for month index item2 using the year on wheel 1, without changing
     * the selected position; leaves the wheel alone when no day lists were given.
     */
    private void initDays(int item2){
        int item1 = Integer.parseInt((String) mOptions1Items.get(wv_option1.getCurrentItem()));
        int option3;
        //linkage day; item2 is the month index, so the month is item2 + 1
        switch (item2 + 1) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                option3 = 0;
                break;
            case 2:
                if (item1 % 4 == 0) {
                    option3 = 2;
                } else {
                    option3 = 3;
                }
                break;
            default:
                option3 = 1;
                break;
        }

        if (wv_option3 != null && mOptions3Items != null) {
            wv_option3.setAdapter(new ArrayWheelAdapter<>(mOptions3Items.get(option3)));
        }
    }


    /**
     * Restores a full selection under linkage, using the same up-to-today limits as the listeners.
     */
    private void itemSelected(  int option1, int option2, int option3) {
        wv_option1.setCurrentItem(option1);
        // Derives the year from the first entry plus the offset instead of reading wheel 1, which
        // relies on the years being consecutive and ascending; a first entry Y with option1 5
        // gives Y + 5.
        int item1 = Integer.parseInt((String) mOptions1Items.get(0)) +option1;
        if (item1 == currentYear) {
            //equals year
            if (mOptions2Items != null) {
                wv_option2.setAdapter(new ArrayWheelAdapter<>(currentYearToMonth,12));
            }
            wv_option2.setCurrentItem(option2);
        }else {
            if (mOptions2Items != null) {
                wv_option2.setAdapter(new ArrayWheelAdapter<>(mOptions2Items,12));
            }
            wv_option2.setCurrentItem(option2);
        }


        if (mOptions3Items !=null){// equal current month
            if ((item1 == currentYear)&&((option2+1) == currentMonth)) {
                wv_option3.setAdapter(new ArrayWheelAdapter<>(currentMonthToDay));
                // Unlike the listeners, the given day index is not clamped here, so the caller has
                // to pass one inside the chosen list.
                wv_option3.setCurrentItem(option3);
            }else {
                int option3Item;
                switch (option2+1) {
                    case 1:
                    case 3:
                    case 5:
                    case 7:
                    case 8:
                    case 10:
                    case 12:
                        option3Item = 0;
                        break;
                    case 2:
                        if (item1 % 4 == 0) {
                            option3Item = 2;
                        } else {
                            option3Item = 3;
                        }
                        break;
                    default:
                        option3Item = 1;
                        break;
                }
                // Same month-to-list choice as initDays and the second listener, using the derived
                // year for the February check.
                wv_option3.setAdapter(new ArrayWheelAdapter<>(mOptions3Items.get(option3Item)));
                wv_option3.setCurrentItem(option3);

            }
        }


    }


}
