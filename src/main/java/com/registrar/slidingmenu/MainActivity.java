/*
 * Shows the screen after log-on. It looks up the user stored under the passcode passed in the
 * intent and puts that name in the window title, then fills the list with three apps, their
 * students and pictures.
 */
package com.registrar.slidingmenu;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.ListView;

import com.login.registrar.R;

import hct.ac.ae.fujairah.college.androidapps.AdvancedCustomArrayAdapter;

public class MainActivity extends Activity {
	ListView list;
	String pcode;
	SQLiteDatabase db;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// The "username" extra carries the passcode, not a user name; it is matched against the
		// Pass column.
		pcode = getIntent().getStringExtra("username");
		db=openOrCreateDatabase("InfoDB", Context.MODE_PRIVATE, null);
		Cursor c=db.rawQuery("SELECT User FROM passcode WHERE Pass=?",new String[]{pcode});
		// With no matching row the title keeps its default.
		if(c.moveToFirst())
		{
			setTitle(getString(R.string.welcome, c.getString(0)));
		}
		c.close();
		db.close();

		// The three arrays are parallel: entry i of each makes row i of the list.
		String[] apps = {getString(R.string.anrdoid_mobile_app_fwc_std_app_name1),
				getString(R.string.anrdoid_mobile_app_fwc_std_app_name2),
				getString(R.string.anrdoid_mobile_app_fwc_std_app_name3)};
		String[] students = {getString(R.string.anrdoid_mobile_app_fwc_std_name1),
				getString(R.string.anrdoid_mobile_app_fwc_std_name2),
				getString(R.string.anrdoid_mobile_app_fwc_std_name3)};
		Integer[] images = {R.drawable.pic1, R.drawable.pic2, R.drawable.pic3};

		list = findViewById(R.id.list_slidermenu);
		list.setAdapter(new AdvancedCustomArrayAdapter(this, apps, students, images));
	}
}
