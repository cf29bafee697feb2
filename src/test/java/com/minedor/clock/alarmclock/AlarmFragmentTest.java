/*
 * Tests the alarm tab through a fully set up MainActivity: the repeat-days spinner's dialog,
 * summary and day bits, its rejection of out-of-range indices, and the ringtone picker dialog.
 * AlarmSounds is registered under the media authority to supply one internal alarm sound, and
 * ShadowMediaPlayer is told about that sound's URI. The ringtone list therefore holds a None entry
 * and one sound.
 */
package com.minedor.clock.alarmclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;

import com.minedor.clock.MainActivity;
import com.minedor.clock.R;
import com.minedor.clock.widget.MultiSelectionSpinner;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The alarm tab, the first page of MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmFragmentTest {

    /** The media store's alarm sounds: one, "Bells". */
    public static class AlarmSounds extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args,
                String order) {
            // The cursor gets exactly the columns the caller asks for; only queries on internal
            // storage receive a row, so any other query returns an empty cursor.
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.toString().contains("internal")) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < row.length; i++) {
                    // Every requested column is filled: _id gets 1, which matches the id at the
                    // end of the URI the ringtone test uses, and every other column gets "Bells",
                    // the title the button later shows.
                    row[i] = projection[i].equals("_id") ? (Object) 1L : "Bells";
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static void idle() {
        // Advances the main looper's clock by 100 ms and runs the work posted in that time, such
        // as showing a dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void repeatDaysDialogUpdatesTheSummaryAndTheSelectedDays() {
        MultiSelectionSpinner spinner =
                (MultiSelectionSpinner) start().findViewById(R.id.repeat_days);
        // With no day chosen, the summary reads Never.
        assertEquals("Never", spinner.getSelectedItem());
        spinner.performClick();
        idle();
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(7, list.getCount());
        assertEquals("Sunday", ((CheckBox) list.getChildAt(0)).getText().toString());

        // Children 0 and 2 are Sunday and Tuesday. The bits follow list order with Sunday as the
        // lowest bit, so these two days give 0b101 = 5 and the summary "Sun, Tue".
        list.getChildAt(0).performClick();
        list.getChildAt(2).performClick();
        assertEquals("Sun, Tue", spinner.getSelectedItem());
        assertEquals(0b101, spinner.getSelectedDaysOfWeek().getBits());
        // Adding the other five days sets all seven bits, 0b1111111 = 127, and the summary
        // switches to Every day.
        for (int day : new int[] {1, 3, 4, 5, 6}) {
            list.getChildAt(day).performClick();
        }
        assertEquals("Every day", spinner.getSelectedItem());
        assertEquals(0b1111111, spinner.getSelectedDaysOfWeek().getBits());
    }

    @Test
    public void outOfRangeSelectionsThrow() {
        MultiSelectionSpinner spinner =
                (MultiSelectionSpinner) start().findViewById(R.id.repeat_days);
        // A valid selection is made first, so each failing call below can be checked for what it
        // leaves behind.
        spinner.setSelection(new int[] {1});
        try {
            // 7 is one past the last of the seven entries; the assertion expects no index selected
            // after the throw.
            spinner.setSelection(7);
            fail();
        } catch (IllegalArgumentException expected) {
            assertTrue(spinner.getSelectedIndicies().isEmpty());
        }
        try {
            // A set mixing a valid 1 with an invalid 9 must throw. Afterwards the expected state
            // is index 0 with summary Mon, and the dialog callback with position 7 must leave that
            // state as it is.
            spinner.setSelection(new HashSet<Integer>(Arrays.asList(1, 9)));
            fail();
        } catch (IllegalArgumentException expected) {
            assertEquals(Arrays.asList(0), spinner.getSelectedIndicies());
            assertEquals("Mon", spinner.getSelectedItem());
        }
        try {
            spinner.onClick(null, 7, true);
            fail();
        } catch (IllegalArgumentException expected) {
            assertEquals(Arrays.asList(0), spinner.getSelectedIndicies());
        }
    }

    @Test
    public void pickedRingtoneIsReportedToTheAlarmTabAndShown() {
        // The provider is registered before the activity starts, so the ringtone list is loaded
        // from it. addMediaInfo gives the Bells URI a length of 1000 ms and no preparation delay,
        // so a player can open it.
        Robolectric.setupContentProvider(AlarmSounds.class, "media");
        Uri bells = Uri.parse("content://media/internal/audio/media/1");
        ShadowMediaPlayer.addMediaInfo(
                DataSource.toDataSource(RuntimeEnvironment.getApplication(), bells),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        MainActivity activity = start();
        Button button = (Button) activity.findViewById(R.id.ringtone);
        // No ringtone is picked at start.
        assertEquals("None", button.getText().toString());

        button.performClick();
        idle();
        DialogFragment dialog = (DialogFragment)
                activity.getFragmentManager().findFragmentByTag("ringtone");
        ListView list = (ListView) dialog.getView().findViewById(R.id.listview);
        // Two rows: None first and checked, then Bells.
        assertEquals(2, list.getCount());
        assertTrue(((RadioButton) list.getChildAt(0)).isChecked());
        list.getChildAt(1).performClick();
        // Tapping a row only checks it; the button still shows None until the dialog is dismissed
        // and the looper runs, and then it shows the pick.
        assertEquals("None", button.getText().toString());
        dialog.dismiss();
        idle();
        assertEquals("Bells", button.getText().toString());

        button.performClick();
        idle();
        dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("ringtone");
        list = (ListView) dialog.getView().findViewById(R.id.listview);
        // Reopening the dialog shows the saved pick, Bells, checked and None unchecked.
        assertTrue(((RadioButton) list.getChildAt(1)).isChecked());
        assertFalse(((RadioButton) list.getChildAt(0)).isChecked());
        // Picking None and dismissing turns the button back to None.
        list.getChildAt(0).performClick();
        dialog.dismiss();
        idle();
        assertEquals("None", button.getText().toString());
    }
}
