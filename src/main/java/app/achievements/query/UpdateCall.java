/*
 * UpdateCall runs one update through the DAO's shared statement inside a transaction and returns
 * Unit. decodeString turns the stored strings that other classes load into usable text.
 */
package app.achievements.query;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

class UpdateCall implements Callable<Unit> {
    final AchievementDaoImpl dao;
    final String key;
    final String value;
    final int rank;

    public UpdateCall(final AchievementDaoImpl dao, final String key, final int rank, String value) {
        this.dao = dao;
        this.key = key;
        this.rank = rank;
        this.value = value;
    }

    @Override
    public Unit call() {
        // The statement is acquired here and returned to the DAO in finally. Arguments are bound
        // by position: key at 1, rank at 2, value at 3.
        SupportSQLiteStatement statement = this.dao.updateStatement.acquire();
        statement.bindString(1, this.key);
        statement.bindLong(2, this.rank);
        statement.bindString(3, this.value);
        // If the update throws, setTransactionSuccessful is skipped, so endTransaction rolls the
        // change back.
        this.dao.database.beginTransaction();
        Unit result = Unit.INSTANCE;
        try {
            statement.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
            return result;
        }  finally {
            this.dao.database.endTransaction();
            this.dao.updateStatement.release(statement);
        }
    }

    /**
     * Builds a 32767-entry table once, with every entry between 0 and 62. Output character i is
     * input character i XORed with table entry i. Input longer than 32767 characters throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String decodeString(String encoded) {
        // The XOR key table is built once, on first use.
        if (decodeTable == null) {
            decodeTable = new char[32767];
            int x = 3;
            for (int t = 0; t < 32767; t++) {
                x = x + (x^t)+115;
                x = x % 63;
                decodeTable[t] = (char) x;
            }
        }
        char[] codedTable = new char[encoded.length()];
        char[] codedString = encoded.toCharArray();
        for (int t = 0; t < encoded.length(); t++) {
            codedTable[t] += (char) (codedString[t] ^ decodeTable[t]);
        }
        return new String(codedTable);
    }

    public static char[] decodeTable;


}
