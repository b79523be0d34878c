/*
 * RecyclerView adapter over a caller-owned list of AdItem. Each cell inflates list_icon, shows the
 * item's name and loads its icon with Glide. Binding installs a fresh click listener every time,
 * so a recycled cell always opens the item it currently shows. The list is kept by reference, so
 * the caller must notify the adapter after changing it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.synelio.android.quickshortcut.R;

import java.util.ArrayList;

/**
 * Grid of feed apps; a tap opens the app's store listing.
 */
public class StoreItemAdapter extends RecyclerView.Adapter<StoreItemAdapter.ItemViewHolder> {

    public final Context context;
    public final ArrayList<AdItem> items;

    public StoreItemAdapter(Context context, ArrayList<AdItem> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Looks up the icon and name views once per inflated cell, so binds don't search the layout
     * again.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView appIcon;
        public TextView appName;

        public ItemViewHolder(View v) {
            super(v);
            this.appIcon = v.findViewById(R.id.app_icon);
            this.appName = v.findViewById(R.id.app_name);
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_icon, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Declared final so the anonymous click listener below can capture it.
        final AdItem item = items.get(position);
        holder.appName.setText(item.name);
        // Glide cancels any earlier load into this recycled view, so a scrolled cell does not end
        // up with the previous item's icon.
        Glide.with(context).load(item.icon).into(holder.appIcon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.storeLink())));
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list's current size.
        return items.size();
    }
}
