package com.landaria.tokenbalancetracker;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.landaria.tokenbalancetracker.RoomDb.DbToken;
import com.landaria.tokenbalancetracker.RoomDb.EntityToken;
import com.landaria.tokenbalancetracker.RoomDb.EntityTokenBalance;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import balanceserver.BalanceServer;

/**
 * Starts the balance API replacement once on 127.0.0.1 and points the app at it. Room refuses the
 * main thread, which is the test's, so the tests reach the database through inBackground.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    static final String CONTRACT = "0x" + "a".repeat(40);
    static final String WALLET = "0x" + "b".repeat(40);
    static final Path BALANCES;

    static {
        try {
            BALANCES = Files.createTempFile("balances", ".txt");
            int port = BalanceServer.start(BALANCES, 0).getAddress().getPort();
            System.setProperty("tokenbalancetracker.api.url", "http://127.0.0.1:" + port + "/");
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** The API answers rawBalance for CONTRACT and WALLET from now on. */
    static void serve(String rawBalance) throws Exception {
        Files.writeString(BALANCES, CONTRACT + " " + WALLET + " " + rawBalance + "\n");
    }

    static DbToken db() {
        return MyApplication.get().getDB();
    }

    static <T> T inBackground(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    /**
     * Stores a token of CONTRACT and WALLET with 2 decimals and its history, given as pairs of
     * days ago and balance, oldest first; returns its id.
     */
    static long storeToken(long balance, long... history) throws Exception {
        return inBackground(() -> {
            EntityToken token = new EntityToken();
            token.setTokenName("Test Token");
            token.setTokenContract(CONTRACT);
            token.setTokenWallet(WALLET);
            token.setTokenDecimal(2);
            token.setTokenBalance(balance);
            long id = db().TokenDao().insert(token);
            for (int i = 0; i < history.length; i += 2) {
                Calendar day = Calendar.getInstance();
                day.add(Calendar.DATE, (int) -history[i]);
                EntityTokenBalance row = new EntityTokenBalance();
                row.setTokenId(id);
                row.setTokenBalance(history[i + 1]);
                row.setBalanceUpdatedOn(new SimpleDateFormat(Constant.formatWithDateTime, Locale.getDefault()).format(day.getTime()));
                db().TokenBalanceDao().insert(row);
            }
            return id;
        });
    }

    /** Runs the main looper, while background work goes on, until done holds or 10 s pass. */
    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue("timed out", done.call());
    }
}
