/*
 * Searches the SettingsAdapter's allItems without regard to case, matching only on an item's
 * title. publishResults then replaces the adapter's `items` and rebinds every row. A null or empty
 * constraint restores the full list.
 */
package com.synelio.android.quickshortcut.Adapter;

import android.widget.Filter;

import java.util.ArrayList;

import unnamed.SettingItem;

public class SettingsAdapterFilter extends Filter {
	public final SettingsAdapter adapter;

	public SettingsAdapterFilter(SettingsAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public FilterResults performFiltering(CharSequence constraint) {
		FilterResults filterResults = new FilterResults();
		ArrayList<SettingItem> tempList = new ArrayList<>();
		//constraint is the result from text you want to filter against.
		if (constraint != null && constraint.length() != 0 && !constraint.toString().isEmpty()) {
			String filterPattern = constraint.toString().toString().toLowerCase();
			for (SettingItem item : adapter.allItems) {
				// Only the title is compared; summaries are not searched. For example, "wi" keeps
				// an item titled "Wi-Fi" because "wi-fi" contains "wi".
				if (item.title.toLowerCase().contains(filterPattern)) {
					tempList.add(item);
				}
			}
			filterResults.count = tempList.size();
			filterResults.values = tempList;
		} else {
			filterResults.count = adapter.allItems.size();
			// Publishes the allItems object itself, so `items` and `allItems` become one shared
			// list.
			filterResults.values = adapter.allItems;
		}
		return filterResults;
	}

	@Override
	public void publishResults(CharSequence constraint, FilterResults results) {
		// Runs on the UI thread after performFiltering. The whole list is refreshed, not
		// individual rows.
		adapter.items = (ArrayList<SettingItem>) results.values;
		adapter.notifyDataSetChanged();
	}
}
