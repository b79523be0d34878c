/*
 * Shows the icon choices for one shortcut: a grid of candidate icons and a list of icon sources
 * (default, gallery, system, installed icon packs). The host activity must implement
 * iconSelection, because onAttach casts it and each grid tap reports its icon there. onCreateView
 * builds both adapters and resolves the target app's package from the shortcut's intent URI.
 * onStart then fills the lists only while the icon grid is empty. Icon packs load asynchronously,
 * one PackIconLoadTask per pack, and report back through a PackIconCallback that holds this
 * fragment.
 */
package com.synelio.android.quickshortcut.Activitiy;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synelio.android.quickshortcut.Adapter.IconAdapter;
import com.synelio.android.quickshortcut.Adapter.IconPackAdapter;
import com.synelio.android.quickshortcut.R;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import unnamed.IconItem;
import unnamed.IconPackClickListener;
import unnamed.PackIconCallback;
import unnamed.PackIconLoadTask;
import unnamed.ShortcutData;

public class IconFragment extends Fragment {
    public IconAdapter iconAdapter;
    public IconPackAdapter iconPackAdapter;
    public iconSelection listener;
    public RecyclerView iconRecyclerView;
    public RecyclerView packRecyclerView;

    public Context context;
    public NestedScrollView scrollView;
    public ShortcutData shortcut;
    public String packageName;

    /**
     * Keeps the shortcut in a field and also puts it in the arguments under "Shortcut", so a
     * fragment recreated through the empty constructor can restore it in onAttach.
     */
    public IconFragment(ShortcutData shortcut) {
        this.shortcut = shortcut;
        Bundle arguments = new Bundle();
        arguments.putSerializable("Shortcut", shortcut);
        setArguments(arguments);
    }

    /**
     * Used by the framework when it recreates the fragment; the shortcut comes back from the
     * arguments.
     */
    public IconFragment() {
    }

    /**
     * Runs before onCreateView, so the shortcut and listener that onCreateView uses are set here
     * first. A host that does not implement iconSelection fails at once with a RuntimeException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        if (shortcut == null) {
            shortcut = (ShortcutData) getArguments().getSerializable("Shortcut");
        }
        if (context instanceof iconSelection) {
            listener = (iconSelection) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement listener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Scrolls back to the top-left over 250 ms by moving the negative of the current offsets;
        // at scrollY 400 it scrolls by -400.
        scrollView.smoothScrollBy(0 - scrollView.getScrollX(), 0 - scrollView.getScrollY(), 250);

        // onStart runs on every return to the fragment, so the lists are built only while the grid
        // has no icons, which prevents duplicate entries.
        if (iconAdapter.isEmpty()) {
            iconAdapter.clearItems();
            iconPackAdapter.items.clear();

            IconPackAdapter adapter = iconPackAdapter;
            // The first source entry (type 0) shows the shortcut's own stored icon.
            Bitmap bitmap = shortcut.decodeIcon(context);
            IconItem defaultItem = new IconItem();
            defaultItem.label = adapter.context.getString(R.string.icon_default);
            defaultItem.icon = Icon.createWithBitmap(bitmap);
            defaultItem.type = 0;
            adapter.items.add(defaultItem);
            if (adapter.items.size() > 0) {
                adapter.notifyItemInserted(adapter.items.size() - 1);
            }

            adapter = iconPackAdapter;
            // The gallery entry (type 1) appears only if some activity handles picking an image,
            // and it uses the first matching app's launcher icon.
            final Intent pickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            List<ResolveInfo> galleryApps = adapter.context.getPackageManager().queryIntentActivities(pickerIntent, 0);
            if (galleryApps.size() > 0) {
                ResolveInfo galleryInfo = galleryApps.get(0);
                ApplicationInfo galleryApp = galleryInfo.activityInfo.applicationInfo;
                IconItem galleryItem = new IconItem();
                galleryItem.label = adapter.context.getString(R.string.icon_gallery);
                galleryItem.icon = Icon.createWithResource(galleryApp.packageName, galleryApp.icon);
                galleryItem.type = 1;
                adapter.items.add(galleryItem);
                adapter.notifyDataSetChanged();
                if (adapter.items.size() > 0) {
                    adapter.notifyItemInserted(adapter.items.size() - 1);
                }
            }

            adapter = iconPackAdapter;
            // The system entry (type 3) uses this app's own launcher logo.
            IconItem systemItem = new IconItem();
            systemItem.label = adapter.context.getString(R.string.icon_system);
            systemItem.icon = Icon.createWithResource(adapter.context.getPackageName(), R.drawable.ic_launcher_logo);
            systemItem.type = 3;
            adapter.items.add(systemItem);
            adapter.notifyDataSetChanged();
            if (adapter.items.size() > 0) {
                adapter.notifyItemInserted(adapter.items.size() - 1);
            }

            // Collects icon pack packages from apps that answer either launcher theme action.
            // Because one app can answer both actions, duplicates are dropped by package name and
            // the first occurrence is kept.
            PackageManager pm = context.getPackageManager();
            ArrayList<String> packs = new ArrayList<>();
            List<ResolveInfo> launcherApps = pm.queryIntentActivities(new Intent("org.adw.launcher.THEMES"), PackageManager.GET_META_DATA);
            List<ResolveInfo> iconPackList = pm.queryIntentActivities(new Intent("com.gau.go.launcherex.theme"), PackageManager.GET_META_DATA);
            List<ResolveInfo> availablePackList = new ArrayList<>(launcherApps);
            availablePackList.addAll(iconPackList);
            // Sorting by display name happens only on API 24 and above; older devices keep the
            // query order, which puts the first action's results first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                availablePackList.sort(new ResolveInfo.DisplayNameComparator(pm));
            for (ResolveInfo resolveInfo : availablePackList) {
                if (!packs.contains(resolveInfo.activityInfo.packageName)) {
                    packs.add(resolveInfo.activityInfo.packageName);
                }
            }

            // The grid's first icon is the target app's launcher icon when a package was resolved.
            // If that package is not installed, the shortcut's stored bitmap is used instead.
            if (packageName != null) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        iconAdapter.addIcon(Icon.createWithResource(packageName, pm.getApplicationInfo(packageName, 0).icon));
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    iconAdapter.addIcon(Icon.createWithBitmap(shortcut.decodeIcon(context)));
                }
            } else {
                iconAdapter.addIcon(Icon.createWithBitmap(shortcut.decodeIcon(context)));
            }

            // Each pack gets its own task, which is given the target package and the pack's
            // package name. Results come back to this fragment through PackIconCallback.
            for (String packId : packs) {
                PackIconLoadTask task = new PackIconLoadTask(packageName, packId, pm, new PackIconCallback(this));
                task.execute();
            }
        }
    }

    /**
     * Creates the adapters that onStart relies on, and resolves packageName before onStart reads
     * it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_icon, container, false);
        scrollView = view.findViewById(R.id.scrollView);

        iconRecyclerView = view.findViewById(R.id.rv_list);
        packRecyclerView = view.findViewById(R.id.rv_pack_list);

        // Reports the shortcut's current icon as the starting selection, before the user taps
        // anything.
        listener.selectedIcon(Icon.createWithBitmap(shortcut.decodeIcon(context)));

        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        // A tap on a grid cell sends that cell's icon to the host.
        iconAdapter = new IconAdapter(context, (view1, pos) -> listener.selectedIcon(iconAdapter.items.get(pos).icon));
        iconRecyclerView.setLayoutManager(layoutManager);
        iconRecyclerView.setAdapter(iconAdapter);

        LinearLayoutManager packLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        iconPackAdapter = new IconPackAdapter(context, new IconPackClickListener(this));

        packRecyclerView.setLayoutManager(packLayoutManager);
        packRecyclerView.setAdapter(iconPackAdapter);

        // Resolve the target app's package from the shortcut intent
        try {
            // Takes the package from the intent's explicit package, or else from its component.
            // packageName stays null when neither exists or the URI cannot be parsed.
            Intent shortcutIntent = Intent.parseUri(shortcut.intentUri, 0);
            if (shortcutIntent != null) {
                packageName = shortcutIntent.getPackage();
                if (packageName == null && shortcutIntent.getComponent() != null) {
                    packageName = shortcutIntent.getComponent().getPackageName();
                }
            }
        } catch (URISyntaxException e) {
            //Assume that package is not found
        }

        return view;
    }

    /**
     * Receives the icon picked in this fragment
     */
    public interface iconSelection {
        /**
         * Called once when the view is created and again on each tap in the icon grid.
         */
        void selectedIcon(Icon icon);
    }
}
