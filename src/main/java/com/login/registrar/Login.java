/*
 * Checks a typed passcode against the passcode table in the private InfoDB database. On a match it
 * opens MainActivity and passes that passcode as the "username" extra. The database handle is
 * opened in onCreate and closed in onDestroy, so btnReg only works between the two. forgetE leads
 * to Register2 so another passcode can be added.
 */
package com.login.registrar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.registrar.slidingmenu.MainActivity;

public class Login extends Activity {
	EditText te;
	Button reg;
	String pcode;
	SQLiteDatabase db;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		te = findViewById(R.id.editPass);
        reg = findViewById(R.id.button1);
        te.requestFocus();
        db=openOrCreateDatabase("InfoDB", Context.MODE_PRIVATE, null);
	}
	
	@Override
	protected void onDestroy() {
		db.close();
		super.onDestroy();
	}
	
	public void btnReg(View v)
    {
    	if(te.getText().toString().trim().length()==0)
        {
            showMessage(getString(R.string.error), getString(R.string.enterinfo));
          
        }
        else {
        	
        	
			// Only the Pass column is matched, so any row holding exactly this untrimmed text
			// succeeds. The text is bound as a parameter rather than spliced into the SQL.
			Cursor c=db.rawQuery("SELECT * FROM passcode WHERE Pass=?",new String[]{te.getText().toString()});
    		if(c.moveToFirst())
    		{
    			pcode = te.getText().toString();
    			Toast.makeText(Login.this, getString(R.string.log), Toast.LENGTH_LONG).show();
    			Intent i = new Intent(Login.this, MainActivity.class);
    			i.putExtra("username",pcode);
    			startActivity(i);
    		}
    		else
    		{
    			showMessage(getString(R.string.error), getString(R.string.inv_pass));
    		}
    		c.close();
    		// Runs after both outcomes, so the field is empty again after a failed attempt and
    		// when returning from MainActivity.
    		clearText();
    		
        	
        }
    }
	
	public void forgetE(View v)
	{
		Intent i = new Intent(this, Register2.class);
		startActivity(i);	
	}
	
	public void showMessage(String title,String message)
    {
   	 AlertDialog.Builder builder=new AlertDialog.Builder(this);
   	 builder.setCancelable(true);
   	 builder.setTitle(title);
   	 builder.setMessage(message);
   	 builder.show();

    }
	
    public void clearText()
    {
		 te.setText("");
		 te.requestFocus();
    }
	
}
