/*
 * Room insertion adapter for guide programmes that writes to one of two tables with the same
 * columns. Kind chooses both the table in the SQL and the entity type in bind. Room prepares the
 * statement from createQuery and calls bind once for each row.
 */
package app.database.impl;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brivetor.streamla.data.db.entity.EpgProgramEntity;
import com.brivetor.streamla.data.db.entity.EpgProgramStagingEntity;

/**
 * Inserts guide rows: kind 0 into epg_programs, any other kind into epg_programs_staging. An id of
 * 0 becomes NULL through nullif(?, 0), so SQLite assigns a new one.
 */
public final class EpgInsertAdapter extends EntityInsertionAdapter {
    /**
     * Kind must match the entities passed in: kind 0 casts them to EpgProgramEntity and any other
     * kind to EpgProgramStagingEntity. A mismatch throws ClassCastException.
     */
    public final int kind;

    public EpgInsertAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object obj) {
        if (this.kind == 0) {
            EpgProgramEntity program = (EpgProgramEntity) obj;
            bindRow(statement, program.getId(), program.getChannelId(), program.getTitle(), program.getDescription(),
                    program.getStartTime(), program.getEndTime(), program.getCategory());
        } else {
            EpgProgramStagingEntity program = (EpgProgramStagingEntity) obj;
            bindRow(statement, program.getId(), program.getChannelId(), program.getTitle(), program.getDescription(),
                    program.getStartTime(), program.getEndTime(), program.getCategory());
        }
    }

    /**
     * Shared binding for both entity types. Placeholders count from 1 and follow the column order
     * in createQuery.
     */
    private static void bindRow(SupportSQLiteStatement statement, long id, String channelId, String title,
            String description, long startTime, long endTime, String category) {
        statement.bindLong(1, id);
        statement.bindString(2, channelId);
        statement.bindString(3, title);
        // description and category are the only nullable values, and each gets an explicit
        // bindNull.
        if (description == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, description);
        }
        statement.bindLong(5, startTime);
        statement.bindLong(6, endTime);
        if (category == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, category);
        }
    }

    @Override
    public String createQuery() {
        String table = this.kind == 0 ? "epg_programs" : "epg_programs_staging";
        // INSERT OR REPLACE overwrites a conflicting row. An id of 5 replaces an existing
        // programme 5, while an id of 0 always gets a new row.
        return "INSERT OR REPLACE INTO `" + table + "` (`id`,`channelId`,`title`,`description`,`startTime`,`endTime`,`category`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
    }
}
