/*
 * Implements DaoTokenBalance on a RoomDatabase by turning each method into SQL on Token_Balance.
 * The constructor builds insert, delete and update adapters and one shared delete statement, and
 * each binds entity fields to placeholders by position. Each write method runs its statement
 * between beginTransaction and endTransaction and calls setTransactionSuccessful only after it
 * completes, so an exception leaves nothing committed. Both reads bind into a pooled
 * RoomSQLiteQuery, copy cursor rows into new EntityTokenBalance objects, and close the cursor and
 * release the query in finally.
 */
package com.landaria.tokenbalancetracker.RoomDb;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DaoTokenBalance_Impl implements DaoTokenBalance {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfEntityTokenBalance;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfEntityTokenBalance;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfEntityTokenBalance;

  // Compiled once and reused, so every acquire in deleteTokenBalanceByTokenId must be paired with
  // a release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteTokenBalanceByTokenId;

  public DaoTokenBalance_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEntityTokenBalance = new EntityInsertionAdapter<EntityTokenBalance>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an Id of 0 into NULL so the database picks the key; an entity with Id
        // 7 is stored as 7, and the insert aborts if row 7 already exists.
        return "INSERT OR ABORT INTO `Token_Balance`(`Id`,`token_id`,`token_balance`,`balance_updated_on`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EntityTokenBalance value) {
        // Positions 1 to 4 follow the column list in createQuery, and changing one side without
        // the other would put values in the wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTokenId());
        stmt.bindLong(3, value.getTokenBalance());
        // balance_updated_on is the only nullable field here, so a null string is bound as SQL
        // NULL instead of being passed to bindString.
        if (value.getBalanceUpdatedOn() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBalanceUpdatedOn());
        }
      }
    };
    this.__deletionAdapterOfEntityTokenBalance = new EntityDeletionOrUpdateAdapter<EntityTokenBalance>(__db) {
      @Override
      public String createQuery() {
        // Matches on Id only, so the entity's other fields are ignored, and an Id with no row
        // deletes nothing.
        return "DELETE FROM `Token_Balance` WHERE `Id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EntityTokenBalance value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfEntityTokenBalance = new EntityDeletionOrUpdateAdapter<EntityTokenBalance>(__db) {
      @Override
      public String createQuery() {
        // The first four placeholders set every column and the fifth picks the row by its current
        // Id.
        return "UPDATE OR ABORT `Token_Balance` SET `Id` = ?,`token_id` = ?,`token_balance` = ?,`balance_updated_on` = ? WHERE `Id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EntityTokenBalance value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTokenId());
        stmt.bindLong(3, value.getTokenBalance());
        if (value.getBalanceUpdatedOn() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBalanceUpdatedOn());
        }
        // Bound from the same getId() as placeholder 1, so the Id column keeps its value.
        stmt.bindLong(5, value.getId());
      }
    };
    this.__preparedStmtOfDeleteTokenBalanceByTokenId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Token_Balance where token_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<EntityTokenBalance> Token_Balance) {
    // One transaction covers the whole list: if any insert aborts on a conflict,
    // setTransactionSuccessful is skipped and endTransaction rolls back the rows already inserted.
    __db.beginTransaction();
    try {
      __insertionAdapterOfEntityTokenBalance.insert(Token_Balance);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(EntityTokenBalance token_balance) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfEntityTokenBalance.insert(token_balance);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(EntityTokenBalance token_balance) {
    __db.beginTransaction();
    try {
      // handle runs the DELETE bound to this entity's Id.
      __deletionAdapterOfEntityTokenBalance.handle(token_balance);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(EntityTokenBalance token_balance) {
    __db.beginTransaction();
    try {
      __updateAdapterOfEntityTokenBalance.handle(token_balance);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTokenBalanceByTokenId(long token_id) {
    // Acquired before the transaction and released in finally after endTransaction, so the shared
    // statement goes back even when executeUpdateDelete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTokenBalanceByTokenId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, token_id);
      // Removes every balance record of the token; deleting zero rows is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTokenBalanceByTokenId.release(_stmt);
    }
  }

  @Override
  public List<EntityTokenBalance> getTokenBalanceByTokenId(long token_id) {
    final String _sql = "SELECT * FROM Token_Balance where token_id = ? order by ID ASC";
    // Takes a pooled query with one bind slot; the release in finally returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, token_id);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up by name once, before the loop, and getColumnIndexOrThrow
      // fails at once if a column is missing.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfTokenId = _cursor.getColumnIndexOrThrow("token_id");
      final int _cursorIndexOfTokenBalance = _cursor.getColumnIndexOrThrow("token_balance");
      final int _cursorIndexOfBalanceUpdatedOn = _cursor.getColumnIndexOrThrow("balance_updated_on");
      // Sized to the row count; an unknown token_id gives an empty list, not null.
      final List<EntityTokenBalance> _result = new ArrayList<EntityTokenBalance>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EntityTokenBalance _item;
        _item = new EntityTokenBalance();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpTokenId;
        _tmpTokenId = _cursor.getLong(_cursorIndexOfTokenId);
        _item.setTokenId(_tmpTokenId);
        final long _tmpTokenBalance;
        _tmpTokenBalance = _cursor.getLong(_cursorIndexOfTokenBalance);
        _item.setTokenBalance(_tmpTokenBalance);
        final String _tmpBalanceUpdatedOn;
        // getString gives null for a NULL balance_updated_on, and that null is stored in the
        // entity as is.
        _tmpBalanceUpdatedOn = _cursor.getString(_cursorIndexOfBalanceUpdatedOn);
        _item.setBalanceUpdatedOn(_tmpBalanceUpdatedOn);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public EntityTokenBalance selectTokenByBalance(long token_balance, long token_id) {
    // Binding follows the SQL order, token_id first and token_balance second, which is the reverse
    // of the parameter order.
    final String _sql = "SELECT * FROM Token_Balance where token_id = ? AND token_balance = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, token_id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, token_balance);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfTokenId = _cursor.getColumnIndexOrThrow("token_id");
      final int _cursorIndexOfTokenBalance = _cursor.getColumnIndexOrThrow("token_balance");
      final int _cursorIndexOfBalanceUpdatedOn = _cursor.getColumnIndexOrThrow("balance_updated_on");
      final EntityTokenBalance _result;
      // Only the first row is read: if several records of the token share this balance the rest
      // are ignored, and with no match the result is null.
      if(_cursor.moveToFirst()) {
        _result = new EntityTokenBalance();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpTokenId;
        _tmpTokenId = _cursor.getLong(_cursorIndexOfTokenId);
        _result.setTokenId(_tmpTokenId);
        final long _tmpTokenBalance;
        _tmpTokenBalance = _cursor.getLong(_cursorIndexOfTokenBalance);
        _result.setTokenBalance(_tmpTokenBalance);
        final String _tmpBalanceUpdatedOn;
        _tmpBalanceUpdatedOn = _cursor.getString(_cursorIndexOfBalanceUpdatedOn);
        _result.setBalanceUpdatedOn(_tmpBalanceUpdatedOn);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
