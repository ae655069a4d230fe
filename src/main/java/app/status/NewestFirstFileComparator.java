package app.status;

import java.io.File;
import java.util.Comparator;

public class NewestFirstFileComparator implements Comparator {
    public NewestFirstFileComparator(StatusSaverFragment fragment) {
    }

    /**
     * The newer lastModified sorts first: times 2000 and 1000 give -1, and equal times give 0.
     */
    @Override
    public int compare(Object first, Object second) {
        if (((File) first).lastModified() > ((File) second).lastModified()) {
            return -1;
        }
        return ((File) first).lastModified() < ((File) second).lastModified() ? 1 : 0;
    }
}
