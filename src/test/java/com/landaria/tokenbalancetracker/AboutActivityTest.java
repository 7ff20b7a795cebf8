package com.landaria.tokenbalancetracker;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Starts AboutActivity fully. For each of the ten note views, checks that the text is non-empty
 * and that the view uses the very Typeface object the activity keeps in regularFont.
 */
public class AboutActivityTest extends AppTestBase {

    @Test
    public void showsTenNotesInTheBundledFont() {
        AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);
        int[] ids = {R.id.note_1, R.id.note_2, R.id.note_3, R.id.note_4, R.id.note_5,
                R.id.note_6, R.id.note_7, R.id.note_8, R.id.note_9, R.id.note_10};
        for (int id : ids) {
            TextView note = activity.findViewById(id);
            assertFalse(note.getText().toString().isEmpty());
            // assertSame rather than assertEquals: the view must hold the activity's own font
            // instance, not just an equal one.
            assertSame(activity.regularFont, note.getTypeface());
        }
    }
}
