/*
 * Narrows a CollectionAdapter's groups to those whose shortcut name contains the query, ignoring
 * case. performFiltering reads allGroups, so setInitialGroups must have filled it first.
 * publishResults replaces groups and refreshes the rows. A null or empty query brings back the
 * full list.
 */
package com.synelio.android.quickshortcut.Adapter;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

import unnamed.ShortcutCollection;

/**
 * This class filters data and send results to adapter
 */
public class CollectionFilter extends Filter {
    public final CollectionAdapter owner;

    public CollectionFilter(CollectionAdapter owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        // Replaces the shown list reference instead of copying into it.
        owner.groups = (List<ShortcutCollection>) results.values;
        owner.notifyDataSetChanged();
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        List<ShortcutCollection> filteredGroups = new ArrayList<>();

        // A null or empty query returns allGroups itself; once published, groups and allGroups are
        // then the same list.
        if (constraint != null && constraint.length() != 0 && !constraint.toString().isEmpty()) {
            String filterPattern = constraint.toString().toString().toLowerCase();
            for (ShortcutCollection group : owner.allGroups) {
                // Every group in allGroups needs a non-null shortcut with a name. Matching uses
                // shortcut.shortcutName, not the name shown in the row.
                String groupName = group.shortcut.shortcutName.toLowerCase();
                // For example, "wor" matches a group whose shortcutName is "Work".
                if (groupName.contains(filterPattern)) {
                    filteredGroups.add(group);
                }
            }
            results.count = filteredGroups.size();
            results.values = filteredGroups;
        } else {
            results.count = owner.allGroups.size();
            results.values = owner.allGroups;
        }
        return results;
    }
}
