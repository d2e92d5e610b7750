/*
 * Two static helpers with no shared state: one turns a JSON body into a Release, the other
 * compares a dotted version with INSTALLED_VERSION numerically, part by part.
 */
package common;

import app.update.Release;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the update server's latest.json and tells whether its version is newer than this build.
 */
public final class FileListView {
    /** The version of this build, as the settings screen shows it. */
    private static final String INSTALLED_VERSION = "2.10.366";

    private FileListView() {
    }

    /** The release that latest.json describes: version, url, size and sha256. */
    public static Release parseUpdateInfo(String body) throws JSONException {
        JSONObject json = new JSONObject(body);
        // version, url and sha256 are required, and getString throws JSONException when one is
        // missing; only size falls back to 0.
        return new Release(json.optLong("size", 0L), json.getString("version"), json.getString("url"), json.getString("sha256"));
    }

    /**
     * True when [version] is a dotted number newer than this build; a missing part counts as 0,
     * and anything that is not a number is never offered.
     */
    public static boolean isVersionValid(String version) {
        String[] offered = version.trim().split("\\.");
        String[] installed = INSTALLED_VERSION.split("\\.");
        // Stops at the first part that differs: 2.11 beats 2.10.366 at the second part, while
        // 2.10.4 loses to it at the third because 4 < 366.
        for (int i = 0; i < Math.max(offered.length, installed.length); i++) {
            int part;
            try {
                part = i < offered.length ? Integer.parseInt(offered[i]) : 0;
            } catch (NumberFormatException e) {
                return false;
            }
            int current = i < installed.length ? Integer.parseInt(installed[i]) : 0;
            if (part != current) {
                return part > current;
            }
        }
        return false;
    }
}
