/*
 * Room database holding the Token and Token_Balance tables at schema version 1, with one DAO
 * accessor for each table.
 */
package com.landaria.tokenbalancetracker.RoomDb;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {EntityToken.class, EntityTokenBalance.class}, version = 1,exportSchema = false)
public abstract class DbToken extends RoomDatabase {
    public abstract DaoToken TokenDao();
    public abstract DaoTokenBalance TokenBalanceDao();
}
