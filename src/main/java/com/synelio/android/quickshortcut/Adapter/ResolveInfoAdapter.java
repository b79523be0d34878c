/*
 * Shows ResolveInfo entries as list rows, using the PackageManager passed to the constructor. Each
 * bind has Glide load the activity's icon and reads its label. It then starts an
 * ActivityIconLoadTask whose listener holds this adapter, the entry and the holder. Callers fill
 * `items` directly, since there is no filter. Row taps go to a ResolveItemClickListener created
 * per holder.
 */
package com.synelio.android.quickshortcut.Adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.synelio.android.quickshortcut.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityIconLoadTask;
import unnamed.ResolveIconLoadListener;
import unnamed.ResolveItemClickListener;

public class ResolveInfoAdapter extends RecyclerView.Adapter<ResolveInfoAdapter.ResolveInfoViewHolder> {
	public Context context;
	/**
	 * Read by getItemCount and onBindViewHolder. Nothing in this adapter fills it.
	 */
	public List<ResolveInfo> items = new ArrayList<ResolveInfo>();
	public PackageManager packageManager;
	public CustomItemClickListener itemClickListener;

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
	}

	@Override
	public void onBindViewHolder(final ResolveInfoViewHolder viewHolder, int i) {
		final ResolveInfo eachIntent = items.get(i);

		viewHolder.iconView.setImageResource(R.drawable.shape_feature_settings);
		// loadIcon runs synchronously here through the PackageManager, and only the resulting
		// drawable is handed to Glide.
		Glide.with(context).load(eachIntent.activityInfo.loadIcon(packageManager)).into(viewHolder.iconView);
		// Concatenating an empty string turns the returned CharSequence into a String, so it can
		// be compared with equals below.
		String name = eachIntent.loadLabel(packageManager) + "";

		// The icon also loads asynchronously with this entry and holder, so the image set above
		// may later be replaced by the listener.
		new ActivityIconLoadTask(packageManager, eachIntent.activityInfo, new ResolveIconLoadListener(this, eachIntent, viewHolder)).execute();

		// An empty label falls back to whatever text packageView holds at this moment. This
		// adapter never writes that view.
		if (name.equals("")) name = viewHolder.packageView.getText().toString();

		viewHolder.nameView.setText(name);
	}

	@Override
	public ResolveInfoViewHolder onCreateViewHolder(ViewGroup viewGroup, final int i) {
		View viewItem = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item, viewGroup,
				false);
		final ResolveInfoViewHolder viewHolder = new ResolveInfoViewHolder(viewItem);
		viewItem.setOnClickListener(new ResolveItemClickListener(this, viewHolder));

		return viewHolder;
	}

	/**
	 * Both arguments are kept for every bind: the Context for Glide and the PackageManager for
	 * icons and labels.
	 */
	public ResolveInfoAdapter(Context context, PackageManager packageManager) {
		this.context = context;
		this.packageManager = packageManager;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	public static class ResolveInfoViewHolder extends RecyclerView.ViewHolder {
		public TextView nameView;
		public TextView packageView;
		public ImageView iconView;

		public ResolveInfoViewHolder(View viewItem) {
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
