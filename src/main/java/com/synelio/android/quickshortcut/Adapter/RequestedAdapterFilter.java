/*
 * Searches the adapter's allItems without regard to case, keeping entries whose name or package
 * name contains the typed text. publishResults then replaces the adapter's `items` and refreshes
 * the whole list. A null or empty constraint restores the full list.
 */
package com.synelio.android.quickshortcut.Adapter;

import android.widget.Filter;

import java.util.ArrayList;

import unnamed.AppEntry;

public class RequestedAdapterFilter extends Filter {
	public final RequestedAdapter adapter;

	public RequestedAdapterFilter(RequestedAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public FilterResults performFiltering(CharSequence constraint) {
		FilterResults filterResults = new FilterResults();
		ArrayList<AppEntry> tempList = new ArrayList<>();
		//constraint is the result from text you want to filter against.
		if (constraint != null && constraint.length() != 0 && !constraint.toString().isEmpty()) {
			String filterPattern = constraint.toString().toString().toLowerCase();
			for (AppEntry item : adapter.allItems) {
				// Both sides are lowercased, so for example the pattern "mail" keeps an entry
				// named "Gmail" and also any entry whose package name contains "mail".
				if (item.name.toLowerCase().contains(filterPattern) || item.packageName.toLowerCase().contains(filterPattern)) {
					tempList.add(item);
				}
			}
			filterResults.count = tempList.size();
			filterResults.values = tempList;
		} else {
			filterResults.count = adapter.allItems.size();
			// The same object as allItems is published, so afterwards `items` and `allItems` refer
			// to one list, and a change to either shows in both.
			filterResults.values = adapter.allItems;
		}
		return filterResults;
	}

	@Override
	public void publishResults(CharSequence constraint, FilterResults results) {
		// Android calls this on the UI thread after performFiltering. notifyDataSetChanged makes
		// every visible row rebind.
		adapter.items = (ArrayList<AppEntry>) results.values;
		adapter.notifyDataSetChanged();
	}
}
