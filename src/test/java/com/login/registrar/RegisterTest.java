/*
 * Robolectric tests of the Register screen, plus static helpers that LoginTest and
 * MainActivityTest reuse to fill the form, reach later screens and read the InfoDB database
 * directly. A first start shows the form; once a passcode is saved, a later start goes straight to
 * Login. Saving adds a row to the passcode table and four tables named after the passcode, then
 * opens MainActivity with the passcode in the "username" extra. Blank fields, mismatched passcodes
 * and repeated passcodes are checked too.
 */
package com.login.registrar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;

import com.registrar.slidingmenu.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * Fills user, passcode and confirmation, clicks the button and returns the next started
     * activity, or null when the screen refused and started nothing.
     */
    public static Intent register(Activity screen, String user, String pass, String again) {
        ((EditText) screen.findViewById(R.id.editUser)).setText(user);
        ((EditText) screen.findViewById(R.id.editPass)).setText(pass);
        ((EditText) screen.findViewById(R.id.editPassm)).setText(again);
        screen.findViewById(R.id.button1).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    public static Intent registerThenStartAgain(String user, String pass) {
        // The first Register saves the passcode; the second, started fresh against the same
        // database, is the one that redirects, and its intent is returned.
        register(Robolectric.setupActivity(Register.class), user, pass, pass);
        return shadowOf(Robolectric.setupActivity(Register.class)).getNextStartedActivity();
    }

    /**
     * Joins the first column of every row, each followed by ';', so one row "amna" gives "amna;"
     * and no rows give "".
     */
    static String query(String sql, String... args) {
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("InfoDB", Context.MODE_PRIVATE, null);
        try (Cursor c = db.rawQuery(sql, args)) {
            StringBuilder rows = new StringBuilder();
            while (c.moveToNext()) {
                rows.append(c.getString(0)).append(';');
            }
            return rows.toString();
        }
    }

    static void assertSaved(Intent next, String user, String pass) {
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(pass, next.getStringExtra("username"));
        assertEquals(user + ";", query("SELECT User FROM passcode WHERE Pass=?", pass));
        // LIKE '%1234' with ORDER BY name must yield exactly account1234, note1234, number1234 and
        // word1234, in that alphabetical order.
        assertEquals("account" + pass + ";note" + pass + ";number" + pass + ";word" + pass + ";",
                query("SELECT name FROM sqlite_master WHERE type='table' AND name LIKE ? ORDER BY name", "%" + pass));
    }

    static void assertDialog(String message) {
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Error", dialog.getTitle().toString());
        assertEquals(message, dialog.getMessage().toString());
    }

    @Test
    public void firstStartSavesPasscodeAndItsTablesThenOpensMain() {
        Register screen = Robolectric.setupActivity(Register.class);
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
        assertSaved(register(screen, "amna", "1234", "1234"), "amna", "1234");
    }

    @Test
    public void laterStartOpensLogin() {
        Intent next = registerThenStartAgain("amna", "1234");
        assertEquals(Login.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void refusesEmptyFieldsAndDifferentPasscodes() {
        Register screen = Robolectric.setupActivity(Register.class);
        // Each case leaves one of the three fields empty or blank; one screen serves all cases
        // since each refused click starts nothing.
        for (String[] fields : new String[][] {{"", "1", "1"}, {"a", " ", "1"}, {"a", "1", ""}}) {
            assertEquals(null, register(screen, fields[0], fields[1], fields[2]));
            assertDialog("Please enter all the information");
        }
        assertEquals(null, register(screen, "a", "1234", "4321"));
        assertDialog("The passcodes do not match");
        // No row may have been written by any refused attempt.
        assertEquals("", query("SELECT User FROM passcode"));
    }

    @Test
    public void storedPasscodeIsNotSavedAgainButLogsOn() {
        Register screen = Robolectric.setupActivity(Register.class);
        register(screen, "amna", "1234", "1234");
        // The second click on the same screen offers passcode 1234 again under a new name.
        Intent next = register(screen, "other", "1234", "1234");
        assertTrue(ShadowToast.showedToast("This passcode is already stored"));
        assertTrue(ShadowToast.showedToast("Logging on"));
        assertSaved(next, "amna", "1234");
    }
}
