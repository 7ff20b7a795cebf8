package com.landaria.tokenbalancetracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landaria.tokenbalancetracker.RoomDb.EntityTokenBalance;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/**
 * Checks MainActivity's list against stored tokens and the local server. storeToken seeds a token
 * with 2 decimals and dated history, and serve sets the raw live balance, so 50099 becomes 500
 * whole tokens. The tests read the first row's views once its refresh has filled the month field.
 * The last test scrolls a row away while its refresh is still running and checks that the reused
 * view shows only the new token's values.
 */
public class MainActivityTest extends AppTestBase {

    /** Starts MainActivity and waits until its first row has reported its refresh. */
    private MainActivity refreshedList() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // A row exists only after the adapter binds it, hence the null check; empty month text
        // means the refresh has not finished.
        waitFor(() -> {
            TextView month = activity.findViewById(R.id.month_balance);
            return month != null && month.length() > 0;
        });
        return activity;
    }

    /**
     * Reads from the first child view, which is the first row as long as the list has not been
     * scrolled.
     */
    private static String text(RecyclerView list, int id) {
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }

    @Test
    public void listsStoredTokensAndOpensAddAndAbout() throws Exception {
        // The stored 1234567 has no history. The server's 123456789 / 100 also cuts to 1234567, so
        // the row reads "1,234,567" whether or not the refresh has shown yet.
        storeToken(1234567);
        serve("123456789");
        MainActivity activity = refreshedList();
        RecyclerView list = activity.findViewById(R.id.token_list);

        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Test Token", text(list, R.id.token_name));
        assertEquals("1,234,567", text(list, R.id.token_balance));

        activity.findViewById(R.id.add_token).performClick();
        assertEquals(AddActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.about).performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rowRefreshShowsLiveBalanceAndPeriodChangesAndRecordsIt() throws Exception {
        // History pairs are (days ago, balance): 100 forty days back, 200 twenty days back, 300
        // five days back and 400 today. The server's 50099 cuts to 500.
        long id = storeToken(400, 40, 100, 20, 200, 5, 300, 0, 400);
        serve("50099");
        MainActivity activity = refreshedList();
        RecyclerView list = activity.findViewById(R.id.token_list);
        // The item takes the new balance only through updateRecycleViewItem, so this waits for the
        // callback rather than for the first bind.
        waitFor(() -> "500".equals(activity.tokenItems.get(0).getTokenBalance()));

        assertEquals("500", text(list, R.id.token_balance));
        // Each period's change is the new 500 minus the earliest balance recorded within it: today
        // 500 - 400 = 100, 7 days 500 - 300 = 200, 30 days 500 - 200 = 300; the 40-day-old row
        // counts for none.
        assertEquals("100", text(list, R.id.today_balance));
        assertEquals("200", text(list, R.id.week_balance));
        assertEquals("300", text(list, R.id.month_balance));
        // The refresh writes 500 to the token and appends it as a fifth history row, the last one
        // read back.
        assertEquals(500, inBackground(() -> db().TokenDao().getTokenById(id).getTokenBalance()).longValue());
        List<EntityTokenBalance> history = inBackground(() -> db().TokenBalanceDao().getTokenBalanceByTokenId(id));
        assertEquals(5, history.size());
        assertEquals(500, history.get(4).getTokenBalance());
    }

    @Test
    public void balanceAlreadyInHistoryIsNotRecordedAgain() throws Exception {
        // The live 30000 is 300 tokens. That differs from today's 400 but equals the row five days
        // back, so no third row is added and the history keeps 2 rows.
        long id = storeToken(500, 5, 300, 0, 400);
        serve("30000");
        RecyclerView list = refreshedList().findViewById(R.id.token_list);

        assertEquals("300", text(list, R.id.token_balance));
        assertEquals(2, inBackground(() -> db().TokenBalanceDao().getTokenBalanceByTokenId(id)).size());
    }

    @Test
    public void periodsWithoutNewBalanceShowNoChange() throws Exception {
        // The only history row is forty days old and so outside every period; the live 300 equals
        // it and adds no row, so all three changes read "0".
        storeToken(300, 40, 300);
        serve("30000");
        RecyclerView list = refreshedList().findViewById(R.id.token_list);

        assertEquals("0", text(list, R.id.today_balance));
        assertEquals("0", text(list, R.id.week_balance));
        assertEquals("0", text(list, R.id.month_balance));
    }

    @Test
    public void balanceBelowOneTokenShowsZero() throws Exception {
        // A stored 7 and a raw 99 (0.99 with 2 decimals) both show as 0.
        storeToken(7);
        serve("99");
        RecyclerView list = refreshedList().findViewById(R.id.token_list);

        assertEquals("0", text(list, R.id.token_balance));
    }

    @Test
    public void rowReusedBeforeItsRefreshEndsShowsOnlyItsNewToken() throws Exception {
        // Ten tokens are stored so that scrolling the first row away lets RecyclerView hand its
        // holder to a later position. Only the first token has history, so only its refresh has a
        // today change to show.
        long first = storeToken(400, 0, 400);
        for (int i = 0; i < 9; i++) {
            storeToken(400);
        }
        serve("50099");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = activity.findViewById(R.id.token_list);
        // The first row's refresh has recorded 500 and waits before it shows today's change, 100.
        waitFor(() -> inBackground(() -> db().TokenBalanceDao().getTokenBalanceByTokenId(first)).size() == 2);
        // The holder and its today view are kept, so they can be checked after the holder is
        // rebound to another token.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        TextView today = holder.itemView.findViewById(R.id.today_balance);
        // Scrolls 20 px at a time, at most 100 times, until the holder is bound to a later
        // position.
        for (int i = 0; i < 100 && holder.getAdapterPosition() <= 0; i++) {
            list.scrollBy(0, 20);
        }
        assertTrue("holder reused", holder.getAdapterPosition() > 0);

        // Sleeps without running the main looper, so only the refresh's background thread can
        // progress; the item turning "500" shows it has reported back.
        for (int i = 0; i < 60 && !"500".equals(activity.tokenItems.get(0).getTokenBalance()); i++) {
            Thread.sleep(50);
        }
        assertEquals("500", activity.tokenItems.get(0).getTokenBalance());
        // Not set from the refresh's thread, nor with the first token's change on the main thread.
        assertEquals("", today.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", today.getText().toString());
        // Once the looper keeps running, the reused holder shows its new token's own change, "0".
        waitFor(() -> "0".equals(today.getText().toString()));
    }
}
