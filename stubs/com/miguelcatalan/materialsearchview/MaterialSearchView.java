// Replacement for MaterialSearchView (not served): a search box that opens from a menu item, over
// the toolbar, and reports typed text, submits and opening/closing to its listeners.
package com.miguelcatalan.materialsearchview;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

public class MaterialSearchView extends FrameLayout {

    private final EditText searchText;
    private OnQueryTextListener queryTextListener;
    private SearchViewListener searchViewListener;

    public MaterialSearchView(Context context) {
        this(context, null);
    }

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The search box here is only a bare EditText, with no back or clear button and no
        // suggestion list, unlike the library's layout.
        searchText = new EditText(context);
        searchText.setHint(android.R.string.search_go);
        searchText.setSingleLine(true);
        searchText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchText.setBackgroundColor(Color.WHITE);
        searchText.setTextColor(Color.BLACK);
        searchText.setMinHeight((int) (56 * getResources().getDisplayMetrics().density));
        searchText.setVisibility(GONE);
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (queryTextListener != null) {
                    queryTextListener.onQueryTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Submits even empty text, ignores what onQueryTextSubmit returns and leaves the box open,
        // unlike the library, which submits only non-blank text and closes and clears the box when
        // the listener returns false.
        searchText.setOnEditorActionListener((view, actionId, event) -> {
            if (queryTextListener != null) {
                queryTextListener.onQueryTextSubmit(searchText.getText().toString());
            }
            keyboard().hideSoftInputFromWindow(searchText.getWindowToken(), 0);
            return true;
        });
        addView(searchText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Clicking item opens the search box. */
    public void setMenuItem(MenuItem item) {
        item.setOnMenuItemClickListener(menuItem -> {
            showSearch();
            return true;
        });
    }

    public boolean isSearchOpen() {
        return searchText.getVisibility() == VISIBLE;
    }

    public void showSearch() {
        if (isSearchOpen()) {
            return;
        }
        searchText.setVisibility(VISIBLE);
        searchText.requestFocus();
        keyboard().showSoftInput(searchText, 0);
        if (searchViewListener != null) {
            searchViewListener.onSearchViewShown();
        }
    }

    /** Clears the text and hides the search box. */
    public void closeSearch() {
        if (!isSearchOpen()) {
            return;
        }
        searchText.setText(null);
        keyboard().hideSoftInputFromWindow(searchText.getWindowToken(), 0);
        searchText.setVisibility(GONE);
        if (searchViewListener != null) {
            searchViewListener.onSearchViewClosed();
        }
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        this.queryTextListener = listener;
    }

    public void setOnSearchViewListener(SearchViewListener listener) {
        this.searchViewListener = listener;
    }

    private InputMethodManager keyboard() {
        return (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public interface OnQueryTextListener {

        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    public interface SearchViewListener {

        void onSearchViewShown();

        void onSearchViewClosed();
    }
}
