/*
 * Binds AppEntry objects into list rows that show a name, a package name and an icon. `items` is
 * what the list displays. `allItems` is the full set that RequestedAdapterFilter searches before
 * assigning its result back to `items`. Each bind puts a placeholder into the icon view and has
 * Glide load the entry's `icon`. It then starts a RequestedIconLoadTask with the entry's
 * `iconSource` and the icon pack read from PreferenceHelper. Row taps go to a
 * RequestedItemClickListener, which is created once per holder with this adapter.
 */
package com.synelio.android.quickshortcut.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.synelio.android.quickshortcut.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppEntry;
import unnamed.PreferenceHelper;
import unnamed.RequestedIconLoadListener;
import unnamed.RequestedIconLoadTask;
import unnamed.RequestedItemClickListener;

public class RequestedAdapter extends RecyclerView.Adapter<RequestedAdapter.RequestedViewHolder> implements Filterable {
	public Context context;
	/**
	 * Starts empty, and getItemCount and onBindViewHolder read only this list, so filling allItems
	 * alone shows nothing until `items` is set or a filter result is published.
	 */
	public List<AppEntry> items = new ArrayList<AppEntry>();
	/**
	 * The full list that filtering reads. An empty search publishes this very list object into
	 * `items`.
	 */
	public List<AppEntry> allItems = new ArrayList<>();
	public CustomItemClickListener itemClickListener;
	public PreferenceHelper preferences;

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
	}

	@Override
	public void onBindViewHolder(final RequestedViewHolder viewHolder, int i) {
		final AppEntry eachIntent = items.get(i);

		viewHolder.nameView.setText(eachIntent.name);
		viewHolder.iconView.setImageResource(R.drawable.shape_feature_settings);
		Glide.with(context).load(eachIntent.icon).into(viewHolder.iconView);

		// A new task starts on every bind, including rebinds of the same row. Its listener is
		// given only this adapter, not the holder or the entry.
		RequestedIconLoadTask loadTask = new RequestedIconLoadTask(context.getPackageManager(), eachIntent.iconSource, preferences.getIconPack(), new RequestedIconLoadListener(this));
		loadTask.execute();

		viewHolder.packageView.setText(eachIntent.packageName);
	}

	@Override
	public RequestedViewHolder onCreateViewHolder(ViewGroup viewGroup, final int i) {
		View viewItem = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item, viewGroup,
				false);
		final RequestedViewHolder viewHolder = new RequestedViewHolder(viewItem);
		viewItem.setOnClickListener(new RequestedItemClickListener(this, viewHolder));

		return viewHolder;
	}

	/**
	 * `preferences` is built here because onBindViewHolder reads the icon pack from it for every
	 * row.
	 */
	public RequestedAdapter(Context context) {
		this.preferences = new PreferenceHelper(context);
		this.context = context;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public Filter getFilter() {
		return new RequestedAdapterFilter(this);
	}

	public static class RequestedViewHolder extends RecyclerView.ViewHolder {
		public TextView nameView;
		public TextView packageView;
		public ImageView iconView;

		public RequestedViewHolder(View viewItem) {
			super(viewItem);
			nameView = viewItem.findViewById(R.id.app_name);
			packageView = viewItem.findViewById(R.id.app_package);
			iconView = viewItem.findViewById(R.id.app_icon);
		}
	}

	public interface CustomItemClickListener {
		void onItemClick(View v, int position);
	}
}
