package app.database.impl;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Kind 0 deletes channels of one playlist by tvg id; any other kind runs the playlist update
 * statement with a string value.
 */
public final class DeleteChannelsCallable implements Callable {
    public final int kind;
    public final long playlistId;
    public final Object owner;
    public final Object values;

    public DeleteChannelsCallable(int i, long j, Object obj, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.values = obj2;
        this.playlistId = j;
    }

    public final y2.o_2 execute() {
        y2.o_2 unit = y2.o_2.a;
        switch (this.kind) {
            case 0:
                StringBuilder sbNewBuilderWith = r.a_2.p("DELETE FROM channels WHERE playlistId = ? AND tvgId IN (");
                // Appends one placeholder per tvg id; an empty list leaves "IN ()", which SQLite
                // treats as matching no rows.
                H.b_2.z0(sbNewBuilderWith, ((List) this.values).size());
                String string = sbNewBuilderWith.append(")").toString();
                ChannelDao_Impl channelDao_Impl = (ChannelDao_Impl) this.owner;
                // index 1 is the playlist id, the tvg ids follow from index 2
                int i2 = 2;
                // The IN list length varies, so the statement is compiled on each call instead of
                // coming from a shared pool.
                x1.j_2 compiledStatement = channelDao_Impl.database.compileStatement(string);
                compiledStatement.J(1, this.playlistId);
                Iterator it = ((List) this.values).iterator();
                while (it.hasNext()) {
                    compiledStatement.i(i2, (String) it.next());
                    i2++;
                }
                androidx.room.D_2 database = channelDao_Impl.database;
                database.beginTransaction();
                try {
                    compiledStatement.m();
                    ((ChannelDao_Impl) this.owner).database.setTransactionSuccessful();
                    return unit;
                } finally {
                    database.endTransaction();
                }
            default:
                PlaylistDaoImpl playlistDaoImpl = (PlaylistDaoImpl) this.owner;
                androidx.room.N_2 acquiredFrom = playlistDaoImpl.updateStatement;
                androidx.room.N_2 releasedTo = playlistDaoImpl.updateStatement;
                x1.j_2 acquiredStatement = acquiredFrom.acquire();
                String str = (String) this.values;
                // The same string fills the first two placeholders and the playlist id goes third.
                acquiredStatement.i(1, str);
                acquiredStatement.i(2, str);
                acquiredStatement.J(3, this.playlistId);
                try {
                    ((PlaylistDaoImpl) this.owner).database.beginTransaction();
                    try {
                        acquiredStatement.m();
                        ((PlaylistDaoImpl) this.owner).database.setTransactionSuccessful();
                        return unit;
                    } finally {
                        ((PlaylistDaoImpl) this.owner).database.endTransaction();
                    }
                } finally {
                    // Releases the pooled statement after the transaction ends, whether it
                    // committed or not.
                    releasedTo.release(acquiredStatement);
                }
        }
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        int i = this.kind;
        y2.o_2 unit = y2.o_2.a;
        switch (i) {
            case 0:
                execute();
                return unit;
            default:
                execute();
                return unit;
        }
    }
}
