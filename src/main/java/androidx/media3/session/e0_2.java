package androidx.media3.session;

import android.os.RemoteException;

import androidx.media3.common.Player;

/**
 * Carries one pair of session and player command sets for either side of the connection: the
 * session's callback task or the controller's task.
 */
public final class e0_2 implements MediaControllerStub.ControllerTask, MediaSessionImpl.RemoteControllerTask {
    public final SessionCommands k;
    public final Player.Commands l;

    public e0_2(SessionCommands commands, Player.Commands playerCommands) {
        this.k = commands;
        this.l = playerCommands;
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public final void run(MediaSession.ControllerCb controllerCb, int i) throws RemoteException {
        MediaSessionImpl.c(this.k, this.l, controllerCb, i);
    }

    @Override // androidx.media3.session.MediaControllerStub.ControllerTask
    public final void run(MediaControllerImplBase mediaControllerImplBase) {
        MediaControllerStub.B(this.k, this.l, mediaControllerImplBase);
    }
}
