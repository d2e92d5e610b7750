package androidx.media3.session;

import android.os.Bundle;

import androidx.media3.common.Bundleable;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

/**
 * One class backs notification id, bundle-decoding and listener callbacks; k picks the behavior
 * for the first two.
 */
public final class e_2 implements DefaultMediaNotificationProvider.NotificationIdProvider, Bundleable.Creator, ListenerSet.Event {
    public final int k;

    public e_2(int kind) {
        this.k = kind;
    }

    @Override // androidx.media3.common.Bundleable.Creator
    public final Bundleable fromBundle(Bundle bundle) {
        switch (this.k) {
            case 2:
                return LibraryResult.a(bundle);
            case 3:
                return LibraryResult.c(bundle);
            case 4:
                return LibraryResult.d(bundle);
            case 5:
                return LibraryResult.b(bundle);
            case 7:
                return MediaLibraryService.LibraryParams.a(bundle);
            case 8:
                return PlayerInfo.BundlingExclusions.a(bundle);
            case 9:
                return SessionCommand.a(bundle);
            case 10:
                return SessionCommands.a(bundle);
            case 11:
                return SessionResult.a(bundle);
            default:
                // Unlisted kinds, including 0, 1 and 6, decode a SessionToken.
                return SessionToken.b(bundle);
        }
    }

    @Override // androidx.media3.session.DefaultMediaNotificationProvider.NotificationIdProvider
    public final int getNotificationId(MediaSession mediaSession) {
        switch (this.k) {
            case 0:
                return DefaultMediaNotificationProvider.a(mediaSession);
            default:
                // Any kind other than 0 uses the Builder's id helper.
                return DefaultMediaNotificationProvider.Builder.b(mediaSession);
        }
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        ((Player.Listener) obj).onRenderedFirstFrame();
    }
}
