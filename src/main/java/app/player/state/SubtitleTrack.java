/*
 * Value describing one subtitle track offered to the user. TrackSelectRunnable finds an entry by
 * its position in PlayerManager's textTracks list. It then uses groupIndex to pick one of the
 * player's current track groups and trackInGroup to pick the track within it for a selection
 * override.
 */
package app.player.state;

import app.graphics.M_2;

public final class SubtitleTrack {
    public final int groupIndex;
    public final int index;
    public final String label;
    public final String language;
    public final boolean selected;
    public final int trackInGroup;

    public SubtitleTrack(int index, int groupIndex, int trackInGroup, String language, String label, boolean selected) {
        this.index = index;
        this.groupIndex = groupIndex;
        this.trackInGroup = trackInGroup;
        this.language = language;
        this.label = label;
        this.selected = selected;
    }

    /**
     * Equality covers all six fields, selection included, so the same track with a changed
     * selection compares unequal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SubtitleTrack)) {
            return false;
        }
        SubtitleTrack subtitleTrack = (SubtitleTrack) obj;
        return this.index == subtitleTrack.index && this.groupIndex == subtitleTrack.groupIndex && this.trackInGroup == subtitleTrack.trackInGroup && M_2.n0(this.language, subtitleTrack.language) && M_2.n0(this.label, subtitleTrack.label) && this.selected == subtitleTrack.selected;
    }

    /**
     * Combines the fields with the usual multiply-by-31 scheme; 1231 and 1237 are the standard
     * Boolean hash codes for selected.
     */
    @Override
    public final int hashCode() {
        return A.e_2.q(this.label, A.e_2.q(this.language, ((((this.index * 31) + this.groupIndex) * 31) + this.trackInGroup) * 31, 31), 31) + (this.selected ? 1231 : 1237);
    }

    /**
     * The selected field is printed under the name isSelected.
     */
    @Override
    public final String toString() {
        return "SubtitleTrack(index=" + this.index + ", groupIndex=" + this.groupIndex + ", trackInGroup=" + this.trackInGroup + ", language=" + this.language + ", label="
                + this.label + ", isSelected=" + this.selected + ")";
    }
}
