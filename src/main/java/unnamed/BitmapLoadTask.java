/*
 * Opens the URI through the ContentResolver and decodes it with BitmapFactory on AsyncTask's
 * worker thread, then hands the Bitmap, or null, to the callback on the UI thread.
 */
package unnamed;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;

import com.synelio.android.quickshortcut.asyntask.OnAsyncTaskFinished;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes the image at a content or file URI; the result is null when it can't be read.
 */
public class BitmapLoadTask extends AsyncTask<Void, Void, Bitmap> {
    public final ContentResolver resolver;
    public final Uri uri;
    public final OnAsyncTaskFinished callback;

    public BitmapLoadTask(ContentResolver resolver, Uri uri, OnAsyncTaskFinished callback) {
        this.resolver = resolver;
        this.uri = uri;
        this.callback = callback;
    }

    @Override
    protected Bitmap doInBackground(Void... voids) {
        // Try-with-resources closes the stream even when decoding fails.
        try (InputStream in = resolver.openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onPostExecute(Bitmap bitmap) {
        callback.onAsyncTaskFinished(bitmap);
    }
}
