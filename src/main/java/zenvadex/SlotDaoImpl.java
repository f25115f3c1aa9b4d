/*
 * Holds the Room database and the five statement helpers that the slot task classes reach through
 * their owner field. The constructor builds each helper from this DAO and the same database, so
 * every helper works against one connection source.
 */
package zenvadex;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import com.netflix.nfgsdk.internal.zenvadex.db.ZenvaDexDatabase;

public final class SlotDaoImpl implements ZenvaDexDao {
  public SlotDaoImpl(final ZenvaDexDatabase __db) {
    this.database = __db;
    // Each helper receives this instance and the database; the tasks use database for transactions
    // and queries and acquire or release the shared statements.
    this.insertAdapter = new SlotInsertAdapter(this, __db);
    this.clearStatement = new SlotStatementA(this, __db);
    this.updateStatement = new SlotStatementB(this, __db);
    this.deleteStatement = new SlotStatementC(this, __db);
    this.touchStatement = new SlotStatementD(this, __db);
  }

  public final RoomDatabase database;

  public final EntityInsertionAdapter insertAdapter;

  public final SharedSQLiteStatement clearStatement;

  public final SharedSQLiteStatement updateStatement;

  public final SharedSQLiteStatement deleteStatement;

  public final SharedSQLiteStatement touchStatement;
}
