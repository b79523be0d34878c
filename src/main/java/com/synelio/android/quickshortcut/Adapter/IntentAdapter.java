/*
 * Lists IntentItem entries as RecyclerView rows with a label and an icon, and hides the second
 * text line. Each bind first shows the item's own drawable resource, then starts a
 * SettingIconLoadTask with the package manager and the item's intent. The task reports to an
 * IntentIconCallback bound to the adapter and holder. IntentAdapterFilter searches allItems and
 * swaps items, and taps go to an IntentItemClick.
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

import com.synelio.android.quickshortcut.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.IntentItem;
import unnamed.IntentItemClick;
import unnamed.IntentIconCallback;
import unnamed.SettingIconLoadTask;

public class IntentAdapter extends RecyclerView.Adapter<IntentAdapter.IntentViewHolder> implements Filterable {

    public interface CustomItemClickListener {
        void onItemClick(View v, int position);
    }
    public CustomItemClickListener itemClickListener;
    /**
     * Rows shown. The filter replaces this list, and for an empty query it installs allItems
     * itself.
     */
    public List<IntentItem> items = new ArrayList<>();
    public List<IntentItem> allItems = new ArrayList<>();
    public Context context;

    public IntentAdapter(Context context) {
        this.context = context;
    }

    public static class IntentViewHolder extends RecyclerView.ViewHolder {
        public TextView appName;
        public TextView appPackage;
        public ImageView appIcon;

        public IntentViewHolder(View itemView) {
            super(itemView);
            appName = itemView.findViewById(R.id.app_name);
            appPackage = itemView.findViewById(R.id.app_package);
            appIcon = itemView.findViewById(R.id.app_icon);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {    }

    @Override
    public Filter getFilter() {
        return new IntentAdapterFilter(this);
    }

    @Override
    public void onBindViewHolder(final IntentViewHolder holder, int position) {
        IntentItem intentItem = this.items.get(position);
        holder.appName.setText(intentItem.label);
        // Shows an icon at once from the item's resource id, resolved against the context theme,
        // so the row has an icon while the task runs.
        holder.appIcon.setImageDrawable(this.context.getResources().getDrawable(intentItem.iconRes, this.context.getTheme()));

        new SettingIconLoadTask(this.context.getPackageManager(), intentItem.intent, new IntentIconCallback(this, holder)).execute();

        // The second line of the shared list_item layout is hidden for every intent row.
        holder.appPackage.setVisibility(View.GONE);
    }

    @Override
    public IntentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, parent, false);
        final IntentAdapter.IntentViewHolder vh = new IntentAdapter.IntentViewHolder(v);
        v.setOnClickListener(new IntentItemClick(this, vh));
        return vh;
    }

    public int getItemCount() {
        // Returns zero when items is null.
        return this.items != null ? this.items.size() : 0;
    }
}
