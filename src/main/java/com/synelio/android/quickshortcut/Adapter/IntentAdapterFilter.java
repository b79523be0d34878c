/*
 * Keeps the entries of IntentAdapter's allItems whose label contains the query, ignoring case, and
 * publishes the matches into the adapter's items with a full refresh. A null or empty query
 * publishes allItems unchanged.
 */
package com.synelio.android.quickshortcut.Adapter;

import android.widget.Filter;

import java.util.ArrayList;

import unnamed.IntentItem;

public class IntentAdapterFilter extends Filter {

    public final IntentAdapter adapter;

    public IntentAdapterFilter(IntentAdapter intentAdapter) {
        this.adapter = intentAdapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence charSequence) {
        FilterResults filterResults = new FilterResults();

        ArrayList<IntentItem> filtered = new ArrayList<>();

        if (charSequence == null || charSequence.length() == 0 || charSequence.toString().isEmpty()) {
            filterResults.count = this.adapter.allItems.size();
            filterResults.values = this.adapter.allItems;
        } else {
            // The query is lowercased once and each label is lowercased per item, so "WI" matches
            // the label "Wi-Fi".
            String s = charSequence.toString().toString().toLowerCase();
            for (IntentItem p : this.adapter.allItems) {
                String label = p.label;
                if (label.toLowerCase().contains(s)) {
                    filtered.add(p);
                }
            }
            filterResults.count = filtered.size();
            filterResults.values = filtered;
        }

        return filterResults;
    }

    @Override
    public void publishResults(CharSequence charSequence, FilterResults filterResults) {
        // The cast is to ArrayList because both the filtered list and the list allItems starts
        // with are ArrayLists.
        this.adapter.items = (ArrayList<IntentItem>) filterResults.values;
        this.adapter.notifyDataSetChanged();
    }

}
