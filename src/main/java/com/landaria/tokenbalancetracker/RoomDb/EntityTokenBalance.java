/*
 * Maps one row of Token_Balance. Each row points at a Token through token_id, and the rows of one
 * token form the history that the tests store and read back oldest first.
 */
package com.landaria.tokenbalancetracker.RoomDb;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One recorded balance of a token, in whole tokens, with the time it was seen
 * (Constant.formatWithDateTime).
 */
@Entity(tableName = "Token_Balance")
public class EntityTokenBalance {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "Id")
    private int id;

    /**
     * A long here, while EntityToken's id is an int. The table declares no foreign key, so
     * removing a Token does not remove these rows on its own.
     */
    @ColumnInfo(name = "token_id")
    private long tokenId;

    @ColumnInfo(name = "token_balance")
    private long tokenBalance;

    /**
     * Stored as text; storeToken writes it in the default locale, e.g. the date five days back for
     * the pair (5, 300).
     */
    @ColumnInfo(name = "balance_updated_on")
    private String balanceUpdatedOn;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getTokenId() {
        return tokenId;
    }

    public void setTokenId(long tokenId) {
        this.tokenId = tokenId;
    }

    public long getTokenBalance() {
        return tokenBalance;
    }

    public void setTokenBalance(long tokenBalance) {
        this.tokenBalance = tokenBalance;
    }

    public String getBalanceUpdatedOn() {
        return balanceUpdatedOn;
    }

    public void setBalanceUpdatedOn(String balanceUpdatedOn) {
        this.balanceUpdatedOn = balanceUpdatedOn;
    }
}
