/*
 * Shows Icon objects with labels as RecyclerView rows and loads each drawable asynchronously
 * through an IconDrawableCallback bound to the adapter and the holder. items holds the rows shown
 * and allItems holds the set IconAdapterFilter searches. addIcon grows items one row at a time,
 * and clearItems empties both lists. Taps go to an IconItemClick built from the adapter and
 * holder.
 */
package com.synelio.android.quickshortcut.Adapter;

import android.content.Context;
import android.graphics.drawable.Icon;
import android.os.Build;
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

import unnamed.IconDrawableCallback;
import unnamed.IconItem;
import unnamed.IconItemClick;

public class IconAdapter extends RecyclerView.Adapter<IconAdapter.IconViewHolder> implements Filterable {

    public interface CustomItemClickListener {
        void onItemClick(View v, int position);
    }
    public CustomItemClickListener itemClickListener;
    public List<IconItem> items = new ArrayList<>();
    public List<IconItem> allItems = new ArrayList<>();
    public Context context;

    public IconAdapter(Context ctx, CustomItemClickListener itemListener) {
        this.context = ctx;
        this.itemClickListener = itemListener;
    }

    @Override
    public Filter getFilter() {
        return new IconAdapterFilter(this);
    }

    public static class IconViewHolder extends RecyclerView.ViewHolder {
        public ImageView appIcon;
        public TextView appName;


        public IconViewHolder(View v) {
            super(v);
            this.appIcon = v.findViewById(R.id.app_icon);
            this.appName = v.findViewById(R.id.app_name);
        }
    }

    @Override
    public void onBindViewHolder(IconViewHolder holder, int position) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Icon.loadDrawableAsync exists from Android M, and below M no icon is loaded. The
            // Handler is created on the binding thread, so the callback is posted back to that
            // thread.
            this.items.get(position).icon.loadDrawableAsync(this.context, new IconDrawableCallback(this, holder), new Handler());
        }
        holder.appName.setText(this.items.get(position).label);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {

    }

    @Override
    public IconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_icon, parent, false);
        IconViewHolder vh = new IconViewHolder(v);
        v.setOnClickListener(new IconItemClick(this, vh));
        return vh;
    }

    public int getItemCount() {
        return this.items.size();
    }

    public void addIcon(Icon icon) {
        IconItem i = new IconItem();
        i.icon = icon;
        // Only items is appended, and the new IconItem gets no label here.
        this.items.add(i);

        int count = this.items.size();
        if (count > 0) {
            // Only the last position is notified, because that is where the new icon went; the
            // size is at least one after the add.
            notifyItemInserted(this.items.size() - 1);
        }

    }

    public void clearItems() {
        this.items.clear();
        // Both lists are cleared, but no change notification is sent here.
        this.allItems.clear();
    }

    /**
     * Checks the rows shown, so a filter that matches nothing also counts as empty.
     */
    public boolean isEmpty() {
        return this.items.isEmpty();
    }
}
