/*
 * Base for database open callbacks that fix a schema version and supply table creation and
 * dropping, lifecycle hooks around create, open and migration, and schema validation.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public abstract class SchemaOpenHelperCallback {
    /**
     * Fixed at construction and never changed here.
     */
    public final int version;

    public SchemaOpenHelperCallback(int version) {
        this.version = version;
    }

    public abstract void createAllTables(SqlDatabase db);

    public abstract void dropAllTables(SqlDatabase db);

    public abstract void onCreate(SqlDatabase db);

    public abstract void onOpen(SqlDatabase db);

    public abstract void onPostMigrate(SqlDatabase db);

    public abstract void onPreMigrate(SqlDatabase db);

    public abstract SchemaValidationResult onValidateSchema(SqlDatabase db);

    @DeprecatedApi
    public void validateMigration(@NotNull SqlDatabase db) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("validateMigration is deprecated");
        throw new UnsupportedOperationException(stringBuilder.toString());
    }
}
