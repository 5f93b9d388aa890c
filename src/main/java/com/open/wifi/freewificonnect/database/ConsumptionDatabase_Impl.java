/*
 * Implements a Room database over one table, daily_consumption, holding one row per text dayID
 * with timestamp, mobile, wifi and total integers. createOpenHelper wires a RoomOpenHelper
 * delegate that creates, drops and validates that table and relays create, open and
 * destructive-migration events to any registered callbacks. onOpen also keeps the database handle
 * and starts invalidation tracking. clearAllTables empties the table in a transaction, the
 * invalidation tracker watches only that table, and getConsumptionDao hands every caller one
 * lazily built DAO.
 */
package com.open.wifi.freewificonnect.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dao.ConsumptionDao;
import dao.ConsumptionDao_Impl;

public final class ConsumptionDatabase_Impl extends ConsumptionDatabase {
  /**
   * Volatile so a DAO published inside the synchronized block in getConsumptionDao is seen fully
   * built by threads that read it on the unlocked fast path.
   */
  public volatile ConsumptionDao _dailyConsumptionDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The delegate's 1 is the schema version; the first hash passed after the delegate is the same
    // one written to room_master_table, which RoomOpenHelper compares on later opens to tell
    // whether the stored schema matches.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // dayID is the primary key, so a second insert for the same day string conflicts instead
        // of adding a row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `daily_consumption` (`dayID` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `mobile` INTEGER NOT NULL, `wifi` INTEGER NOT NULL, `total` INTEGER NOT NULL, PRIMARY KEY(`dayID`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row for that id, so running this again overwrites the
        // hash rather than duplicating it.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2bc25ba039dcbc44fde90553e820a956')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `daily_consumption`");
        // mCallbacks is null when no callbacks were registered, so each loop is guarded before
        // iterating.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // mDatabase is set before internalInitInvalidationTracker and the callbacks, which may
        // query through it.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
        // Removes Room's full-text-search sync triggers after a migration so none from an older
        // schema stay behind.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Expected columns: each is NOT NULL with no default; the fourth argument is the
        // primary-key position, 1 only for dayID and 0 for the rest.
        final HashMap<String, TableInfo.Column> _columnsDailyConsumption = new HashMap<String, TableInfo.Column>(5);
        _columnsDailyConsumption.put("dayID", new TableInfo.Column("dayID", "TEXT", true, 1, null, 1));
        _columnsDailyConsumption.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsDailyConsumption.put("mobile", new TableInfo.Column("mobile", "INTEGER", true, 0, null, 1));
        _columnsDailyConsumption.put("wifi", new TableInfo.Column("wifi", "INTEGER", true, 0, null, 1));
        _columnsDailyConsumption.put("total", new TableInfo.Column("total", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDailyConsumption = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDailyConsumption = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDailyConsumption = new TableInfo("daily_consumption", _columnsDailyConsumption, _foreignKeysDailyConsumption, _indicesDailyConsumption);
        final TableInfo _existingDailyConsumption = TableInfo.read(db, "daily_consumption");
        // Any difference in columns, foreign keys or indices from the live table fails validation,
        // and the message prints both the expected and the found layout.
        if (!_infoDailyConsumption.equals(_existingDailyConsumption)) {
          return new RoomOpenHelper.ValidationResult(false, "daily_consumption(com.open.wifi.freewificonnect.database.DailyConsumption).\n"
                  + " Expected:\n" + _infoDailyConsumption + "\n"
                  + " Found:\n" + _existingDailyConsumption);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2bc25ba039dcbc44fde90553e820a956", "0fc8aac665ed55efad0af0186bea9282");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Refuses to run this blocking delete on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // endTransaction in finally commits only if setTransactionSuccessful was reached; an
      // exception from the DELETE rolls it back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `daily_consumption`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Empty shadow-table and view maps mean only direct changes to daily_consumption notify
    // observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "daily_consumption");
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto migrations exist, so a new empty list is returned on each call.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecs = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecs;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lets Room check that the converters ConsumptionDao_Impl needs were supplied before the DAO
    // is used.
    _typeConvertersMap.put(ConsumptionDao.class, ConsumptionDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public ConsumptionDao getConsumptionDao() {
    if (_dailyConsumptionDao != null) {
      return _dailyConsumptionDao;
    } else {
      synchronized(this) {
        // Second null check under the lock stops two threads that both missed the fast path from
        // each creating a DAO.
        if(_dailyConsumptionDao == null) {
          _dailyConsumptionDao = new ConsumptionDao_Impl(this);
        }
        return _dailyConsumptionDao;
      }
    }
  }
}
