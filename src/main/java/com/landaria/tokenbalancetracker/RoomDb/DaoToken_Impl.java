/*
 * Implements DaoToken on a RoomDatabase by turning each method into SQL on the Token table. The
 * constructor prepares two insertion adapters that differ only in conflict policy (REPLACE for
 * insertAll, ABORT for insert), a delete-by-Id adapter, a full-row update adapter and three shared
 * statements for the delete and balance-update queries. Each write runs in its own transaction
 * that is marked successful only after its statement completes, so an exception rolls it back.
 * Reads bind into a pooled query, copy cursor rows into EntityToken objects column by column, and
 * close the cursor and release the query in finally. A null String argument or field is bound as
 * SQL NULL.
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
public final class DaoToken_Impl implements DaoToken {
  private final RoomDatabase __db;

  // Used by insertAll: its INSERT OR REPLACE overwrites a row whose key already exists instead of
  // failing.
  private final EntityInsertionAdapter __insertionAdapterOfEntityToken;

  // Used by insert: it binds the same way as the REPLACE adapter but uses INSERT OR ABORT, so a
  // clash throws and no id is returned.
  private final EntityInsertionAdapter __insertionAdapterOfEntityToken_1;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfEntityToken;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfEntityToken;

  // Each shared statement is compiled once and reused, so the method that acquires it must release
  // it in finally.
  private final SharedSQLiteStatement __preparedStmtOfDeleteTokenByContract;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTokenById;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTokenBalance;

  public DaoToken_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEntityToken = new EntityInsertionAdapter<EntityToken>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) lets the database choose the key when the entity's Id is 0, while an entity
        // with Id 5 makes OR REPLACE delete any existing row 5 before inserting this one.
        return "INSERT OR REPLACE INTO `Token`(`Id`,`token_name`,`token_contract`,`token_wallet`,`token_decimal`,`token_balance`,`token_added_on`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EntityToken value) {
        // Positions 1 to 7 follow the column list in createQuery. The two insert adapters and the
        // update adapter each repeat this mapping, so a new column has to be added to all three.
        stmt.bindLong(1, value.getId());
        // Each String field is checked so that bindString is never given null; a null field is
        // stored as SQL NULL.
        if (value.getTokenName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTokenName());
        }
        if (value.getTokenContract() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTokenContract());
        }
        if (value.getTokenWallet() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTokenWallet());
        }
        // Decimal and balance are primitives, so they are always bound as numbers and never as
        // NULL.
        stmt.bindLong(5, value.getTokenDecimal());
        stmt.bindLong(6, value.getTokenBalance());
        if (value.getTokenAddedOn() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTokenAddedOn());
        }
      }
    };
    this.__insertionAdapterOfEntityToken_1 = new EntityInsertionAdapter<EntityToken>(__db) {
      @Override
      public String createQuery() {
        // Same statement as the REPLACE adapter except OR ABORT, so a duplicate key throws instead
        // of overwriting.
        return "INSERT OR ABORT INTO `Token`(`Id`,`token_name`,`token_contract`,`token_wallet`,`token_decimal`,`token_balance`,`token_added_on`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EntityToken value) {
        stmt.bindLong(1, value.getId());
        if (value.getTokenName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTokenName());
        }
        if (value.getTokenContract() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTokenContract());
        }
        if (value.getTokenWallet() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTokenWallet());
        }
        stmt.bindLong(5, value.getTokenDecimal());
        stmt.bindLong(6, value.getTokenBalance());
        if (value.getTokenAddedOn() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTokenAddedOn());
        }
      }
    };
    this.__deletionAdapterOfEntityToken = new EntityDeletionOrUpdateAdapter<EntityToken>(__db) {
      @Override
      public String createQuery() {
        // Matches on Id only, so an entity whose Id has no row deletes nothing and raises no
        // error.
        return "DELETE FROM `Token` WHERE `Id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EntityToken value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfEntityToken = new EntityDeletionOrUpdateAdapter<EntityToken>(__db) {
      @Override
      public String createQuery() {
        // Rewrites all seven columns of the row whose Id matches the entity's Id, so a null String
        // field in the entity becomes NULL in the table.
        return "UPDATE OR ABORT `Token` SET `Id` = ?,`token_name` = ?,`token_contract` = ?,`token_wallet` = ?,`token_decimal` = ?,`token_balance` = ?,`token_added_on` = ? WHERE `Id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EntityToken value) {
        stmt.bindLong(1, value.getId());
        if (value.getTokenName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTokenName());
        }
        if (value.getTokenContract() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTokenContract());
        }
        if (value.getTokenWallet() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTokenWallet());
        }
        stmt.bindLong(5, value.getTokenDecimal());
        stmt.bindLong(6, value.getTokenBalance());
        if (value.getTokenAddedOn() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTokenAddedOn());
        }
        // Placeholder 8 is the WHERE key and comes from the same getId() as placeholder 1, so the
        // row keeps its Id.
        stmt.bindLong(8, value.getId());
      }
    };
    this.__preparedStmtOfDeleteTokenByContract = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Token where token_contract = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTokenById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Token where Id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTokenBalance = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes only token_balance, and only in rows that match both contract and wallet, so one
        // contract tracked under two wallets is updated per wallet.
        final String _query = "UPDATE Token SET token_balance = ? where token_contract = ? AND token_wallet = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<EntityToken> Token) {
    __db.beginTransaction();
    try {
      // One transaction for the whole list: each entity goes through INSERT OR REPLACE, and if one
      // throws, no row of the list is committed.
      __insertionAdapterOfEntityToken.insert(Token);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(EntityToken Token) {
    __db.beginTransaction();
    try {
      // insertAndReturnId gives the id of the new row; with Id 0 SQLite normally assigns one more
      // than the highest existing id, for example 4 after 3.
      long _result = __insertionAdapterOfEntityToken_1.insertAndReturnId(Token);
      __db.setTransactionSuccessful();
      // Returning inside try still runs endTransaction in finally, and since the transaction was
      // already marked successful, the insert commits.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(EntityToken Token) {
    __db.beginTransaction();
    try {
      // handle runs the DELETE bound to this entity's Id.
      __deletionAdapterOfEntityToken.handle(Token);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(EntityToken token) {
    __db.beginTransaction();
    try {
      // handle runs the UPDATE; if no row has the entity's Id, nothing changes and no error is
      // raised.
      __updateAdapterOfEntityToken.handle(token);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTokenByContract(String token_contract) {
    // Acquired before the transaction and released after endTransaction in finally, so the shared
    // statement goes back even on failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTokenByContract.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null contract binds NULL, and since SQL "= NULL" is never true, the call then deletes
      // nothing.
      if (token_contract == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, token_contract);
      }
      // Deletes every row with this contract, which can include rows of several wallets.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTokenByContract.release(_stmt);
    }
  }

  @Override
  public void deleteTokenById(long id) {
    // Paired with the release in finally, as in the other shared-statement methods.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTokenById.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTokenById.release(_stmt);
    }
  }

  @Override
  public void updateTokenBalance(long token_balance, String token_contract, String token_wallet) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTokenBalance.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Bind positions follow the SQL order: balance at 1, contract at 2, wallet at 3.
      _stmt.bindLong(_argIndex, token_balance);
      _argIndex = 2;
      if (token_contract == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, token_contract);
      }
      _argIndex = 3;
      // As with the contract, a null wallet matches no row, so the update does nothing.
      if (token_wallet == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, token_wallet);
      }
      // Zero matching rows is not an error; the new balance is simply not stored anywhere.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTokenBalance.release(_stmt);
    }
  }

  @Override
  public List<EntityToken> getAllToken() {
    final String _sql = "SELECT * FROM Token ORDER BY Id ASC";
    // The SQL has no placeholders, so the pooled query is taken with zero bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfTokenName = _cursor.getColumnIndexOrThrow("token_name");
      final int _cursorIndexOfTokenContract = _cursor.getColumnIndexOrThrow("token_contract");
      final int _cursorIndexOfTokenWallet = _cursor.getColumnIndexOrThrow("token_wallet");
      final int _cursorIndexOfTokenDecimal = _cursor.getColumnIndexOrThrow("token_decimal");
      final int _cursorIndexOfTokenBalance = _cursor.getColumnIndexOrThrow("token_balance");
      final int _cursorIndexOfTokenAddedOn = _cursor.getColumnIndexOrThrow("token_added_on");
      // Sized to the row count; an empty table gives an empty list, not null.
      final List<EntityToken> _result = new ArrayList<EntityToken>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once, in the
      // ascending Id order the SQL asks for.
      while(_cursor.moveToNext()) {
        final EntityToken _item;
        _item = new EntityToken();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTokenName;
        _tmpTokenName = _cursor.getString(_cursorIndexOfTokenName);
        _item.setTokenName(_tmpTokenName);
        final String _tmpTokenContract;
        _tmpTokenContract = _cursor.getString(_cursorIndexOfTokenContract);
        _item.setTokenContract(_tmpTokenContract);
        final String _tmpTokenWallet;
        _tmpTokenWallet = _cursor.getString(_cursorIndexOfTokenWallet);
        _item.setTokenWallet(_tmpTokenWallet);
        final int _tmpTokenDecimal;
        _tmpTokenDecimal = _cursor.getInt(_cursorIndexOfTokenDecimal);
        _item.setTokenDecimal(_tmpTokenDecimal);
        final long _tmpTokenBalance;
        _tmpTokenBalance = _cursor.getLong(_cursorIndexOfTokenBalance);
        _item.setTokenBalance(_tmpTokenBalance);
        final String _tmpTokenAddedOn;
        _tmpTokenAddedOn = _cursor.getString(_cursorIndexOfTokenAddedOn);
        _item.setTokenAddedOn(_tmpTokenAddedOn);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public EntityToken getTokenById(long id) {
    final String _sql = "SELECT * FROM Token where Id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfTokenName = _cursor.getColumnIndexOrThrow("token_name");
      final int _cursorIndexOfTokenContract = _cursor.getColumnIndexOrThrow("token_contract");
      final int _cursorIndexOfTokenWallet = _cursor.getColumnIndexOrThrow("token_wallet");
      final int _cursorIndexOfTokenDecimal = _cursor.getColumnIndexOrThrow("token_decimal");
      final int _cursorIndexOfTokenBalance = _cursor.getColumnIndexOrThrow("token_balance");
      final int _cursorIndexOfTokenAddedOn = _cursor.getColumnIndexOrThrow("token_added_on");
      final EntityToken _result;
      // Delete and update match on Id as the entity key, so at most one row is read here; no match
      // returns null.
      if(_cursor.moveToFirst()) {
        _result = new EntityToken();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpTokenName;
        _tmpTokenName = _cursor.getString(_cursorIndexOfTokenName);
        _result.setTokenName(_tmpTokenName);
        final String _tmpTokenContract;
        _tmpTokenContract = _cursor.getString(_cursorIndexOfTokenContract);
        _result.setTokenContract(_tmpTokenContract);
        final String _tmpTokenWallet;
        _tmpTokenWallet = _cursor.getString(_cursorIndexOfTokenWallet);
        _result.setTokenWallet(_tmpTokenWallet);
        final int _tmpTokenDecimal;
        _tmpTokenDecimal = _cursor.getInt(_cursorIndexOfTokenDecimal);
        _result.setTokenDecimal(_tmpTokenDecimal);
        final long _tmpTokenBalance;
        _tmpTokenBalance = _cursor.getLong(_cursorIndexOfTokenBalance);
        _result.setTokenBalance(_tmpTokenBalance);
        final String _tmpTokenAddedOn;
        _tmpTokenAddedOn = _cursor.getString(_cursorIndexOfTokenAddedOn);
        _result.setTokenAddedOn(_tmpTokenAddedOn);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public EntityToken getTokenByContract(String token_contract) {
    // Nothing here limits token_contract to one row, so when several rows share a contract only
    // the first row the cursor returns is used.
    final String _sql = "SELECT * FROM Token where token_contract = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null contract binds NULL, which matches no row, so the result is null.
    if (token_contract == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, token_contract);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfTokenName = _cursor.getColumnIndexOrThrow("token_name");
      final int _cursorIndexOfTokenContract = _cursor.getColumnIndexOrThrow("token_contract");
      final int _cursorIndexOfTokenWallet = _cursor.getColumnIndexOrThrow("token_wallet");
      final int _cursorIndexOfTokenDecimal = _cursor.getColumnIndexOrThrow("token_decimal");
      final int _cursorIndexOfTokenBalance = _cursor.getColumnIndexOrThrow("token_balance");
      final int _cursorIndexOfTokenAddedOn = _cursor.getColumnIndexOrThrow("token_added_on");
      final EntityToken _result;
      if(_cursor.moveToFirst()) {
        _result = new EntityToken();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpTokenName;
        _tmpTokenName = _cursor.getString(_cursorIndexOfTokenName);
        _result.setTokenName(_tmpTokenName);
        final String _tmpTokenContract;
        _tmpTokenContract = _cursor.getString(_cursorIndexOfTokenContract);
        _result.setTokenContract(_tmpTokenContract);
        final String _tmpTokenWallet;
        _tmpTokenWallet = _cursor.getString(_cursorIndexOfTokenWallet);
        _result.setTokenWallet(_tmpTokenWallet);
        final int _tmpTokenDecimal;
        _tmpTokenDecimal = _cursor.getInt(_cursorIndexOfTokenDecimal);
        _result.setTokenDecimal(_tmpTokenDecimal);
        final long _tmpTokenBalance;
        _tmpTokenBalance = _cursor.getLong(_cursorIndexOfTokenBalance);
        _result.setTokenBalance(_tmpTokenBalance);
        final String _tmpTokenAddedOn;
        _tmpTokenAddedOn = _cursor.getString(_cursorIndexOfTokenAddedOn);
        _result.setTokenAddedOn(_tmpTokenAddedOn);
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
