/*
 * Backs a list of past visitors that can be narrowed by name or by phone number, and highlights
 * the typed text in each row. The Filter runs performFiltering off the UI thread, copying the full
 * list once into originalGuests and building each subset from that copy. publishResults then swaps
 * the subset into guests, which getCount, getItem and getView read. The lower-cased query is kept
 * in filterText so getView can color its first occurrence. Turning filtering off makes every
 * filter pass publish an empty list.
 */
package net.belnora.o2o.ui.buestauthorized.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.belnora.baselibrary.commonutils.LogUtils;
import net.belnora.o2o.R;
import net.belnora.o2o.bean.GuestUserInfo;

public class GuestSearchAdapter extends BaseAdapter implements Filterable {

    private Context context;
    private List<GuestUserInfo> guests;
    private SearchFilter searchFilter;
    /**
     * Snapshot of guests taken at the first filter pass; every later query searches it, so
     * widening a query brings back rows that a narrower one removed.
     */
    private List<GuestUserInfo> originalGuests;
    private boolean filterByName;// 是否是过滤名字,默认过滤手机号
    private boolean suppressFilter;// 为true时不进行过滤
    /**
     * Last non-empty query in lower case, or null after an empty query; getView highlights it.
     */
    private String filterText;


    public List<GuestUserInfo> getGuests() {
        return guests;
    }

    public GuestSearchAdapter(Context context, List<GuestUserInfo> admins, boolean filterByName) {
        this.context = context;
        this.guests = admins;
        this.filterByName = filterByName;
    }

    public void setSuppressFilter(boolean suppressFilter) {
        this.suppressFilter = suppressFilter;
    }

    public void setFilterEnabled(boolean filterEnabled) {
        setSuppressFilter(!filterEnabled);
    }

    public List<GuestUserInfo> getResults() {
        return getGuests();
    }

    @Override
    public int getCount() {
        return guests.size();
    }

    @Override
    public Object getItem(int position) {
        return guests.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids change whenever a new filter result is
        // published.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GuestItemHolder holder;

        // Inflated rows keep their two text views in a tag holder, so recycled rows skip
        // findViewById.
        if (convertView == null) {
            holder = new GuestItemHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_guest_hiotory, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.phoneView = (TextView) convertView.findViewById(R.id.tv_phone);
            convertView.setTag(holder);
        } else {
            holder = (GuestItemHolder) convertView.getTag();
        }

        if (!TextUtils.isEmpty(filterText)) {
            LogUtils.loge("result = adapter");
            int start;
            // Only the searched field gets a span; the other is set as plain text, so a recycled
            // row drops any old highlight.
            if (filterByName == true) {
                // highlight name
                start = guests.get(position).getAccess_name().indexOf(filterText);
                if (start >= 0) {
                    SpannableString span = new SpannableString(guests.get(position).getAccess_name());
                    span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.main_color)), start, start + filterText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.nameView.setText(span);
                } else {
                    holder.nameView.setText(guests.get(position).getAccess_name());
                }
                holder.phoneView.setText(guests.get(position).getMobile_number());
            } else {
                // highlight phone
                start = guests.get(position).getMobile_number().indexOf(filterText);
                if (start >= 0) {
                    SpannableString span = new SpannableString(guests.get(position).getMobile_number());
                    span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.main_color)), start, start + filterText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.phoneView.setText(span);
                } else {
                    holder.phoneView.setText(guests.get(position).getMobile_number());
                }
                holder.nameView.setText(guests.get(position).getAccess_name());
            }
        } else {
            holder.nameView.setText(guests.get(position).getAccess_name());
            holder.phoneView.setText(guests.get(position).getMobile_number());
        }
        return convertView;

    }

    @Override
    public Filter getFilter() {
        if (searchFilter == null) {
            searchFilter = new SearchFilter();
        }
        return searchFilter;
    }

    private static class GuestItemHolder {
        TextView nameView;
        TextView phoneView;
    }

    private class SearchFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence seq) {
            FilterResults results = new FilterResults();
            // 过滤被关闭时返回空结果
            if (suppressFilter) {
                results.values = new ArrayList<GuestUserInfo>();
                return results;
            }
            // 首次过滤时保存原始数据
            if (originalGuests == null) {
                originalGuests = new ArrayList<GuestUserInfo>(guests);
            }
            // A null or empty query restores the whole snapshot and clears the highlight text.
            if (seq == null || seq.length() == 0) {
                filterText = null;
                results.values = originalGuests;
                results.count = originalGuests.size();
            } else {
                String prefixString = seq.toString().toLowerCase();
                filterText = prefixString;
                List<GuestUserInfo> filteredCards = originalGuests;
                final int count = filteredCards.size();
                final ArrayList<GuestUserInfo> newCards = new ArrayList<GuestUserInfo>(count);
                GuestUserInfo guest;
                for (int i = 0; i < count; i++) {
                    guest = filteredCards.get(i);
                    // Null entries are skipped. Names are compared in lower case, while phone
                    // numbers are matched as they are against the lower-cased query, which leaves
                    // digits unchanged.
                    if (guest != null) {
                        if (filterByName) {
                            if (guest.getAccess_name().toLowerCase().contains(prefixString)) {
                                newCards.add(guest);
                            }
                        } else {
                            if (guest.getMobile_number().contains(prefixString)) {
                                newCards.add(guest);
                            }
                        }
                    }
                }
                results.values = newCards;
                results.count = newCards.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence seq, FilterResults results) {
            LogUtils.loge("result = result");
            // Runs on the UI thread. A non-empty result redraws the list; an empty one calls
            // notifyDataSetInvalidated instead.
            guests = (List<GuestUserInfo>) results.values;
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }

}
