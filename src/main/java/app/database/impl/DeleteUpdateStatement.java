package app.database.impl;

/**
 * Fixed update and delete statements for channels and series_covers, chosen by kind; any kind
 * other than 0 or 1 gives the series_covers delete.
 */
public final class DeleteUpdateStatement extends androidx.room.N_2 {
    public final int kind;
    public final Object owner;

    public DeleteUpdateStatement(Object obj, androidx.room.D_2 database, int i) {
        super(database);
        this.kind = i;
        this.owner = obj;
    }

    @Override // androidx.room.N_2
    public String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM channels WHERE playlistId = ?";
            case 1:
                // Bind order is addedOrder first, then playlistId, then tvgId.
                return "UPDATE channels SET addedOrder = ? WHERE playlistId = ? AND tvgId = ?";
            default:
                return "DELETE FROM series_covers WHERE playlistId = ?";
        }
    }
}
