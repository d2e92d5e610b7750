package androidx.media3.session;

import android.os.Bundle;
import android.os.RemoteException;

import androidx.media3.common.Bundleable;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

import java.util.List;

/**
 * One class backs many stateless callbacks; k picks the behavior inside each interface method, and
 * only the kinds listed there are meaningful.
 */
public final class d_2 implements Bundleable.Creator, ListenerSet.Event, MediaControllerStub.ControllerTask, MediaSessionImpl.RemoteControllerTask, Consumer, MediaSessionStub.MediaItemsWithStartPositionPlayerTask, MediaSessionStub.MediaItemPlayerTask, H1.f_2 {
    public final int k;

    public d_2(int kind) {
        this.k = kind;
    }

    @Override // androidx.media3.common.util.Consumer
    public void accept(Object obj) {
        PlayerWrapper playerWrapper = (PlayerWrapper) obj;
        // The player cast happens before the switch, so a non-PlayerWrapper argument fails for
        // every kind.
        switch (this.k) {
            case 6:
                MediaSessionStub.g0(playerWrapper);
                return;
            case 7:
                MediaSessionStub.u0(playerWrapper);
                return;
            case 9:
                playerWrapper.pause();
                return;
            case 10:
                playerWrapper.seekToNextMediaItem();
                return;
            case 11:
                MediaSessionStub.Y(playerWrapper);
                return;
            case 12:
                playerWrapper.seekBack();
                return;
            case 14:
                playerWrapper.seekToPrevious();
                return;
            case 15:
                playerWrapper.seekToPreviousMediaItem();
                return;
            case 17:
                playerWrapper.seekForward();
                return;
            case 18:
                playerWrapper.seekToNext();
                return;
            case 21:
                playerWrapper.stop();
                return;
            case 22:
                playerWrapper.prepare();
                return;
            default:
                // Kinds not listed above, such as 8, 13 or 16, all clear the media items, so an
                // unmatched kind here removes the playlist.
                playerWrapper.clearMediaItems();
                return;
        }
    }

    @Override // H1.f_2
    public Object apply(Object obj) {
        // Ignores k; every instance converts a MediaItem to a Bundle that includes its local
        // configuration.
        return ((MediaItem) obj).toBundleIncludeLocalConfiguration();
    }

    @Override // androidx.media3.common.Bundleable.Creator
    public Bundleable fromBundle(Bundle bundle) {
        switch (this.k) {
            case 0:
                return ConnectionRequest.a(bundle);
            case 1:
                return ConnectionState.a(bundle);
            case 25:
                return PlayerInfo.a(bundle);
            case 26:
                return SessionPositionInfo.a(bundle);
            case 27:
                return SessionTokenImplBase.a(bundle);
            case 28:
                return SessionTokenImplLegacy.a(bundle);
            default:
                // Unlisted kinds decode a CommandButton, so a wrong kind yields the wrong type and
                // not an error.
                return CommandButton.a(bundle);
        }
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object obj) {
        // Ignores k; every instance used as a ListenerSet event calls the same helper.
        MediaControllerImplBase.z((Player.Listener) obj);
    }

    @Override // androidx.media3.session.MediaControllerStub.ControllerTask
    public void run(MediaControllerImplBase mediaControllerImplBase) {
        switch (this.k) {
            case 3:
                mediaControllerImplBase.onRenderedFirstFrame();
                return;
            default:
                // Every kind except 3 runs this helper.
                MediaControllerStub.D(mediaControllerImplBase);
                return;
        }
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public void run(MediaSession.ControllerCb controllerCb, int i) throws RemoteException {
        // Ignores k and forwards the given int to onRenderedFirstFrame on the callback.
        controllerCb.onRenderedFirstFrame(i);
    }

    @Override
    public void run(PlayerWrapper playerWrapper, MediaSession.ControllerInfo controllerInfo, List list) {
        switch (this.k) {
            case 19:
                MediaSessionStub.R(playerWrapper, controllerInfo, list);
                return;
            default:
                // Any kind other than 19 runs E0.
                MediaSessionStub.E0(playerWrapper, controllerInfo, list);
                return;
        }
    }

    @Override
    public void run(PlayerWrapper playerWrapper, MediaSession.MediaItemsWithStartPosition mediaItemsWithStartPosition) {
        MediaUtils.setMediaItemsWithStartIndexAndPosition(playerWrapper, mediaItemsWithStartPosition);
    }
}
