/*
 * Filters CustomAdapter's allItems with a case-insensitive substring match against each activity's
 * label or its application label. The result becomes the adapter's items and the whole list is
 * refreshed. Under the Filter contract, performFiltering runs off the main thread and
 * publishResults runs on it.
 */
package com.synelio.android.quickshortcut.Adapter;

import android.content.pm.ResolveInfo;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;


public class CustomAdapterFilter extends Filter {

    public final CustomAdapter adapter;

    public CustomAdapterFilter(CustomAdapter customAdapter) {
        this.adapter = customAdapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence charSequence) {

        FilterResults filterResults = new FilterResults();

        List<ResolveInfo> filteredItems = new ArrayList<>();

        if (charSequence == null || charSequence.length() == 0 || charSequence.toString().isEmpty()) {

            filterResults.count = this.adapter.allItems.size();
            // The full list itself is published, not a copy, so items and allItems become one
            // list.
            filterResults.values = this.adapter.allItems;

        } else {

            String s = charSequence.toString().toString().toLowerCase();

            for (ResolveInfo p : this.adapter.allItems) {
                // Example: the query "Cam" becomes "cam" and keeps an entry labelled "Camera",
                // matched on either label.
                if (("" + p.loadLabel(this.adapter.packageManager)).toLowerCase().contains(s) || ("" + this.adapter.packageManager.getApplicationLabel(p.activityInfo.applicationInfo)).toLowerCase().contains(s)) {
                    filteredItems.add(p);
                }
            }

            filterResults.count = filteredItems.size();
            filterResults.values = filteredItems;

        }

        return filterResults;
    }

    @Override
    public void publishResults(CharSequence charSequence, FilterResults filterResults) {

        this.adapter.items = (List<ResolveInfo>) filterResults.values;
        this.adapter.notifyDataSetChanged();

    }
}
