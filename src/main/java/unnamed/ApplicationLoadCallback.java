package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.synelio.android.quickshortcut.asyntask.OnAsyncTaskFinished;

/**
 * Receives a row's icon-pack lookup. It is given the adapter and no row, so it cannot put the icon
 * on a row, and it must not re-bind the list: every bind starts the lookup again. The pack icon is
 * applied when the app is picked.
 */
public class ApplicationLoadCallback implements OnAsyncTaskFinished {

    public ApplicationLoadCallback(RecyclerView.Adapter adapter) {
    }

    @Override
    public void onAsyncTaskFinished(Object result) {
    }
}
