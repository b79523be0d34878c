/*
 * Lists SettingItem rows with a title, an optional summary and an icon. Glide always loads the
 * icon from `iconRes`. For items with an `iconSource`, the icon view's background is cleared and a
 * SettingIconLoadTask is started, with a listener that holds this adapter and the holder. `items`
 * and `allItems` follow the same display-list and full-list split, which SettingsAdapterFilter
 * uses for searching. Taps are handled on the row's rl_item container.
 */
package com.synelio.android.quickshortcut.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.synelio.android.quickshortcut.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.SettingIconLoadListener;
import unnamed.SettingIconLoadTask;
import unnamed.SettingItem;
import unnamed.SettingItemClickListener;

public class SettingsAdapter extends RecyclerView.Adapter<SettingsAdapter.SettingsViewHolder> implements Filterable {
	public List<SettingItem> items = new ArrayList<SettingItem>();
	/**
	 * The full list that SettingsAdapterFilter reads. An empty search publishes this same object
	 * into `items`.
	 */
	public List<SettingItem> allItems = new ArrayList<>();
	public Context context;
	public CustomItemClickListener itemClickListener;

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
	}

	@Override
	public void onBindViewHolder(final SettingsViewHolder viewHolder, int i) {
		SettingItem eachItem = items.get(i);

		viewHolder.titleView.setText(eachItem.title);

		// This runs for every row, even rows that also start an iconSource task below.
		Glide.with(context).asDrawable()
				.load(eachItem.iconRes)
				.into(viewHolder.iconView);

		if (eachItem.iconSource != null) {
			// Only rows with an iconSource clear the icon view's background. The other branch
			// leaves the background as it is.
			viewHolder.iconView.setBackground(null);
			SettingIconLoadTask settingIconLoadTask = new SettingIconLoadTask(context.getPackageManager(), eachItem.iconSource, new SettingIconLoadListener(this, viewHolder));
			settingIconLoadTask.execute();
		}


		// The summary line is made visible only for a non-null summary. A null summary hides
		// it, as holders are recycled between rows.
		if (eachItem.summary != null) {
			viewHolder.packageView.setText(eachItem.summary);
			viewHolder.packageView.setVisibility(View.VISIBLE);
		} else {
			viewHolder.packageView.setVisibility(View.GONE);
		}
	}

	@Override
	public SettingsViewHolder onCreateViewHolder(ViewGroup viewGroup, final int i) {
		View viewItem = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_settings_item, viewGroup,
				false);
		final SettingsViewHolder viewHolder = new SettingsViewHolder(viewItem);
		// The click listener sits on the rl_item container, not on the inflated root view.
		viewHolder.container.setOnClickListener(new SettingItemClickListener(this, viewHolder));
		return viewHolder;
	}

	public SettingsAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public Filter getFilter() {
		return new SettingsAdapterFilter(this);
	}

	public static class SettingsViewHolder extends RecyclerView.ViewHolder {
		public TextView titleView;
		public TextView packageView;
		public ImageView iconView;
		public RelativeLayout container;

		public SettingsViewHolder(View viewItem) {
			super(viewItem);
			container = viewItem.findViewById(R.id.rl_item);
			TextView headerView = viewItem.findViewById(R.id.text_header);
			titleView = viewItem.findViewById(R.id.app_name);
			iconView = viewItem.findViewById(R.id.app_icon);
			// app_package is looked up inside the container, so that view must be a descendant of
			// rl_item or packageView is null.
			packageView = container.findViewById(R.id.app_package);
		}
	}

	public interface CustomItemClickListener {
		void onItemClick(View v, int position);
	}
}
