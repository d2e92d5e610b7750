/*
 * Exposes one shared Room migration object per schema step from version 8 to 15, each built from a
 * variant number that SchemaMigration maps to its versions and SQL.
 */
package network;

public abstract class Migrations {
    public static final SchemaMigration MIGRATION_10_11 = new SchemaMigration(0);
    public static final SchemaMigration MIGRATION_11_12 = new SchemaMigration(1);
    public static final SchemaMigration MIGRATION_12_13 = new SchemaMigration(2);
    public static final SchemaMigration MIGRATION_13_14 = new SchemaMigration(3);
    public static final SchemaMigration MIGRATION_14_15 = new SchemaMigration(4);
    /**
     * Variants 5 and 6 cover the oldest steps, so variant numbers do not follow version order.
     */
    public static final SchemaMigration MIGRATION_8_9 = new SchemaMigration(5);
    public static final SchemaMigration MIGRATION_9_10 = new SchemaMigration(6);
}
