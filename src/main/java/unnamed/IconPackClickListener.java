package unnamed;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.synelio.android.quickshortcut.Activitiy.IconFragment;
import com.synelio.android.quickshortcut.Activitiy.IconPackActivity;
import com.synelio.android.quickshortcut.Activitiy.SystemIconsActivity;
import com.synelio.android.quickshortcut.Adapter.IconPackAdapter;

/**
 * Opens the clicked icon source. The activity starts the pickers, so EditIconActivity gets their
 * results under its own request codes: 110 gallery image, 121 Icon, 122 system icon resource id.
 */
public class IconPackClickListener implements IconPackAdapter.CustomItemClickListener {

    public final IconFragment fragment;

    public IconPackClickListener(IconFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View v, int position) {
        IconPackItem item = fragment.iconPackAdapter.items.get(position);
        switch (item.type) {
            case 0:
                fragment.listener.selectedIcon(item.icon);
                break;
            case 1:
                // The same picker intent that IconFragment checked before listing this row.
                fragment.getActivity().startActivityForResult(new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 110);
                break;
            case 2:
                // A pack row's icon is a resource of the pack, so it names the pack's package.
                Intent packIntent = new Intent(fragment.context, IconPackActivity.class);
                packIntent.putExtra("icon_pack_name", item.label);
                packIntent.putExtra("icon_pack_package", item.icon.getResPackage());
                fragment.getActivity().startActivityForResult(packIntent, 121);
                break;
            case 3:
                fragment.getActivity().startActivityForResult(
                        new Intent(fragment.context, SystemIconsActivity.class), 122);
                break;
        }
    }
}
