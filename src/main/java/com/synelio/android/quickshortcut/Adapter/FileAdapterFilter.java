/*
 * Filters FileAdapter's allItems with a case-insensitive substring match on each entry's name and
 * publishes the matches as the adapter's items with a full refresh. An empty or null query
 * publishes allItems itself, which makes both fields the same list.
 */
package com.synelio.android.quickshortcut.Adapter;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

import unnamed.FileEntry;

public class FileAdapterFilter extends Filter {

    public final FileAdapter adapter;

    public FileAdapterFilter(FileAdapter fileAdapter) {
        this.adapter = fileAdapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence charSequence) {

        FilterResults filterResults = new FilterResults();

        List<FileEntry> filteredItems = new ArrayList<>();

        if (charSequence == null || charSequence.length() == 0 || charSequence.toString().isEmpty()) {

            filterResults.count = this.adapter.allItems.size();
            filterResults.values = this.adapter.allItems;

        } else {

            String s = charSequence.toString().toString().toLowerCase();

            for (FileEntry p : this.adapter.allItems) {
                // Example: the query "Rep" matches "report.pdf" once both sides are lowercased.
                if (p.name.toLowerCase().contains(s)) {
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

        // The list reference is replaced rather than copied into, so later addItem calls go into
        // whichever list was published.
        this.adapter.items = (List<FileEntry>) filterResults.values;
        this.adapter.notifyDataSetChanged();

    }
}
