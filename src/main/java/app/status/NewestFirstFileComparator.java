/*
 * Orders files newest first by last-modified time. A file stamped 200 sorts before one stamped
 * 100, and equal stamps return 0.
 */
package app.status;

import java.io.File;
import java.util.Comparator;

public class NewestFirstFileComparator implements Comparator<File> {
    @Override
    public int compare(File first, File second) {
        if (first.lastModified() > second.lastModified()) {
            return -1;
        }
        return first.lastModified() < second.lastModified() ? 1 : 0;
    }
}
