/*
 * Compound view that inflates a list screen with a toolbar, a RecyclerView, an empty-state view
 * and a search view, and offers helpers to set them up. The constructor inflates the layout, reads
 * the ListPreview styled attributes and passes them to setAttrsToView before recycling them.
 * setSearchView ties a Filter to the search box and switches between the list and the empty view
 * by the filtered count; updateVisibility does the same from the adapter's item count.
 * finishActivity and setToolbarTitle cast the context, so the view must sit in an Activity, and in
 * a BaseActivity for the title.
 */
package com.synelio.android.quickshortcut.Common;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Filter;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.synelio.android.quickshortcut.R;

import unnamed.BaseActivity;
import unnamed.ScrollListener;
import unnamed.ShortcutUtils;

public class ListPreview extends RelativeLayout {
    public Context context;
    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public RelativeLayout emptyView;
    public MaterialSearchView searchView;

    @SuppressWarnings("FieldCanBeLocal")
    public AttributeSet attrs;


    public ListPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attrs = attrs;
        inflate(context, R.layout.preview_list, this);

        TypedArray a = this.context.obtainStyledAttributes(this.attrs, R.styleable.ListPreview, 0, 0);

        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.rv_list);
        emptyView = findViewById(R.id.empty_view);
        searchView = findViewById(R.id.search_view);

        // Starts with the list shown and the empty view hidden, before any adapter exists.
        emptyView.setVisibility(GONE);
        recyclerView.setVisibility(VISIBLE);

        setAttrsToView(a);
        a.recycle();

        recyclerView.setOnScrollChangeListener(new ScrollListener(this));
    }

    /**
     * With no adapter set, the list and search view are shown and the empty view keeps its state.
     * With an adapter holding zero items, the empty view replaces the search view.
     */
    public void updateVisibility(){
        recyclerView.setVisibility(VISIBLE);
        searchView.setVisibility(VISIBLE);
        if (recyclerView.getAdapter() != null) {
            if (recyclerView.getAdapter().getItemCount() == 0) {
                emptyView.setVisibility(VISIBLE);
                searchView.setVisibility(GONE);
            } else {
                emptyView.setVisibility(GONE);
            }
        }
    }
    /**
     * Empty in this class. The array is recycled right after this returns, so an override must
     * read its values here and not keep the array.
     */
    public void setAttrsToView(TypedArray a) {
    }
    public void hideAll() {
        recyclerView.setVisibility(GONE);
        emptyView.setVisibility(GONE);
        searchView.setVisibility(GONE);
    }

    public void finishActivity() {
        ((Activity) context).finish();
    }

    public void setGridLayoutManager(int spanCount) {
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
    }

    public void setRecyclerViewPadding(int padding) {
        // Converts dp to pixels by screen density, truncating the result: 8 at density 2.625 gives
        // 21.
        padding = (int) (padding * ShortcutUtils.getDensity(getContext()));
        recyclerView.setPadding(padding, padding, padding, padding);
    }

    public void setSearchView(Filter filter) {
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String text) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                // The count arrives once filtering has run. Any match hides the empty view and
                // scrolls to the top so the first match is visible; zero matches show the empty
                // view.
                filter.filter(text, count -> {
                    if (count > 0) {
                        emptyView.setVisibility(GONE);
                        recyclerView.scrollToPosition(0);
                    } else
                        emptyView.setVisibility(VISIBLE);
                });
                return false;
            }
        });
        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {

            @Override
            public void onSearchViewShown() {
            }

            @Override
            public void onSearchViewClosed() {
                // Re-runs the filter with an empty query when search closes. No count callback is
                // passed, so the empty view keeps its last state.
                filter.filter("");
            }
        });

    }

    public void setToolbarIcon(int id) {
        toolbar.setNavigationIcon(id);
    }

    public void setToolbarTitle(String title) {
        // getSupportActionBar is null when the activity has no action bar, and the title is then
        // left unchanged.
        ActionBar actionBar = ((BaseActivity) context).getSupportActionBar();
        if (actionBar != null)
            actionBar.setTitle(title);
    }

}
