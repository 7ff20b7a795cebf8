/*
 * Declares the Room queries on the Token table: inserts, whole-entity updates and deletes, deletes
 * by Id or by contract, a balance update keyed on contract and wallet, and lookups by Id, by
 * contract or for all rows in Id order.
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
public interface DaoToken {

    /**
     * REPLACE makes a row that clashes on its key be deleted and rewritten, instead of failing the
     * whole list.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<EntityToken> Token);

    /**
     * ABORT makes a clashing insert throw; on success the returned long is the new row's id.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    long insert(EntityToken Token);

    @Delete
    void delete(EntityToken Token);

    @Update
    void update(EntityToken token);

    @Query("DELETE FROM Token where token_contract = :token_contract")
    void deleteTokenByContract(String token_contract);

    @Query("DELETE FROM Token where Id = :id")
    void deleteTokenById(long id);

    @Query("UPDATE Token SET token_balance = :token_balance where token_contract = :token_contract AND token_wallet = :token_wallet")
    void updateTokenBalance(long token_balance, String token_contract, String token_wallet);

    @Query("SELECT * FROM Token ORDER BY Id ASC")
    List<EntityToken> getAllToken();

    @Query("SELECT * FROM Token where Id = :id")
    EntityToken getTokenById(long id);

    @Query("SELECT * FROM Token where token_contract = :token_contract")
    EntityToken getTokenByContract(String token_contract);
}
