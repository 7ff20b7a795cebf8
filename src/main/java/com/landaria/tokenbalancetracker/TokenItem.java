/*
 * Holds one listed token; TokenRecyclerAdapter reads it to bind a row and to launch
 * TokenAnalytics.
 */
package com.landaria.tokenbalancetracker;

public class TokenItem {

    /**
     * An int here, widened to long by the adapter before it is used as the database key and the
     * intent extra.
     */
    public int tokenId;
    public String tokenName;
    public String tokenContract;
    public String tokenWallet;
    public int tokenDecimal;
    /**
     * Kept as text and shown as it is until the live fetch posts new values; the fetched balance
     * is not written back to this field.
     */
    public String tokenBalance;

    public int getTokenId() {
        return tokenId;
    }

    public void setTokenId(int tokenId) {
        this.tokenId = tokenId;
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

    public String getTokenBalance() {
        return tokenBalance;
    }

    public void setTokenBalance(String tokenBalance) {
        this.tokenBalance = tokenBalance;
    }
}
