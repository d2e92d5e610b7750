/*
 * Download state for a finished file, holding its local path; equality and hash use only that
 * path.
 */
package app.download;

import app.graphics.M_2;

import androidx.media3.common.t_2;

public final class DownloadedState extends DownloadSnapshot {
    public final String localPath;

    public DownloadedState(String localPath) {
        this.localPath = localPath;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DownloadedState)) {
            return false;
        }
        return M_2.n0(this.localPath, ((DownloadedState) obj).localPath);
    }

    @Override
    public final int hashCode() {
        String localPath = this.localPath;
        // A null path is allowed and hashes to 0 instead of throwing.
        return localPath == null ? 0 : localPath.hashCode();
    }

    @Override
    public final String toString() {
        return t_2.q(new StringBuilder("Downloaded(localPath="), this.localPath, ")");
    }
}
