/*
 * Narrows an ApplicationAdapter's rows to the entries whose label contains the query, ignoring
 * case. performFiltering scans the adapter's full list on a worker thread, and publishResults then
 * swaps the shown list on the UI thread and refreshes the rows.
 */
package com.synelio.android.quickshortcut.Adapter;

import android.content.pm.ResolveInfo;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;


/**
 * This class filters data and send results to adapter
 */
public class ApplicationFilter extends Filter {
    public final ApplicationAdapter owner;

    public ApplicationFilter(ApplicationAdapter owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        owner.items = (List<ResolveInfo>) results.values;
        owner.notifyDataSetChanged();
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        List<ResolveInfo> filteredItems = new ArrayList<>();

        // A null or empty query returns allItems itself, so the shown list becomes the full list
        // again.
        if (constraint != null && constraint.length() != 0 && !constraint.toString().isEmpty()) {
            String filterPattern = constraint.toString().toString().toLowerCase();
            for (ResolveInfo item : owner.allItems) {
                // Labels are loaded again for each entry on every pass; for example "cam" matches
                // "Camera".
                String className = ("" + item.loadLabel(owner.packageManager)).toLowerCase();
                if (className.contains(filterPattern)) {
                    filteredItems.add(item);
                }
            }
            results.count = filteredItems.size();
            results.values = filteredItems;
        } else {
            results.count = owner.allItems.size();
            results.values = owner.allItems;
        }
        return results;
    }
}
