package unnamed;

import androidx.documentfile.provider.DocumentFile;

/**
 * One document of the browsed folder, as FileAdapter shows it.
 */
public class FileEntry {
    public String name;
    public boolean isDirectory;
    public long lastModified;
    public String mimeType;
    public DocumentFile document;
}
