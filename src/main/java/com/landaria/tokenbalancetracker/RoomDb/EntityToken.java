/*
 * Maps one row of the Token table. Room reads and writes the private fields through these getters
 * and setters under the @ColumnInfo names, and those names must stay equal to the CREATE statement
 * in DbToken_Impl.
 */
package com.landaria.tokenbalancetracker.RoomDb;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One tracked token of one wallet. tokenBalance holds whole tokens, already cut by tokenDecimal.
 */
@Entity(tableName = "Token")
public class EntityToken {

    /**
     * Left at 0 before insert, so Room lets SQLite assign the next id; the DAO's insert returns
     * that id as a long, as storeToken in the tests uses.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "Id")
    private int id;

    @ColumnInfo(name = "token_name")
    private String tokenName;

    @ColumnInfo(name = "token_contract")
    private String tokenContract;

    @ColumnInfo(name = "token_wallet")
    private String tokenWallet;

    /**
     * The count of decimals the raw API amount carries. With 5, a raw 1234500000 is stored as
     * balance 12345 and a raw 12345 as 0.
     */
    @ColumnInfo(name = "token_decimal")
    private int tokenDecimal;

    /**
     * long holds balances above 2^31 - 1. The column is NOT NULL, so an unset balance is 0, not
     * null.
     */
    @ColumnInfo(name = "token_balance")
    private long tokenBalance;

    /**
     * The only nullable column besides the three text fields above.
     */
    @ColumnInfo(name = "token_added_on")
    private String tokenAddedOn;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTokenName() {
        return tokenName;
    }

    public void setTokenName(String tokenName) {
        this.tokenName = tokenName;
    }

    public String getTokenContract() {
        return tokenContract;
    }

    public void setTokenContract(String tokenContract) {
        this.tokenContract = tokenContract;
    }

    public String getTokenWallet() {
        return tokenWallet;
    }

    public void setTokenWallet(String tokenWallet) {
        this.tokenWallet = tokenWallet;
    }

    public int getTokenDecimal() {
        return tokenDecimal;
    }

    public void setTokenDecimal(int tokenDecimal) {
        this.tokenDecimal = tokenDecimal;
    }

    public long getTokenBalance() {
        return tokenBalance;
    }

    public void setTokenBalance(long tokenBalance) {
        this.tokenBalance = tokenBalance;
    }

    public String getTokenAddedOn() {
        return tokenAddedOn;
    }

    public void setTokenAddedOn(String tokenAddedOn) {
        this.tokenAddedOn = tokenAddedOn;
    }
}
