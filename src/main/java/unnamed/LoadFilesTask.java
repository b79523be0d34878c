/*
 * On an AsyncTask, doInBackground copies the document's name, directory flag, modified time and
 * MIME type into a new FileEntry. onPostExecute then gives that entry to the listener on the UI
 * thread.
 */
package unnamed;

import android.os.AsyncTask;

import androidx.documentfile.provider.DocumentFile;

import com.synelio.android.quickshortcut.asyntask.OnAsyncTaskFinished;

/**
 * Reads one document's name, kind, date and type off the UI thread; the result is a FileEntry.
 */
public class LoadFilesTask extends AsyncTask<Void, Void, FileEntry> {

    public final DocumentFile document;
    public final OnAsyncTaskFinished listener;

    public LoadFilesTask(DocumentFile document, OnAsyncTaskFinished listener) {
        this.document = document;
        this.listener = listener;
    }

    @Override
    protected FileEntry doInBackground(Void... voids) {
        FileEntry entry = new FileEntry();
        entry.document = document;
        entry.name = document.getName();
        entry.isDirectory = document.isDirectory();
        // DocumentFile.lastModified gives 0 when the time is unknown, and getName and getType can
        // give null, so FileEntry users must allow for these values.
        entry.lastModified = document.lastModified();
        entry.mimeType = document.getType();
        return entry;
    }

    @Override
    protected void onPostExecute(FileEntry entry) {
        listener.onAsyncTaskFinished(entry);
    }
}
