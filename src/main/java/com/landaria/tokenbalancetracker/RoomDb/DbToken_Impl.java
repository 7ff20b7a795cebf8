/*
 * Supplies Room with the open helper, the invalidation tracker and table clearing for the token
 * database at schema version 1, and builds each DAO lazily. createOpenHelper wraps a
 * RoomOpenHelper delegate in the configured SQLite helper factory. That delegate creates or drops
 * the Token and Token_Balance tables and, on open, records the database and starts invalidation
 * tracking before the registered callbacks run. The tracker watches the same two tables that
 * clearAllTables empties.
 */
package com.landaria.tokenbalancetracker.RoomDb;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

/**
 * Implements DbToken, as Room's annotation processor would: it creates both tables as the entities
 * declare them and hands out one instance of each DAO. The identity hash is the MD5 of the two
 * CREATE statements; Room compares it with the one stored at creation on every open.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DbToken_Impl extends DbToken {
  private volatile DaoToken _daoToken;

  private volatile DaoTokenBalance _daoTokenBalance;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version. The hash is passed twice, as the identity hash and as the
    // legacy hash, and must equal the value written into room_master_table below.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Columns must match EntityToken's @ColumnInfo fields: the int and long fields become NOT
        // NULL INTEGER columns and the String fields become nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Token` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `token_name` TEXT, `token_contract` TEXT, `token_wallet` TEXT, `token_decimal` INTEGER NOT NULL, `token_balance` INTEGER NOT NULL, `token_added_on` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Token_Balance` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `token_id` INTEGER NOT NULL, `token_balance` INTEGER NOT NULL, `balance_updated_on` TEXT)");
        _db.execSQL(RoomMasterTable.CREATE_QUERY);
        // Writes the same hash that is given to the delegate, so later opens of this file validate
        // against it.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '34b0a559910e3e228628ae7056a130a6')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Token`");
        _db.execSQL("DROP TABLE IF EXISTS `Token_Balance`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before invalidation tracking is prepared on this connection, so
        // that the callbacks after it see a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }
    }, "34b0a559910e3e228628ae7056a130a6", "34b0a559910e3e228628ae7056a130a6");
    // The file name comes from Room's builder configuration; a null name gives an in-memory
    // database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables or views; only writes to the two named tables notify observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Token","Token_Balance");
  }

  @Override
  public void clearAllTables() {
    // Fails on the main thread before any write begins.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Both deletes share one transaction, so if one fails, neither table is emptied.
      _db.execSQL("DELETE FROM `Token`");
      _db.execSQL("DELETE FROM `Token_Balance`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint and then VACUUM reclaim the freed pages.
      // VACUUM cannot run inside a transaction, so it is skipped while an outer one is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DaoToken TokenDao() {
    // Double-checked locking: the volatile read lets the common path skip the lock, and the second
    // null check under the lock builds only one DaoToken_Impl even when threads race.
    if (_daoToken != null) {
      return _daoToken;
    } else {
      synchronized(this) {
        if(_daoToken == null) {
          _daoToken = new DaoToken_Impl(this);
        }
        return _daoToken;
      }
    }
  }

  @Override
  public DaoTokenBalance TokenBalanceDao() {
    // Same pattern for the balance DAO, locking on the same database object.
    if (_daoTokenBalance != null) {
      return _daoTokenBalance;
    } else {
      synchronized(this) {
        if(_daoTokenBalance == null) {
          _daoTokenBalance = new DaoTokenBalance_Impl(this);
        }
        return _daoTokenBalance;
      }
    }
  }
}
