package com.lorradex.statistics.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

import app.log.dao.ActivityLogDao;
import app.log.dao.ActivityLogDaoImpl;
import app.log.dao.LaunchLogDao;
import app.log.dao.LaunchLogDaoImpl;
import app.log.dao.OnlineLogDao;
import app.log.dao.OnlineLogDaoImpl;

/**
 * Room implementation of AppLogDatabase in the form Room's annotation processor generates; the
 * tables follow the entities ActivityLog, LaunchLog and OnlineLog.
 */
public final class AppLogDatabase_Impl extends AppLogDatabase {
  private volatile ActivityLogDao _activityLogDao;

  private volatile LaunchLogDao _launchLogDao;

  private volatile OnlineLogDao _onlineLogDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1), @Database(version = 1) and the two hash strings below must agree. On open, Room
    // compares the stored hash with them and fails on a mismatch.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // AUTOINCREMENT ids are never reused, even after rows are deleted. status is NOT NULL in
        // all three tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `app_activity_log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `eventId` TEXT, `subEventId` TEXT, `eventType` TEXT, `date` TEXT, `status` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `app_launch_log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `type` INTEGER NOT NULL, `status` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `app_online_log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `type` INTEGER NOT NULL, `status` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash read on every open. INSERT OR REPLACE keeps that row
        // single.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'app_log_database_1')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // room_master_table is not dropped; createAllTables rewrites its row.
        _db.execSQL("DROP TABLE IF EXISTS `app_activity_log`");
        _db.execSQL("DROP TABLE IF EXISTS `app_launch_log`");
        _db.execSQL("DROP TABLE IF EXISTS `app_online_log`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Every open passes. Existing tables are not compared with the CREATE statements above.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "app_log_database_1", "app_log_database_1");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these three tables are observed. A new table must be listed here before observers of it
    // are notified.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "app_activity_log", "app_launch_log", "app_online_log");
  }

  @Override
  public void clearAllTables() {
    // This throws when called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes commit together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `app_activity_log`");
      _db.execSQL("DELETE FROM `app_launch_log`");
      _db.execSQL("DELETE FROM `app_online_log`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run after the transaction ends. SQLite refuses VACUUM inside a
      // transaction, so an outer caller's open transaction skips it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ActivityLogDao activityLogDao() {
    // The volatile field is checked outside and inside the lock: one DAO per database, and no
    // locking once it exists.
    if (_activityLogDao != null) {
      return _activityLogDao;
    }
    synchronized (this) {
      if (_activityLogDao == null) {
        _activityLogDao = new ActivityLogDaoImpl(this);
      }
      return _activityLogDao;
    }
  }

  @Override
  public LaunchLogDao launchLogDao() {
    if (_launchLogDao != null) {
      return _launchLogDao;
    }
    synchronized (this) {
      if (_launchLogDao == null) {
        _launchLogDao = new LaunchLogDaoImpl(this);
      }
      return _launchLogDao;
    }
  }

  @Override
  public OnlineLogDao onlineLogDao() {
    if (_onlineLogDao != null) {
      return _onlineLogDao;
    }
    synchronized (this) {
      if (_onlineLogDao == null) {
        _onlineLogDao = new OnlineLogDaoImpl(this);
      }
      return _onlineLogDao;
    }
  }
}
