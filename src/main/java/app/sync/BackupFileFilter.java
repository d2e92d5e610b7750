/*
 * File filter that accepts a file when its name begins with the "algoplay-auto" prefix; every
 * variant applies that same name test.
 */
package app.sync;

import com.brivetor.streamla.data.repository.BackupRepository;

import java.io.File;
import java.io.FileFilter;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import text.StringUtils;

public final class BackupFileFilter implements FileFilter {
    public final int variant;

    public BackupFileFilter(int variant) {
        this.variant = variant;
    }

    @Override // java.io.FileFilter
    public final boolean accept(File file) {
        // Variant 0 and every other variant return the same prefix test; variant 0 also reads
        // BackupRepository.clearableTables first.
        switch (this.variant) {
            case 0:
                {
                    List list = BackupRepository.clearableTables;
                    String name = file.getName();
                    // File.getName returns a String for any File, so this check passes before the
                    // prefix test.
                    Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                    return StringUtils.startsWith(name, "algoplay-auto", false);
                }
            default:
                {
                    String name = file.getName();
                    Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                    return StringUtils.startsWith(name, "algoplay-auto", false);
                }
        }
    }
}
