/*
 * Shows a searchable list of launchable activities, each a ResolveInfo, as RecyclerView rows with
 * an icon, the activity label and the owning application's label. allItems holds the full set and
 * items holds the rows on screen. CustomAdapterFilter reads allItems, replaces items and refreshes
 * the list. Each bind sets a placeholder image, loads the activity icon through Glide, and starts
 * an IconLoadTask that gets the icon-pack name from PreferenceHelper. Row clicks go to a
 * CustomAdapterClickListener built from this adapter and the holder.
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

import unnamed.CustomAdapterClickListener;
import unnamed.IconLoadTask;
import unnamed.IconLoadedCallback;
import unnamed.PreferenceHelper;

public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.ItemViewHolder> implements Filterable {

    public PreferenceHelper preferenceHelper;
    public Context context;
    public PackageManager packageManager;
    public interface CustomItemClickListener {
        void onItemClick(View v, int position);
    }

    public CustomItemClickListener itemClickListener;
    /**
     * Rows currently shown. getItemCount and onBindViewHolder read only this list, and the filter
     * replaces it wholesale.
     */
    public List<ResolveInfo> items = new ArrayList<>();
    /**
     * The full unfiltered set that the filter searches. An empty query makes items point at this
     * same list.
     */
    public List<ResolveInfo> allItems = new ArrayList<>();

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView appName;
        public TextView appPackage;
        public ImageView appIcon;

        public ItemViewHolder(View itemView) {
            super(itemView);
            appName = itemView.findViewById(R.id.app_name);
            appPackage = itemView.findViewById(R.id.app_package);
            appIcon = itemView.findViewById(R.id.app_icon);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {

    }

    public Filter getFilter() {
        return new CustomAdapterFilter(this);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        ResolveInfo p = this.items.get(position);
        // The placeholder goes first because a recycled holder still shows the previous row's icon
        // until the loads finish.
        holder.appIcon.setImageResource(R.drawable.shape_feature_settings);

        Glide.with(this.context).load(p.activityInfo.loadIcon(packageManager)).into(holder.appIcon);

        holder.appName.setText(p.loadLabel(packageManager));

        // Loads the icon in the background according to the stored preference
        IconLoadTask iconLoadTask = new IconLoadTask(packageManager, p, preferenceHelper.getIconPack(), new IconLoadedCallback(this));
        iconLoadTask.execute();

        // The second line shows the application label, not the package name.
        holder.appPackage.setText(this.packageManager.getApplicationLabel(p.activityInfo.applicationInfo));
    }

    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, parent, false);
        final CustomAdapter.ItemViewHolder vh = new ItemViewHolder(v);
        v.setOnClickListener(new CustomAdapterClickListener(this, vh));
        return vh;
    }

    public CustomAdapter(Context context, PackageManager packageManager) {
        this.preferenceHelper = new PreferenceHelper(context);
        this.context = context;
        this.packageManager = packageManager;

    }

    public int getItemCount() {
        // A null items list counts as zero rows.
        return items != null ? items.size() : 0;
    }
}
