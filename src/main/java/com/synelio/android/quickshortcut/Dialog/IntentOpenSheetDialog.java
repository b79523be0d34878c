/*
 * Bottom sheet that lists the apps able to open a shortcut's intent and reports the app picked.
 * The shortcut is stored in the fragment arguments, so a sheet recreated by the framework gets it
 * back in onAttach. onAttach also takes the host as listener and sets up the layout manager and
 * package manager before onCreateView uses them. onCreateView parses the shortcut's intent URI,
 * strips its target so any matching activity qualifies, queries the package manager and fills the
 * adapter. For folder intents it adds one launcher entry when a specific package is installed. A
 * click sends the chosen ResolveInfo to the host and closes the sheet.
 */
package com.synelio.android.quickshortcut.Dialog;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synelio.android.quickshortcut.Adapter.ResolveInfoAdapter;
import com.synelio.android.quickshortcut.R;

import java.net.URISyntaxException;
import java.util.List;

import unnamed.BaseBottomSheetFragment;
import unnamed.ShortcutData;

public class IntentOpenSheetDialog extends BaseBottomSheetFragment {
    public BottomSheetListener listener;
    public ShortcutData intentModel;
    public PackageManager packageManager;
    public Context context;
    public LinearLayoutManager layoutManager = null;
    public Intent intent;

    public IntentOpenSheetDialog(ShortcutData intentModel) {
        this.intentModel = intentModel;
        Bundle arguments = new Bundle();
        // The arguments survive recreation of the fragment, unlike the field set above.
        arguments.putSerializable("Shortcut", intentModel);
        setArguments(arguments);
    }

    /**
     * Used by the framework when it recreates a shown sheet; the shortcut comes back from the
     * arguments.
     */
    public IntentOpenSheetDialog() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.bottom_sheet_list, container, false);
        RecyclerView appList = v.findViewById(R.id.rv_list);
        TextView title = v.findViewById(R.id.text_select);

        title.setText(getResources().getString(R.string.shortcut_open_title));
        // layoutManager is built in onAttach, which the framework calls before onCreateView.
        appList.setLayoutManager(layoutManager);

        final ResolveInfoAdapter adapter = new ResolveInfoAdapter(getActivity(), packageManager);
        adapter.itemClickListener = new ResolveInfoAdapter.CustomItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ResolveInfo clickedItem = adapter.items.get(position);
                listener.OnBottomSheetItemClick(clickedItem);
                dismiss();
            }
        };
        appList.setAdapter(adapter);

        try {
            intent = Intent.parseUri(intentModel.intentUri, 0);
            // Clearing component and package turns the intent into an implicit one. The query
            // below then returns every activity matching its action, data and type instead of one
            // fixed target.
            intent.setComponent(null);
            intent.setPackage(null);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        if (intent != null) {

            adapter.items.clear();
            adapter.notifyDataSetChanged();

            List<ResolveInfo> infos = packageManager.queryIntentActivities(intent, 0);
            boolean hasOne = false;
            //Check if the "My Files" app is installed
            if (intent.getType() != null && intent.getType().equals("resource/folder")) {
                try {
                    // getPackageInfo throws NameNotFoundException when the package is absent,
                    // which leaves hasOne false.
                    context.getPackageManager().getPackageInfo("com.sec.android.app.myfiles", 0);
                    hasOne = true;
                } catch (PackageManager.NameNotFoundException e) {
                    //Ignore not installed
                }
                if (hasOne) {
                    PackageManager pm = context.getPackageManager();
                    Intent i = new Intent();
                    i.setPackage("com.sec.android.app.myfiles");
                    i.addCategory(Intent.CATEGORY_LAUNCHER);
                    ResolveInfo myFilesResolve = pm.resolveActivity(i, 0);
                    if (myFilesResolve != null)
                        infos.add(myFilesResolve);
                }
            }
            // List.sort is available from API 24, so older versions keep the order the query
            // returned.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                infos.sort(new ResolveInfo.DisplayNameComparator(packageManager));
            adapter.items.addAll(infos);
            adapter.notifyDataSetChanged();
        }
        adapter.notifyDataSetChanged();
        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (intentModel == null) {
            // Restores the shortcut when the no-argument constructor created this sheet.
            intentModel = (ShortcutData) getArguments().getSerializable("Shortcut");
        }
        try {
            this.context = context;
            // The host must implement BottomSheetListener. The cast runs before the layout manager
            // and package manager are set.
            listener = (IntentOpenSheetDialog.BottomSheetListener) context;
            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            packageManager = context.getPackageManager();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    public interface BottomSheetListener {
        void OnBottomSheetItemClick(ResolveInfo clickedItem);
    }
}
