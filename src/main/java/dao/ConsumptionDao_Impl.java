/*
 * Implements the daily_consumption DAO over a RoomDatabase. save binds the five fields of a
 * DailyConsumption into an INSERT OR REPLACE statement inside a transaction. getDay runs a
 * one-argument SELECT and maps the first row back into a DailyConsumption. Both block the calling
 * thread and call assertNotSuspendingTransaction before touching the database.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.open.wifi.freewificonnect.database.DailyConsumption;

import java.util.Collections;
import java.util.List;

/** Room's implementation of ConsumptionDao for ConsumptionDatabase_Impl. */
public final class ConsumptionDao_Impl implements ConsumptionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DailyConsumption> __insertionAdapterOfDailyConsumption;

  public ConsumptionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter owns the insert statement, and bind fills its placeholders by position, so
    // positions 1 to 5 must follow the column order in createQuery.
    this.__insertionAdapterOfDailyConsumption = new EntityInsertionAdapter<DailyConsumption>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `daily_consumption` (`dayID`,`timestamp`,`mobile`,`wifi`,`total`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DailyConsumption value) {
        stmt.bindString(1, value.dayID);
        stmt.bindLong(2, value.timestamp);
        stmt.bindLong(3, value.mobile);
        stmt.bindLong(4, value.wifi);
        stmt.bindLong(5, value.total);
      }
    };
  }

  @Override
  public void save(final DailyConsumption day) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDailyConsumption.insert(day);
      // Marking success before endTransaction commits the row; if insert throws, endTransaction
      // runs without the mark and the insert is rolled back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public DailyConsumption getDay(final String dayID) {
    final String _sql = "SELECT * FROM daily_consumption WHERE dayID = ?";
    // acquire takes a pooled query with one argument slot; the finally block releases it back to
    // the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null dayID binds SQL NULL, and since = never matches NULL, getDay(null) returns null.
    if (dayID == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, dayID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so a missing column throws here instead of reading the wrong
      // field.
      final int _cursorIndexOfDayID = CursorUtil.getColumnIndexOrThrow(_cursor, "dayID");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
      final int _cursorIndexOfWifi = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      // With no matching row the result is null; if several matched, only the first would be
      // mapped.
      if (!_cursor.moveToFirst()) {
        return null;
      }
      return new DailyConsumption(_cursor.getString(_cursorIndexOfDayID), _cursor.getLong(_cursorIndexOfTimestamp),
          _cursor.getLong(_cursorIndexOfMobile), _cursor.getLong(_cursorIndexOfWifi), _cursor.getLong(_cursorIndexOfTotal));
    } finally {
      // The cursor is closed and the statement released on every path, including the early null
      // return.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
