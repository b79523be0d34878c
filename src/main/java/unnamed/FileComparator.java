/*
 * Orders FileEntry rows for the file list; one stateless INSTANCE serves every sort.
 */
package unnamed;

import java.util.Comparator;

/**
 * Folders first, then by name, ignoring case.
 */
public class FileComparator implements Comparator<FileEntry> {

    public static final FileComparator INSTANCE = new FileComparator();

    @Override
    public int compare(FileEntry a, FileEntry b) {
        if (a.isDirectory != b.isDirectory)
            return a.isDirectory ? -1 : 1;
        // Within one kind, "b.txt" and "A.txt" sort as A.txt then b.txt.
        return a.name.compareToIgnoreCase(b.name);
    }
}
