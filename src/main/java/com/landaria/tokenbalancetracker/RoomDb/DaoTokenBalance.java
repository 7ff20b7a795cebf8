/*
 * Declares the Room queries on the Token_Balance table, whose rows are balance records tied to a
 * token through token_id: insert, update, delete and read them per token.
 */
package com.landaria.tokenbalancetracker.RoomDb;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface DaoTokenBalance {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertAll(List<EntityTokenBalance> Token_Balance);

    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insert(EntityTokenBalance token_balance);

    @Delete
    void delete(EntityTokenBalance token_balance);

    @Update
    void update(EntityTokenBalance token_balance);

    @Query("DELETE FROM Token_Balance where token_id = :token_id")
    void deleteTokenBalanceByTokenId(long token_id);

    @Query("SELECT * FROM Token_Balance where token_id = :token_id order by ID ASC")
    List<EntityTokenBalance> getTokenBalanceByTokenId(long token_id);

    /**
     * Returns one matching record, or null when no record of that token has exactly this balance.
     */
    @Query("SELECT * FROM Token_Balance where token_id = :token_id AND token_balance = :token_balance")
    EntityTokenBalance selectTokenByBalance(long token_balance, long token_id);

}
