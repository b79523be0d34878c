/*
 * Builds one page fragment per shown feed item and passes it only the item's index. Each page
 * reads its AdItem from AdHolder.items when its view is created.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bumptech.glide.Glide;
import com.synelio.android.quickshortcut.R;

/**
 * Pages of the first four feed apps (the grid shows the rest); a tap opens the app's store listing.
 */
public class AdPagerAdapter extends FragmentStatePagerAdapter {

    public AdPagerAdapter(FragmentManager fragmentManager) {
        // With this behaviour only the current page reaches the resumed state, and its neighbours
        // stop at started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public int getCount() {
        // Capped at four: six feed items give four pages, two give two.
        return Math.min(4, AdHolder.items.size());
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        // The index goes into the arguments rather than a field, so a page that the
        // FragmentManager recreates from saved state still knows its item.
        args.putInt("position", position);
        AdPageFragment page = new AdPageFragment();
        page.setArguments(args);
        return page;
    }

    public static class AdPageFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The index must still be valid in AdHolder.items when the view is built.
            final AdItem item = AdHolder.items.get(requireArguments().getInt("position"));
            View page = inflater.inflate(R.layout.list_icon, container, false);
            ((TextView) page.findViewById(R.id.app_name)).setText(item.name);
            // Glide.with(this) ties the icon load to the page's lifecycle.
            Glide.with(this).load(item.icon).into((ImageView) page.findViewById(R.id.app_icon));
            page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.storeLink())));
                }
            });
            return page;
        }
    }
}
