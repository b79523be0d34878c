/*
 * Binds ActivityInfo entries to RecyclerView rows that show an icon and a label, and sends row
 * clicks to ActivityClickListener. The adapter keeps two lists: items, which the rows display, and
 * allItems, the full set that ActivityFilter searches before placing its matches into items. Each
 * bind sets the icon through Glide and also starts an ActivityIconLoadTask, whose callback
 * receives the adapter, the holder and the entry. Labels and icons come from the PackageManager
 * given at construction.
 */
package com.synelio.android.quickshortcut.Adapter;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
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

import unnamed.ActivityClickListener;
import unnamed.ActivityIconCallback;
import unnamed.ActivityIconLoadTask;

/**
 * This class maps data to attached views for RecyclerView
 */
public class ActivityObjectAdapter extends RecyclerView.Adapter implements Filterable {
    /**
     * Rows currently shown; the filter swaps this reference instead of editing the list, so code
     * that kept the old list does not see the change.
     */
    public List<ActivityInfo> items = new ArrayList<>();
    /**
     * The full, unfiltered set; the search filter reads from it and never writes to it.
     */
    public List<ActivityInfo> allItems = new ArrayList<>();
    public ActivityObjectAdapter.CustomItemClickListener itemClickListener;
    /**
     * Row layout, which the owning screen may change before any rows are created; the default is
     * list_expand_activity.
     */
    public int layoutId=R.layout.list_expand_activity;
    /**
     * Set only by the three-argument constructor; the one-argument constructor leaves it at 0.
     */
    public int mode=0;
    public PackageManager packageManager;

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false);
        ActivityObjectAdapter.ActivityViewHolder viewHolder = new ActivityObjectAdapter.ActivityViewHolder(v);
        // Each row gets its own ActivityClickListener, built with this adapter and the row's
        // holder.
        v.setOnClickListener(new ActivityClickListener(this, viewHolder));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ActivityObjectAdapter.ActivityViewHolder holder = (ActivityObjectAdapter.ActivityViewHolder) viewHolder;
        ActivityInfo app = items.get(position);
        Glide.with(holder.iconView.getContext()).load(app.loadIcon(packageManager)).into(holder.iconView);
        // A new icon task is started on every bind, including for recycled rows.
        new ActivityIconLoadTask(packageManager, app, new ActivityIconCallback(this, holder, app)).execute();
        String className = "" + app.loadLabel(packageManager);
        // An activity with an empty label falls back to its application's label, so a row is not
        // left blank.
        if (className.equals("")) {
            className = "" + app.applicationInfo.loadLabel(packageManager);
        }

        holder.nameView.setText(className);
    }

    @Override
    public Filter getFilter() {
        // A new filter is created on each call; none is cached.
        return new ActivityFilter(this);
    }

    public static class ActivityViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView packageView;
        public ImageView iconView;

        public ActivityViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.app_name);
            packageView = (TextView) itemView.findViewById(R.id.app_package);
            iconView = (ImageView) itemView.findViewById(R.id.app_icon);
        }
    }
    public ActivityObjectAdapter(PackageManager packageManager){
        this.packageManager=packageManager;
    }
    /**
     * With the one-argument constructor, itemClickListener stays null until the owner sets it.
     */
    public ActivityObjectAdapter(PackageManager packageManager, CustomItemClickListener itemClickListener,int mode) {
        this.packageManager = packageManager;
        this.itemClickListener = itemClickListener;
        this.mode=mode;
    }

    public interface CustomItemClickListener {
        void onItemClick(View v, int code, int position);
    }
}
