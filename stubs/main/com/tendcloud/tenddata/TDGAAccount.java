/*
 * Stand-in for TalkingData's game account (handed out by mail, not by a registry): records the
 * account's id, type, level and server as log lines.
 */
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAAccount {
    public enum AccountType {
        REGISTERED
    }

    private final String accountId;

    private TDGAAccount(String accountId) {
        this.accountId = accountId;
    }

    public static TDGAAccount setAccount(String accountId) {
        Log.i(TalkingDataGA.TAG, "account " + accountId);
        return new TDGAAccount(accountId);
    }

    public void setAccountType(AccountType type) {
        Log.i(TalkingDataGA.TAG, "account " + accountId + " type=" + type);
    }

    public void setLevel(int level) {
        Log.i(TalkingDataGA.TAG, "account " + accountId + " level=" + level);
    }

    public void setGameServer(String gameServer) {
        Log.i(TalkingDataGA.TAG, "account " + accountId + " server=" + gameServer);
    }
}
