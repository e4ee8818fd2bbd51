/*
 * Robolectric tests of the Login screen, each starting from a database where "amna" has stored
 * passcode 1234 and Register has forwarded to Login. They check that the stored passcode opens
 * MainActivity and that unknown or blank passcodes raise error dialogs and start nothing. They
 * also check that the third child of the passcode field's parent opens Register2, which saves new
 * passcodes but logs on as the earlier user for a repeated one.
 */
package com.login.registrar;

import static com.login.registrar.RegisterTest.assertDialog;
import static com.login.registrar.RegisterTest.assertSaved;
import static com.login.registrar.RegisterTest.register;
import static com.login.registrar.RegisterTest.registerThenStartAgain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.registrar.slidingmenu.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    Login screen;
    EditText pass;

    @Before
    public void startLoginAfterRegistering() {
        // registerThenStartAgain returns the intent fired by the second Register start, so Login
        // is built exactly as Register would launch it.
        screen = Robolectric.buildActivity(Login.class, registerThenStartAgain("amna", "1234")).setup().get();
        pass = screen.findViewById(R.id.editPass);
    }

    Intent logOn(String passcode) {
        pass.setText(passcode);
        screen.findViewById(R.id.button1).performClick();
        // The field must be cleared after every click, whether or not log-on succeeds.
        assertEquals("", pass.getText().toString());
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void storedPasscodeOpensMain() {
        Intent next = logOn("1234");
        assertTrue(ShadowToast.showedToast("Logged on"));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1234", next.getStringExtra("username"));
    }

    @Test
    public void refusesUnknownAndEmptyPasscodes() {
        assertEquals(null, logOn("9999"));
        assertDialog("Invalid passcode");
        // A single space must count as empty, so blank input is treated as missing.
        pass.setText(" ");
        screen.findViewById(R.id.button1).performClick();
        assertDialog("Please enter all the information");
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void forgotOpensRegister2WhichSavesAnotherPasscode() {
        ((ViewGroup) pass.getParent()).getChildAt(2).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Register2.class.getName(), next.getComponent().getClassName());
        Register2 second = Robolectric.buildActivity(Register2.class, next).setup().get();
        assertSaved(register(second, "sara", "5678", "5678"), "sara", "5678");
        // A passcode already stored keeps its first owner: the name "other" is dropped and amna is
        // expected.
        assertSaved(register(second, "other", "1234", "1234"), "amna", "1234");
        assertTrue(ShadowToast.showedToast("This passcode is already stored"));
    }
}
