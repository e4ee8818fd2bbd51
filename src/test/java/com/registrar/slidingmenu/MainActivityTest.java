/*
 * Robolectric tests of the screen reached after log-on. logOn walks the real path, Register then
 * Login then MainActivity, and returns the shown activity. assertRow checks one list row's two
 * texts and the top-left pixel of its picture. The tests cover the welcome title, the three rows
 * and reuse of a row view by the adapter.
 */
package com.registrar.slidingmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.login.registrar.Login;
import com.login.registrar.R;
import com.login.registrar.RegisterTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    static MainActivity logOn(String user, String pass) {
        Intent toLogin = RegisterTest.registerThenStartAgain(user, pass);
        Login login = Robolectric.buildActivity(Login.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.editPass)).setText(pass);
        login.findViewById(R.id.button1).performClick();
        Intent toMain = shadowOf(login).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, toMain).setup().visible().get();
    }

    static void assertRow(View row, String title, String student, int colour) {
        assertEquals(title, ((TextView) row.findViewById(R.id.txtPresidentName)).getText().toString());
        assertEquals(student, ((TextView) row.findViewById(R.id.txtDescription)).getText().toString());
        BitmapDrawable image = (BitmapDrawable) ((ImageView) row.findViewById(R.id.icon)).getDrawable();
        // Only pixel (0, 0) is compared, so each picture is identified by its corner colour.
        assertEquals(colour, image.getBitmap().getPixel(0, 0));
    }

    /**
     * Expected corner colours of pic1, pic2 and pic3, in list order.
     */
    static final int[] COLOURS = {Color.rgb(211, 47, 47), Color.rgb(56, 142, 60), Color.rgb(25, 118, 210)};

    @Test
    public void welcomesTheUserAndListsTheStudentApps() {
        MainActivity main = logOn("amna", "1234");
        assertEquals("Welcome amna", main.getTitle().toString());
        ListView list = main.findViewById(R.id.list_slidermenu);
        // populateItems makes the ListView create its child row views so getChildAt can reach
        // them.
        shadowOf(list).populateItems();
        assertEquals(3, list.getChildCount());
        for (int i = 0; i < 3; i++) {
            assertRow(list.getChildAt(i), "Student app " + (i + 1), "Student " + (i + 1), COLOURS[i]);
        }
    }

    @Test
    public void adapterReusesAGivenRow() {
        ListView list = logOn("amna", "1234").findViewById(R.id.list_slidermenu);
        ListAdapter adapter = list.getAdapter();
        View row = adapter.getView(0, null, list);
        // Passing row back as convertView must return the same view, now filled with the third
        // entry's data.
        assertSame(row, adapter.getView(2, row, list));
        assertRow(row, "Student app 3", "Student 3", COLOURS[2]);
    }
}
