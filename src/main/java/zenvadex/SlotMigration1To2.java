/*
 * Moves the Slot database from schema version 1 to 2 by executing one SQL statement, held in
 * migrationSql. The static initializer decodes that statement when the class loads, before Room
 * can call migrate during the upgrade.
 */
package zenvadex;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class SlotMigration1To2 extends Migration {

   static String migrationSql;


   @Override
   public final void migrate(SupportSQLiteDatabase database) {
      database.execSQL(migrationSql);
   }
   public static void initMigrationSql(boolean repeat) {
      if(repeat) {
         initMigrationSql(false);
      }

      String encoded = "";
      String decoded = ZenvaDexStore.decodeString(encoded);
      migrationSql = decoded;
   }

   static {
      ZenvaDexStore.stateCounter = 3166;
      initMigrationSql(false);
   }

   /**
    * The pair (1, 2) tells Room which version step this migration covers.
    */
   public SlotMigration1To2() {
      super(1, 2);
   }
}
