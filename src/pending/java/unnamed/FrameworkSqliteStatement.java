/*
 * Adapts an Android SQLiteStatement to the SqlStatement interface, handing it to the base class as
 * well and forwarding execute, insert and update/delete calls straight to it.
 */
package unnamed;

import android.database.sqlite.SQLiteStatement;

public final class FrameworkSqliteStatement extends SqliteStatementBase implements SqlStatement {
   public final SQLiteStatement statement;

   public FrameworkSqliteStatement(SQLiteStatement statement) {
      super(statement);
      this.statement = statement;
   }

   @Override
   public final long executeInsert() {
      return this.statement.executeInsert();
   }

   @Override
   public final void execute() {
      this.statement.execute();
   }

   @Override
   public final int executeUpdateDelete() {
      return this.statement.executeUpdateDelete();
   }
}
