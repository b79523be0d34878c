/*
 * Binds ResolveInfo entries to list rows that show an icon and a label, and sends row clicks to
 * ApplicationClickListener. items holds the shown rows, and allItems holds the full set that
 * ApplicationFilter searches. Each bind sets a placeholder, loads the activity icon through Glide,
 * then starts an ApplicationIconLoadTask with the icon pack read from PreferenceHelper; that
 * task's callback receives only the adapter. clear empties both lists and refreshes the rows.
 */
package com.synelio.android.quickshortcut.Adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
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

import unnamed.ApplicationClickListener;
import unnamed.ApplicationIconLoadTask;
import unnamed.ApplicationLoadCallback;
import unnamed.PreferenceHelper;

/**
 * This class maps data to attached views for RecyclerView
 */
public class ApplicationAdapter extends RecyclerView.Adapter implements Filterable {
    public List<ResolveInfo> items = new ArrayList<>();
    public List<ResolveInfo> allItems = new ArrayList<>();
    public ApplicationAdapter.CustomItemClickListener itemClickListener;
    public PackageManager packageManager;
    /**
     * Built in the constructor from the given context; every bind reads the icon pack from it.
     */
    public PreferenceHelper preferences;
    public Context context;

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
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item, viewGroup, false);
        ApplicationAdapter.ApplicationViewHolder viewHolder = new ApplicationAdapter.ApplicationViewHolder(v);
        v.setOnClickListener(new ApplicationClickListener(this, viewHolder));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ApplicationAdapter.ApplicationViewHolder holder = (ApplicationAdapter.ApplicationViewHolder) viewHolder;
        ResolveInfo app = items.get(position);
        // The placeholder is set first, so a recycled row does not keep the previous app's icon
        // while Glide loads the new one.
        holder.iconView.setImageResource(R.drawable.shape_feature_settings);
        Glide.with(context).load(app.activityInfo.loadIcon(packageManager)).into(holder.iconView);
        holder.nameView.setText("" + app.loadLabel(packageManager));
        // The callback is given only the adapter, not this holder or position.
        new ApplicationIconLoadTask(packageManager, app,  preferences.getIconPack(), new ApplicationLoadCallback(this)).execute();
        // The package line is hidden in every row this adapter binds.
        holder.packageView.setVisibility(View.GONE);
    }

    @Override
    public Filter getFilter() {
        return new ApplicationFilter(this);
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class ApplicationViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView packageView;
        public ImageView iconView;

        public ApplicationViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.app_name);
            packageView = (TextView) itemView.findViewById(R.id.app_package);
            iconView = (ImageView) itemView.findViewById(R.id.app_icon);
        }
    }

    public ApplicationAdapter(Context context,PackageManager packageManager) {
        preferences = new PreferenceHelper(context);
        this.context=context;
        this.packageManager = packageManager;
    }

    /**
     * Empties the shown and the full list before a reload.
     */
    public void clear() {
        // Both lists are emptied, because the filter rebuilds items from allItems and would
        // otherwise bring the old entries back.
        items.clear();
        allItems.clear();
        notifyDataSetChanged();
    }

    public interface CustomItemClickListener {
        void onItemClick(View v, int position);
    }
}
