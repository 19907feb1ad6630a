/*
 * Pager that splits a list of property services into pages of up to eight, each page a four-column
 * grid with its own PropertyServiceAdapter. The page count is computed once in the constructor
 * from the list size, so later changes to the list do not change it. instantiateItem slices the
 * list by page index, and each inflated page view also serves as that page's key.
 */
package net.belnora.o2o.ui.startApp.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import net.belnora.o2o.R;
import net.belnora.o2o.bean.PropertyService;

public class PropertyServicePagerAdapter extends PagerAdapter {

    private List<PropertyService> services;

    private List<WeakReference<View>> pageViews;
    private int pageCount;

    private PropertyServiceAdapter.OnItemClickListener2 itemClickListener;

    public PropertyServicePagerAdapter(List<PropertyService> services,PropertyServiceAdapter.OnItemClickListener2 listener) {
        this.services = services;
        pageViews = new ArrayList<>();

        //计算页面数
        updatePageCount();

        this.itemClickListener = listener;
    }

    /**
     * Rounds the size up to whole pages of eight: 8 services give 1 page, 9 give 2 and 20 give 3.
     * An empty list ends with 0 pages, because the remainder check then sets pageCount to count.
     */
    private void updatePageCount() {
        int count = services.size() / 8;

        if (count == 0) {
            pageCount = 1;
        }

        if (services.size() % 8 > 0){
            pageCount = count + 1;
        }else {
            pageCount = count;
        }
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // instantiateItem returns the view itself as the key, so an identity comparison is enough.
        return view == obj;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.pager_item_property_service, null);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv_property_service);
        rv.setLayoutManager(new GridLayoutManager(container.getContext(), 4));

        List<PropertyService> list = new ArrayList<>();

        // For 20 services over 3 pages the slices are 0 to 8, 8 to 16 and 16 to 20. The last page
        // takes whatever remains, so it holds between 1 and 8 items.
        if (pageCount == 1) {
            list.addAll(services);
        }else if (pageCount == 2) {

            if (position == 0) {
                list.addAll(services.subList(0, 8));
            }else {
                list.addAll(services.subList(8, services.size()));
            }

        }else {
            if (position == pageCount - 1) {
                list.addAll(services.subList(position * 8, services.size()));
            }else if (position == 0) {
                list.addAll(services.subList(0, 8));
            }else {
                list.addAll(services.subList(position * 8, (position + 1) * 8));
            }
        }

        PropertyServiceAdapter adapter = new PropertyServiceAdapter(list, itemClickListener);
        rv.setAdapter(adapter);

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
