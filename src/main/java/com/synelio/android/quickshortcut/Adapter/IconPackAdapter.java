/*
 * Shows IconPackItem rows in a RecyclerView. Each row has a label, an icon loaded asynchronously
 * through an IconPackDrawableCallback bound to the adapter and holder, and an arrow image for
 * entries of type 2. Callers set the public items list directly; the adapter has no add or filter
 * methods and sends no change notifications itself. Taps go to an IconPackItemClick built from the
 * adapter and holder.
 */
package com.synelio.android.quickshortcut.Adapter;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.synelio.android.quickshortcut.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.IconPackDrawableCallback;
import unnamed.IconPackItem;
import unnamed.IconPackItemClick;

public class IconPackAdapter extends RecyclerView.Adapter<IconPackAdapter.IconPackViewHolder> {

    public interface CustomItemClickListener {
        void onItemClick(View v, int position);
    }
    public CustomItemClickListener itemClickListener;
    /**
     * Rows are shown in list order. Callers that change this list have to notify the adapter
     * themselves.
     */
    public List<IconPackItem> items = new ArrayList<>();
    public Context context;

    public IconPackAdapter(Context ctx, CustomItemClickListener itemListener) {
        this.context = ctx;
        this.itemClickListener = itemListener;
    }

    public static class IconPackViewHolder extends RecyclerView.ViewHolder {
        public ImageView appIcon;
        public ImageView appExpand;
        public TextView appName;


        public IconPackViewHolder(View v) {
            super(v);
            this.appIcon = v.findViewById(R.id.app_icon);
            this.appExpand = v.findViewById(R.id.app_expand);
            this.appName = v.findViewById(R.id.app_name);
        }
    }

    @Override
    public void onBindViewHolder(IconPackViewHolder holder, int position) {
        IconPackItem i = this.items.get(position);
        // The label is set at once, so the row reads correctly while the icon is still loading.
        holder.appName.setText(i.label);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Icon.loadDrawableAsync needs Android M. Below it, the icon view keeps whatever a
            // recycled holder last showed.
            i.icon.loadDrawableAsync(this.context, new IconPackDrawableCallback(this, holder), new Handler());
        }

        // Cleared first, as holders are recycled between rows. Only type 2 sets the right-pointing
        // image.
        holder.appExpand.setImageDrawable(null);
        // Types 0 and 1, and any other value, leave the arrow empty.
        switch (i.type) {
            case 0:
            case 1:
                break;
            case 2:
                holder.appExpand.setImageResource(R.drawable.expand_right);
                break;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {

    }

    public IconPackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_icon_pack, parent, false);
        IconPackViewHolder vh = new IconPackViewHolder(v);
        v.setOnClickListener(new IconPackItemClick(this, vh));
        return vh;
    }

    public int getItemCount() {
        return this.items.size();
    }

}
