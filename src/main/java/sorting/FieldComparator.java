/*
 * Both arguments are cast to File, so anything else throws; kind 4 compares lastModified times
 * reversed, and every other kind compares names through String.CASE_INSENSITIVE_ORDER.
 */
package sorting;

import java.io.File;
import java.util.Comparator;

/**
 * The file orderings of the settings screen, picked by kind: 4 puts the newest crash report
 * first, 18 and 19 sort folders and files of the file browser by name, ignoring case.
 */
public final class FieldComparator implements Comparator<Object> {
    public final int kind;

    public FieldComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        File a = (File) first;
        File b = (File) second;
        switch (this.kind) {
            case 4:
                // b before a reverses the order: a modified at 200 and b at 100 gives -1, so a
                // comes first.
                return Long.compare(b.lastModified(), a.lastModified());
            default:
                return String.CASE_INSENSITIVE_ORDER.compare(a.getName(), b.getName());
        }
    }
}
