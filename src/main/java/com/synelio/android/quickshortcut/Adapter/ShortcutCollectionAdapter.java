/*
 * Shows ShortcutData entries as rows with a name and a decoded icon, and supports drag reordering
 * through ItemMoveCallback's contract. onRowMoved moves an item step by step through adjacent
 * swaps, tells the RecyclerView about the move and then calls collectionListener. When
 * lockLastItem is true, nothing can be dropped onto the final position. Row taps go to a
 * CollectionItemClickListener created per holder.
 */
package com.synelio.android.quickshortcut.Adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.synelio.android.quickshortcut.R;
import com.synelio.android.quickshortcut.helper.collection.ItemMoveCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.CollectionItemClickListener;
import unnamed.ShortcutData;

public class ShortcutCollectionAdapter extends RecyclerView.Adapter<ShortcutCollectionAdapter.CollectionViewHolder> implements ItemMoveCallback.ItemTouchHelperContract {
	public List<ShortcutData> items = new ArrayList<ShortcutData>();
	public Context context;
	public CustomItemClickListener itemClickListener;
	/**
	 * When true, onRowMoved refuses any move whose target is the last index.
	 */
	public boolean lockLastItem;
	/**
	 * Must be set before the first drag, because onRowMoved calls it without a null check.
	 */
	public CollectionListener collectionListener;

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
	}

	@Override
	public void onBindViewHolder(final CollectionViewHolder viewHolder, int i) {
		final ShortcutData eachShortcut = items.get(i);

		// A null entry is allowed in items; for it, neither the title nor the icon is written.
		if (eachShortcut != null) {
			viewHolder.titleView.setText(eachShortcut.shortcutName);
			// The bitmap is decoded on every bind and set as the view's background, not its image.
			viewHolder.iconView.setBackground(new BitmapDrawable(context.getResources(), eachShortcut.decodeIcon(context)));
		}
	}

	@Override
	public CollectionViewHolder onCreateViewHolder(ViewGroup viewGroup, final int i) {
		View viewItem = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_collection_shortcut, viewGroup,
				false);
		final CollectionViewHolder viewHolder = new CollectionViewHolder(viewItem);
		viewItem.setOnClickListener(new CollectionItemClickListener(this, viewHolder));

		return viewHolder;
	}

	@Override
	public void onRowMoved(int fromPosition, int toPosition) {
		// When lockLastItem is set, nothing may be moved onto the last position
		if (!(toPosition == getItemCount() - 1 && lockLastItem)) {
			if (fromPosition < toPosition) {
				// Adjacent swaps shift the items in between by one. For example, moving from 1 to
				// 3 turns [A,B,C,D] into [A,C,B,D] and then [A,C,D,B].
				for (int i = fromPosition; i < toPosition; i++) {
					Collections.swap(items, i, i + 1);
				}
			} else {
				for (int i = fromPosition; i > toPosition; i--) {
					Collections.swap(items, i, i - 1);
				}
			}
			notifyItemMoved(fromPosition, toPosition);
		}

		// The listener is called even when a move onto the locked last position was refused.
		collectionListener.onRowMoved();
	}

	@Override
	public void onRowSelected(CollectionViewHolder viewHolder) {
	}

	@Override
	public void onRowClear(CollectionViewHolder viewHolder) {
	}

	public ShortcutCollectionAdapter(Context context, boolean lockLastItem) {
		this.context = context;
		this.lockLastItem = lockLastItem;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	/**
	 * Only empties the list; the RecyclerView is not notified here, so the caller must refresh it.
	 */
	public void clear() {
		items.clear();
	}

	public static class CollectionViewHolder extends RecyclerView.ViewHolder {
		public TextView titleView;
		public ImageView iconView;

		public CollectionViewHolder(View viewItem) {
			super(viewItem);
			titleView = viewItem.findViewById(R.id.app_name);
			iconView = viewItem.findViewById(R.id.app_icon);
		}
	}

	public interface CustomItemClickListener {
		void onItemClick(View v, int position);
	}

	public interface CollectionListener {
		void onRowMoved();
	}
}
