/*
 * Supplies the SQL for one of five shared statements on user_profiles, chosen by variant; callers
 * then acquire, bind and execute the statement.
 */
package app.database.impl;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

// Update and delete statements on user_profiles; variant selects the SQL
public final class UserProfileStatement extends SharedSQLiteStatement {
    public final int variant;

    public UserProfileStatement(RoomDatabase database, int variant) {
        super(database);
        this.variant = variant;
    }

    @Override
    public final String createQuery() {
        // Variants 0 and 1 take the new value at index 1 and the id at index 2. Variant 3 has no
        // placeholders, so nothing needs binding. Any variant above 3 or below 0 sets one profile
        // active by id.
        switch (variant) {
            case 0:
                return "UPDATE user_profiles SET name = ? WHERE id = ?";
            case 1:
                return "UPDATE user_profiles SET pinCode = ? WHERE id = ?";
            case 2:
                return "DELETE FROM user_profiles WHERE id = ?";
            case 3:
                return "UPDATE user_profiles SET isActive = 0";
            default:
                return "UPDATE user_profiles SET isActive = 1 WHERE id = ?";
        }
    }
}
