/*
 * Shows the ActivityGroup list from ActivityLoadTask as expandable rows. Each row holds a header
 * and its own nested list of activities, and a tap on the header flips the group's membership in
 * the expanded set and rebinds that row. allItems keeps the full list, while items is what is
 * shown and is replaced by the search filter. Each bind gives the row's child adapter this
 * adapter's click listener and sets its mode to the row position, which is how activity clicks
 * learn their group.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.synelio.android.quickshortcut.Adapter.ActivityObjectAdapter;
import com.synelio.android.quickshortcut.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One row per app; tapping the row expands or collapses the list of its activities, an
 * ActivityObjectAdapter whose clicks report (group position, activity position).
 */
public class ActivityListAdapter extends RecyclerView.Adapter<ActivityListAdapter.GroupViewHolder> {
    public Context context;
    public PackageManager packageManager;
    /**
     * The shown list: after a search it is the filtered subset, or allItems itself for an empty
     * query.
     */
    public List<ActivityGroup> items = new ArrayList<>();
    public List<ActivityGroup> allItems = new ArrayList<>();
    /**
     * ActivityGroup does not override equals, so groups match by identity; the filter reuses the
     * same objects, so expansion survives a search.
     */
    public Set<ActivityGroup> expanded = new HashSet<>();
    public ActivityObjectAdapter.CustomItemClickListener itemClickListener;

    public ActivityListAdapter(Context context) {
        this.context = context;
        this.packageManager = context.getPackageManager();
    }

    public void clear() {
        items.clear();
        allItems.clear();
        expanded.clear();
        notifyDataSetChanged();
    }

    public static Map.Entry<ApplicationInfo, List<ActivityInfo>> entryOf(ActivityGroup group) {
        // Takes the map's first entry. ActivityLoadTask puts exactly one app in each group, and an
        // empty map would throw NoSuchElementException.
        return group.activityMap.entrySet().iterator().next();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Inflated with attachToRoot false and then added, so it becomes child 0, the header that
        // gets the toggle listener below.
        row.addView(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, row, false));
        RecyclerView children = new RecyclerView(parent.getContext());
        children.setLayoutManager(new LinearLayoutManager(parent.getContext(), LinearLayoutManager.VERTICAL, false));
        // Nested scrolling is off, so the inner list sits at wrap-content height inside the outer
        // list.
        children.setNestedScrollingEnabled(false);
        row.addView(children, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        GroupViewHolder holder = new GroupViewHolder(row, children);
        row.getChildAt(0).setOnClickListener(v -> {
            // Read at tap time because the holder is reused across rows; NO_POSITION means the row
            // is leaving, and the tap is ignored.
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            ActivityGroup group = items.get(position);
            // remove returns true only if the group was expanded, so that one call collapses it;
            // otherwise the group is added.
            if (!expanded.remove(group)) expanded.add(group);
            notifyItemChanged(position);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, int position) {
        ActivityGroup group = items.get(position);
        Map.Entry<ApplicationInfo, List<ActivityInfo>> entry = entryOf(group);
        holder.nameView.setText(entry.getKey().loadLabel(packageManager));
        holder.packageView.setText(entry.getKey().packageName);
        Glide.with(context).load(entry.getKey().loadIcon(packageManager)).into(holder.iconView);
        holder.childAdapter.itemClickListener = itemClickListener;
        // The child reports mode as the group index in items: tapping the third activity of the
        // second shown app gives (1, 2).
        holder.childAdapter.mode = position;
        holder.childAdapter.items = entry.getValue();
        holder.childAdapter.allItems = entry.getValue();
        // The reused child adapter may still hold another group's activities, so it is refreshed
        // on every bind.
        holder.childAdapter.notifyDataSetChanged();
        // Visibility is set here, so a toggle only needs notifyItemChanged to take effect.
        holder.children.setVisibility(expanded.contains(group) ? View.VISIBLE : View.GONE);
    }

    public static class GroupViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView packageView;
        public ImageView iconView;
        public RecyclerView children;
        public ActivityObjectAdapter childAdapter;

        public GroupViewHolder(View itemView, RecyclerView children) {
            super(itemView);
            nameView = itemView.findViewById(R.id.app_name);
            packageView = itemView.findViewById(R.id.app_package);
            iconView = itemView.findViewById(R.id.app_icon);
            this.children = children;
            childAdapter = new ActivityObjectAdapter(children.getContext().getPackageManager());
            children.setAdapter(childAdapter);
        }
    }

    /**
     * Keeps the apps whose label or package contains the query, ignoring case; an empty query
     * brings every app back.
     */
    public class ActivityListSearchFilter extends Filter {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            List<ActivityGroup> filtered = new ArrayList<>();
            if (constraint != null && constraint.length() != 0) {
                String pattern = constraint.toString().toLowerCase();
                for (ActivityGroup group : allItems) {
                    ApplicationInfo app = entryOf(group).getKey();
                    // Both sides are lowercased: the query "Cam" matches the label "Camera" or the
                    // package "com.example.camera".
                    if (String.valueOf(app.loadLabel(packageManager)).toLowerCase().contains(pattern)
                            || app.packageName.toLowerCase().contains(pattern))
                        filtered.add(group);
                }
            } else filtered = allItems;
            results.count = filtered.size();
            results.values = filtered;
            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // results.values is set only by performFiltering above, so the unchecked cast holds;
            // Filter calls this on the UI thread.
            items = (List<ActivityGroup>) results.values;
            notifyDataSetChanged();
        }
    }
}
