/*
 * Binds ShortcutCollection groups to rows that show a title, a shortcut count and a collection
 * icon, with an optional expand button. groups holds the shown rows, and allGroups holds the full
 * set that CollectionFilter searches. setInitialGroups copies groups into allGroups, so it has to
 * run after groups is filled and before searching. Row clicks go to CollectionClickListener and
 * expand clicks go to CollectionExpandClickListener; each is built with the adapter and the row
 * holder. The icon is built by ShortcutUtils and drawn asynchronously through
 * DrawableLoadedListener.
 */
package com.synelio.android.quickshortcut.Adapter;

import android.content.Context;
import android.graphics.drawable.Icon;
import android.os.Handler;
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

import unnamed.CollectionClickListener;
import unnamed.CollectionExpandClickListener;
import unnamed.DrawableLoadedListener;
import unnamed.ShortcutCollection;
import unnamed.ShortcutUtils;

/**
* This class maps data to attached views for RecyclerView
*/
public class CollectionAdapter extends RecyclerView.Adapter implements Filterable {
    public List<ShortcutCollection> groups = new ArrayList<>();
    public List<ShortcutCollection> allGroups = new ArrayList<>();
    public ItemClickListener itemClickListener;
    public CustomItemClickListener customItemClickListener;
    public Context context;
    /**
     * When true, expand clicks are not wired up and the expand button is hidden on every bind.
     */
    public boolean hideExpand = false;

    @Override
    public int getItemCount() {
        // There is no null check here, so groups must never be null.
        return groups.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_collection,viewGroup,false);
        CollectionAdapter.CollectionViewHolder viewHolder = new CollectionAdapter.CollectionViewHolder(v);
        v.setOnClickListener(new CollectionClickListener(this, viewHolder));
        // Expand clicks are wired only when a row is created, so hideExpand has to be set before
        // that; the two-argument constructor does this.
        if (!hideExpand) {
            viewHolder.expandView.setOnClickListener(new CollectionExpandClickListener(this, viewHolder));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CollectionAdapter.CollectionViewHolder holder = (CollectionAdapter.CollectionViewHolder) viewHolder;
        ShortcutCollection group = groups.get(position);
        // Groups without a shortcut get no title, count or icon; the row's earlier ones are cleared.
        if(group.shortcut != null) {
                String title = group.name;
                // A name made of a single no-break space shows the localized hidden label instead.
                if (title.equals("\u00A0"))
                    title = context.getString(R.string.dialog_rename_hidden);
                holder.nameView.setText(title);
                // For example, a group of 3 shortcuts shows "3 shortcuts".
                holder.countView.setText(group.shortcuts.size() + " shortcuts");
                Icon icon = ShortcutUtils.buildCollectionIcon(group, context);
                // A Handler created without a looper uses the looper of the binding thread, the UI
                // thread, so the listener runs there.
                icon.loadDrawableAsync(context, new DrawableLoadedListener(this ,holder), new Handler());
        } else {
                holder.nameView.setText(null);
                holder.countView.setText(null);
                holder.iconView.setImageDrawable(null);
        }
        // Applied on every bind, so a recycled row always matches the current hideExpand.
        holder.expandView.setVisibility(hideExpand ? View.GONE : View.VISIBLE);
    }

    @Override
    public Filter getFilter() {
        return new CollectionFilter(this);
    }

    public static class CollectionViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView countView;
        public ImageView iconView;
        public ImageView expandView;

        public CollectionViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.app_name);
            countView = (TextView) itemView.findViewById(R.id.app_package);
            iconView = (ImageView) itemView.findViewById(R.id.app_icon);
            expandView = (ImageView) itemView.findViewById(R.id.app_expand);
        }
    }

    public CollectionAdapter(Context context) {
        this.context = context;
    }

    public CollectionAdapter(Context context, boolean hideExpand) {
        this.context = context;
        this.hideExpand = hideExpand;
    }

    public ShortcutCollection getGroup(int position){
        // Indexes the shown list, which may be filtered.
        return groups.get(position);
    }

    public void clear() {
        // Does not notify the RecyclerView; the caller has to refresh it.
        groups.clear();
        allGroups.clear();
    }

    /**
     * Keeps the loaded groups as the full list that CollectionFilter searches.
     */
    public void setInitialGroups() {
        // A new list, so later additions to or removals from groups do not change allGroups.
        allGroups = new ArrayList<>(groups);
    }

    public interface CustomItemClickListener {
        void onItemClick(View v, int position);
    }

    public interface ItemClickListener {
        void onItemClick(View v, int position);
    }
}
