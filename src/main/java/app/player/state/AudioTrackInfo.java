/*
 * Immutable value describing one audio track that can be offered to the user. It records where the
 * track sits: a flat index, its group, and its position inside that group. It also holds the
 * track's language, its label and whether it is currently selected. Equality, hashing and text
 * form cover all six fields.
 */
package app.player.state;

import kotlin.jvm.internal.Intrinsics;

public final class AudioTrackInfo {
    public final String label;
    public final String language;
    public final int groupIndex;
    public final int index;
    public final boolean isSelected;
    public final int trackInGroup;

    public AudioTrackInfo(int index, int groupIndex, int trackInGroup, String language, String label, boolean isSelected) {
        this.index = index;
        this.groupIndex = groupIndex;
        this.trackInGroup = trackInGroup;
        this.language = language;
        this.label = label;
        this.isSelected = isSelected;
    }

    /**
     * Two tracks are equal only when all six fields match, including isSelected. A track therefore
     * stops equalling its earlier copy once selection changes. Language and label may both be
     * null; two nulls count as equal.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AudioTrackInfo)) return false;
        AudioTrackInfo audioTrackInfo = (AudioTrackInfo) o;
        if (this.index != audioTrackInfo.index) return false;
        if (this.groupIndex != audioTrackInfo.groupIndex) return false;
        if (this.trackInGroup != audioTrackInfo.trackInGroup) return false;
        if (!Intrinsics.areEqual(language, audioTrackInfo.language)) return false;
        if (!Intrinsics.areEqual(label, audioTrackInfo.label)) return false;
        return isSelected == audioTrackInfo.isSelected;
    }

    @Override
    public final int hashCode() {
        // The three ints are folded in with multiplier 31, in the order index, groupIndex,
        // trackInGroup, before language is mixed in.
        int m = A.e_2.q(language, ((((index * 31) + groupIndex) * 31) + trackInGroup) * 31, 31);
        // The boolean adds 1231 when selected and 1237 when not, so selection alone changes the
        // hash.
        return A.e_2.q(label, m, 31) + (isSelected ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        // The text form starts with "AudioTrack(", not the class name.
        StringBuilder sb = new StringBuilder("AudioTrack(index=");
        sb.append(index);
        sb.append(", groupIndex=");
        sb.append(groupIndex);
        sb.append(", trackInGroup=");
        sb.append(trackInGroup);
        sb.append(", language=");
        sb.append(language);
        sb.append(", label=");
        sb.append(label);
        sb.append(", isSelected=");
        sb.append(isSelected);
        sb.append(")");
        return sb.toString();
    }
}
