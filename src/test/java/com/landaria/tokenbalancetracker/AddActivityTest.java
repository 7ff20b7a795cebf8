package com.landaria.tokenbalancetracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.landaria.tokenbalancetracker.RoomDb.EntityToken;
import com.landaria.tokenbalancetracker.RoomDb.EntityTokenBalance;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Drives AddActivity's form against the local balance server. Each test sets the server's answer
 * with serve, fills in and submits the form, and keeps the main looper running. It then checks the
 * toast, the stored rows and the next started activity. JUnit makes one instance per test method,
 * so every test gets a freshly set-up activity.
 */
public class AddActivityTest extends AppTestBase {

    private static final String FETCH_FAILED = "Not able to fetch token balance, try again";

    /**
     * Set up at field initialisation, so each test begins with an activity that is created,
     * started and resumed.
     */
    private AddActivity activity = Robolectric.setupActivity(AddActivity.class);

    /**
     * Sets the four fields in order and presses save; any string, even an empty one, reaches the
     * activity's checks.
     */
    private void submit(String name, String contract, String wallet, String decimals) {
        ((EditText) activity.findViewById(R.id.token_name)).setText(name);
        ((EditText) activity.findViewById(R.id.token_contract)).setText(contract);
        ((EditText) activity.findViewById(R.id.token_wallet)).setText(wallet);
        ((EditText) activity.findViewById(R.id.token_decimal)).setText(decimals);
        activity.findViewById(R.id.save_action).performClick();
    }

    @Test
    public void savesTokenWithWholeBalanceAndFirstHistoryRowThenListsIt() throws Exception {
        // With 5 decimals, 1234500000 / 10^5 = 12345 whole tokens, which both the token and its
        // first history row must hold.
        serve("1234500000");
        submit("Test Token", CONTRACT, WALLET, "5");
        // waitFor keeps the main looper running so the fetch callback and the save can complete;
        // the activity finishing marks the end of that work.
        waitFor(activity::isFinishing);

        assertEquals("Token added", ShadowToast.getTextOfLatestToast());
        List<EntityToken> tokens = inBackground(() -> db().TokenDao().getAllToken());
        assertEquals(1, tokens.size());
        EntityToken token = tokens.get(0);
        assertEquals("Test Token", token.getTokenName());
        assertEquals(WALLET, token.getTokenWallet());
        assertEquals(5, token.getTokenDecimal());
        assertEquals(12345, token.getTokenBalance());
        List<EntityTokenBalance> history = inBackground(() -> db().TokenBalanceDao().getTokenBalanceByTokenId(token.getId()));
        assertEquals(1, history.size());
        assertEquals(12345, history.get(0).getTokenBalance());

        // Takes the intent AddActivity started and launches MainActivity from it, to see the new
        // token listed.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        waitFor(() -> main.findViewById(R.id.token_balance) != null);
        // MainActivity formats 12345 with US grouping as "12,345"; waitFor covers its background
        // load of the list.
        assertEquals("12,345", ((TextView) main.findViewById(R.id.token_balance)).getText().toString());
    }

    @Test
    public void balanceBelowOneTokenIsSavedAsZero() throws Exception {
        // A raw 12345 with 5 decimals is 0.12345 tokens; it is cut to 0, not rounded, and still
        // saved.
        serve("12345");
        submit("Test Token", CONTRACT, WALLET, "5");
        waitFor(activity::isFinishing);
        assertEquals("Token added", ShadowToast.getTextOfLatestToast());
        assertEquals(0, inBackground(() -> db().TokenDao().getAllToken()).get(0).getTokenBalance());
    }

    @Test
    public void cancelGoesBackToMain() {
        activity.findViewById(R.id.cancel_action).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyFieldIsRefused() {
        // Both submits fail validation with the same toast. The second uses 11 digits, beyond int
        // range, and is refused instead of being parsed.
        submit("Test Token", CONTRACT, WALLET, "");
        assertEquals("please fill all the fields", ShadowToast.getTextOfLatestToast());
        // Decimals too long for an int.
        submit("Test Token", CONTRACT, WALLET, "12345678901");
        // Two toasts, both the refusal, and no activity was started.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("please fill all the fields", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void failedFetchSavesNothing() throws Exception {
        // Status "0": the wallet is not an address.
        serve("1234500000");
        // The server holds a balance for WALLET only; this submit differs from a good one only in
        // the wallet.
        submit("Test Token", CONTRACT, "0x12", "5");
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals(FETCH_FAILED, ShadowToast.getTextOfLatestToast());

        // A result that is not a number.
        serve("12x4500000");
        submit("Test Token", CONTRACT, WALLET, "5");
        // The two failures show the same text, so counting toasts tells them apart.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(FETCH_FAILED, ShadowToast.getTextOfLatestToast());

        // Neither failure finishes the activity or writes a token row.
        assertFalse(activity.isFinishing());
        assertTrue(inBackground(() -> db().TokenDao().getAllToken()).isEmpty());
    }
}
