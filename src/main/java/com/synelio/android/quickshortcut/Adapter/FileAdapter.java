/*
 * Lists FileEntry objects as RecyclerView rows, each with a name, a short modification date for
 * files, and an icon chosen from the entry's MIME type. items holds the rows shown and allItems
 * holds the set FileAdapterFilter searches; the filter swaps items and refreshes the list. addItem
 * appends to items and keeps it sorted with FileComparator. Taps and long presses go to
 * FileItemClick and FileItemLongClick, each built from this adapter and the row's holder.
 */
package com.synelio.android.quickshortcut.Adapter;

import android.content.Context;
import android.icu.text.SimpleDateFormat;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.synelio.android.quickshortcut.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.FileComparator;
import unnamed.FileEntry;
import unnamed.FileItemClick;
import unnamed.FileItemLongClick;

public class FileAdapter extends RecyclerView.Adapter<FileAdapter.FileViewHolder> implements Filterable {

    public interface CustomItemClickListener {
        void onItemClick(View v, int position);
    }
    public interface CustomItemLongClickListener {
        void onItemClick(View v, int position);
    }
    public CustomItemClickListener itemClickListener;

    public CustomItemLongClickListener itemLongClickListener;

    /**
     * Rows on screen. addItem and the filter both write here, but the filter only reads allItems,
     * so an added entry is searchable only if it is also in allItems.
     */
    public List<FileEntry> items = new ArrayList<>();
    public List<FileEntry> allItems = new ArrayList<>();

    /**
     * The context argument is not stored.
     */
    public FileAdapter(Context context) {}

    public static class FileViewHolder extends RecyclerView.ViewHolder {
        public TextView appName;
        public TextView appPackage;
        public ImageView appIcon;

        public FileViewHolder(View itemView) {
            super(itemView);
            appName = itemView.findViewById(R.id.app_name);
            appPackage = itemView.findViewById(R.id.app_package);
            appIcon = itemView.findViewById(R.id.app_icon);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {

    }

    @Override
    public Filter getFilter() {
        return new FileAdapterFilter(this);
    }

    @Override
    public void onBindViewHolder(final FileViewHolder holder, int position) {
        FileEntry f = this.items.get(position);
        // A null entry leaves the recycled holder's views as they were.
        if (f != null) {
            holder.appName.setText(f.name);
            holder.appIcon.setImageResource(R.drawable.shape_feature_settings);

            // Stays null for directories and below Android N, which hides the date line.
            String last_modified = null;
            if (!f.isDirectory) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Formats the modification time as a two-digit day followed by the locale's
                    // short month name. android.icu.text.SimpleDateFormat exists only from N.
                    last_modified = new SimpleDateFormat("dd MMM", Locale.getDefault()).format(f.lastModified);
                }
            }

            if (last_modified != null) {
                holder.appPackage.setText(last_modified);
                holder.appPackage.setVisibility(View.VISIBLE);
            } else {
                holder.appPackage.setVisibility(View.GONE);
            }

            // Directories keep this folder image. A file also keeps it when its MIME type is null
            // or maps to no extension.
            int res = R.drawable.folder_folder;
            if (!f.isDirectory) {
                res = R.drawable.folder_folder;
                String mime_type = f.mimeType;
                MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
                if (mimeTypeMap != null && mime_type != null) {
                    if (mimeTypeMap.getExtensionFromMimeType(mime_type) != null) {

                        // Example: "application/pdf" maps to the extension "pdf" and picks the PDF
                        // image. Lowercasing lets the switch match regardless of case.
                        String ext = mimeTypeMap.getExtensionFromMimeType(f.mimeType).toLowerCase();

                        switch (ext) {

                            case "png":
                            case "jpg":
                            case "jpeg":
                            case "bmp":
                            case "gif":
                            case "webp":
                                res = R.drawable.folder_image;
                                break;

                            case "mp4":
                            case "3gp":
                            case "avi":
                            case "mkv":
                                res = R.drawable.folder_video;
                                break;

                            case "mp3":
                            case "ogg":
                            case "wav":
                            case "ac3":
                                res = R.drawable.folder_music;
                                break;

                            case "pdf":
                                res = R.drawable.folder_pdf;
                                break;

                            case "apk":
                                res = R.drawable.folder_android;
                                break;

                            case "zip":
                                res = R.drawable.folder_zip;
                                break;

                            // Any other known extension, such as "txt", gets the generic file
                            // image.
                            default:
                                res = R.drawable.folder_file;
                                break;

                        }

                    } else {

                        res = R.drawable.folder_folder;

                    }

                }
            }

            // This always replaces the placeholder set at the start of the branch.
            holder.appIcon.setImageResource(res);
        }
    }

    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_folder, parent, false);
        final FileAdapter.FileViewHolder vh = new FileAdapter.FileViewHolder(v);
        v.setOnClickListener(new FileItemClick(this, vh));
        v.setOnLongClickListener(new FileItemLongClick(this, vh));
        return vh;
    }

    public int getItemCount() {
        return this.items.size();
    }

    public void addItem(FileEntry fileEntry) {
        this.items.add(fileEntry);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // List.sort needs API 24, so below N entries stay in the order they arrived.
            this.items.sort(FileComparator.INSTANCE);
        }

        // A full refresh is used because sorting can move the new entry to any position.
        notifyDataSetChanged();
    }
}
