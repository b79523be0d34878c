/*
 * Narrows IconAdapter's allItems to the items whose label contains the query, ignoring case, and
 * publishes them into the adapter's items with a full refresh.
 */
package com.synelio.android.quickshortcut.Adapter;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

import unnamed.IconItem;

public class IconAdapterFilter extends Filter {

    public final IconAdapter adapter;

    public IconAdapterFilter(IconAdapter iconAdapter) {
        this.adapter = iconAdapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence charSequence) {
        FilterResults filterResults = new FilterResults();

        List<IconItem> filtered = new ArrayList<>();

        if (charSequence == null || charSequence.length() == 0 || charSequence.toString().isEmpty()) {
            filterResults.count = this.adapter.allItems.size();
            // An empty or null query publishes allItems itself, so items and allItems then share
            // one list.
            filterResults.values = this.adapter.allItems;
        } else {
            String lower_filter = charSequence.toString().toLowerCase();
            for (IconItem item : this.adapter.allItems) {
                // Each label must be non-null for the lowercase call.
                if (item.label.toLowerCase().contains(lower_filter)) {
                    filtered.add(item);
                }
            }
            filterResults.count = filtered.size();
            filterResults.values = filtered;
        }

        return filterResults;
    }

    @Override
    public void publishResults(CharSequence charSequence, FilterResults filterResults) {
        // A raw cast is needed because values is typed Object.
        this.adapter.items = (List) filterResults.values;
        this.adapter.notifyDataSetChanged();
    }

}
