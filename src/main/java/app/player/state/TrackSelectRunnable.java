/*
 * Applies a user's audio or subtitle choice to PlayerManager's player and remembers its language.
 * The choice is looked up by position in PlayerManager's audioTracks or textTracks list, and its
 * groupIndex then finds the matching group among the player's current tracks. A
 * TrackSelectionOverride is set for that one track, and after that the same list is rebuilt
 * through PlayerManager from the player's current tracks. A missing player or a lookup that misses
 * leaves everything as it was.
 */
package app.player.state;

import com.google.common.collect.ImmutableList;

import kotlin.collections.CollectionsKt;

import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;

import com.brivetor.streamla.player.PlayerManager;

import app.graphics.M_2;

import app.prefs.StreamlaPreferences;

import java.util.List;

public final class TrackSelectRunnable implements Runnable {
    /** 0 selects an audio track, any other value a subtitle track. */
    public final int kind;
    public final PlayerManager playerManager;
    /**
     * Position in audioTracks or textTracks; for subtitles, a negative value means off.
     */
    public final int trackIndex;

    public TrackSelectRunnable(PlayerManager playerManager, int trackIndex, int kind) {
        this.kind = kind;
        this.playerManager = playerManager;
        this.trackIndex = trackIndex;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        int trackIndex = this.trackIndex;
        PlayerManager playerManager = this.playerManager;
        switch (kind) {
            case 0:
                androidx.media3.common.Player exoPlayer2 = playerManager.player;
                if (exoPlayer2 != null) {
                    // getOrNull turns an index out of range into a quiet no-op. The stored
                    // groupIndex is checked the same way against the groups reported now, which
                    // may have changed since the list was built.
                    AudioTrackInfo audioTrackInfo = (AudioTrackInfo) CollectionsKt.getOrNull((List) playerManager.audioTracks.getValue(), trackIndex);
                    if (audioTrackInfo != null) {
                        ImmutableList groups = exoPlayer2.getCurrentTracks().getGroups();
                        M_2.s0(groups, "getGroups(...)");
                        Tracks.Group group = (Tracks.Group) CollectionsKt.getOrNull(groups, audioTrackInfo.groupIndex);
                        if (group != null) {
                            TrackSelectionParameters.Builder builderBuildUpon = exoPlayer2.getTrackSelectionParameters().buildUpon();
                            // Track type 1 is enabled again in case it was turned off. The
                            // override then replaces any earlier override of that type with this
                            // single track.
                            builderBuildUpon.setTrackTypeDisabled(1, false);
                            builderBuildUpon.setOverrideForType(new TrackSelectionOverride(group.getMediaTrackGroup(), audioTrackInfo.trackInGroup));
                            M_2.s0(builderBuildUpon, "setOverrideForType(...)");
                            String str = audioTrackInfo.language;
                            // "und", the code for an undetermined language, is never stored. Any
                            // other language becomes the preferred audio language, is saved under
                            // preferred_audio_language and is pushed to
                            // preferredAudioLanguageState.
                            if (!M_2.n0(str, "und")) {
                                builderBuildUpon.setPreferredAudioLanguage(str);
                                StreamlaPreferences streamlaPreferences = playerManager.appPreferences;
                                streamlaPreferences.prefs.edit().putString("preferred_audio_language", str).apply();
                                streamlaPreferences.preferredAudioLanguageState.setValue(str);
                            }
                            // The new parameters go to the player before updateAudioTracks reads
                            // the current tracks.
                            exoPlayer2.setTrackSelectionParameters(builderBuildUpon.build());
                            Tracks currentTracks = exoPlayer2.getCurrentTracks();
                            M_2.s0(currentTracks, "getCurrentTracks(...)");
                            PlayerManager.updateAudioTracks(playerManager, currentTracks);
                            break;
                        }
                    }
                }
                break;
            default:
                androidx.media3.common.Player exoPlayer3 = playerManager.player;
                if (exoPlayer3 != null) {
                    TrackSelectionParameters.Builder builderBuildUpon2 = exoPlayer3.getTrackSelectionParameters().buildUpon();
                    M_2.s0(builderBuildUpon2, "buildUpon(...)");
                    StreamlaPreferences streamlaPreferences2 = playerManager.appPreferences;
                    // Subtitles turned off also clear the saved subtitle language preference.
                    if (trackIndex < 0) {
                        // A negative index turns subtitles off
                        builderBuildUpon2.setTrackTypeDisabled(3, true);
                        exoPlayer3.setTrackSelectionParameters(builderBuildUpon2.build());
                        streamlaPreferences2.setPreferredSubtitleLanguage(null);
                        Tracks currentTracks = exoPlayer3.getCurrentTracks();
                        M_2.s0(currentTracks, "getCurrentTracks(...)");
                        PlayerManager.updateSubtitleTracks(playerManager, currentTracks);
                    } else {
                        // Same lookup as in the audio branch. A miss leaves subtitles as they
                        // were, including a disabled state.
                        SubtitleTrack subtitleTrack = (SubtitleTrack) CollectionsKt.getOrNull((List) playerManager.textTracks.getValue(), trackIndex);
                        if (subtitleTrack != null) {
                            ImmutableList groups2 = exoPlayer3.getCurrentTracks().getGroups();
                            M_2.s0(groups2, "getGroups(...)");
                            Tracks.Group group2 = (Tracks.Group) CollectionsKt.getOrNull(groups2, subtitleTrack.groupIndex);
                            if (group2 != null) {
                                // Type 3 is enabled again, undoing the off switch above, before
                                // the override picks the one subtitle track.
                                builderBuildUpon2.setTrackTypeDisabled(3, false);
                                builderBuildUpon2.setOverrideForType(new TrackSelectionOverride(group2.getMediaTrackGroup(), subtitleTrack.trackInGroup));
                                String str2 = subtitleTrack.language;
                                // As with audio, "und" is not remembered; any other language
                                // becomes the preferred text language and the saved subtitle
                                // preference.
                                if (!M_2.n0(str2, "und")) {
                                    builderBuildUpon2.setPreferredTextLanguage(str2);
                                    streamlaPreferences2.setPreferredSubtitleLanguage(str2);
                                }
                                // Parameters are applied first, then the subtitle list is rebuilt
                                // from the player's current tracks.
                                exoPlayer3.setTrackSelectionParameters(builderBuildUpon2.build());
                                Tracks currentTracks2 = exoPlayer3.getCurrentTracks();
                                M_2.s0(currentTracks2, "getCurrentTracks(...)");
                                PlayerManager.updateSubtitleTracks(playerManager, currentTracks2);
                                break;
                            }
                        }
                    }
                }
                break;
        }
    }
}
