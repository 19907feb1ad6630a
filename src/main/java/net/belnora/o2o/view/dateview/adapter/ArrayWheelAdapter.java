package net.belnora.o2o.view.dateview.adapter;

import java.util.ArrayList;

/**
 * The items of a WheelView, shown by their toString().
 */
public class ArrayWheelAdapter<T> {
    private ArrayList<T> items;

    public ArrayWheelAdapter(ArrayList<T> items) {
        this.items = items;
    }

    /**
     * The length some callers pass (a count of items or of characters) is not needed: the wheel
     * measures its items itself.
     */
    public ArrayWheelAdapter(ArrayList<T> items, int length) {
        this(items);
    }

    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * An index outside the items gives an empty text.
     */
    public String getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            T item = items.get(index);
            return item == null ? "" : item.toString();
        }
        return "";
    }
}
