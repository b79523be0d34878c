/*
 * Shows IntentExtra entries as RecyclerView rows, each with a label, its value on the second line,
 * and an icon loaded asynchronously into an IntentExtraIconCallback bound to the adapter and
 * holder. The list comes from the caller and is kept by reference, so later changes to it appear
 * once the caller notifies the adapter. Taps go to an IntentExtraItemClick.
 */
package com.synelio.android.quickshortcut.Adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.synelio.android.quickshortcut.R;

import java.util.ArrayList;

import unnamed.IntentExtra;
import unnamed.IntentExtraIconCallback;
import unnamed.IntentExtraItemClick;

public class IntentExtraAdapter extends RecyclerView.Adapter<IntentExtraAdapter.IntentExtraViewHolder> {

    public interface CustomItemClickListener {
        void onItemClick(View v, int position);
    }
    public CustomItemClickListener itemClickListener;
    public ArrayList<IntentExtra> items;
    public Context context;

    public IntentExtraAdapter(Context ctx, ArrayList<IntentExtra> arrayList, CustomItemClickListener itemListener) {
        this.context = ctx;
        // The list is stored as given, not copied. A null list makes getItemCount throw.
        this.items = arrayList;
        this.itemClickListener = itemListener;
    }

    public static class IntentExtraViewHolder extends RecyclerView.ViewHolder {
        public ImageView appIcon;
        public TextView appName;
        public TextView appPackage;


        public IntentExtraViewHolder(View v) {
            super(v);
            this.appIcon = v.findViewById(R.id.app_icon);
            this.appName = v.findViewById(R.id.app_name);
            this.appPackage = v.findViewById(R.id.app_package);
        }
    }

    @Override
    public void onBindViewHolder(IntentExtraViewHolder holder, int position) {
        IntentExtra i = this.items.get(position);

        // The label and value are set before the icon load, so the text shows at once.
        holder.appName.setText(i.label);
        holder.appPackage.setText(i.value);
        // The Handler is created on the binding thread, so the loaded drawable is delivered back
        // on that thread.
        i.icon.loadDrawableAsync(this.context, new IntentExtraIconCallback(this, holder), new Handler());

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {

    }

    public IntentExtraViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_intent_items, parent, false);
        IntentExtraViewHolder vh = new IntentExtraViewHolder(v);
        v.setOnClickListener(new IntentExtraItemClick(this, vh));
        return vh;
    }

    public int getItemCount() {
        return this.items.size();
    }

}
