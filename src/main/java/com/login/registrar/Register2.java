/*
 * Runs the same registration flow as Register and is reached from Login. It lacks the check that
 * forwards to Login when rows already exist, so a further user/passcode pair can be added. Valid
 * input inserts a row into passcode, creates the four prefixed per-passcode tables and opens
 * MainActivity with the passcode as the "username" extra. A passcode already in the table just
 * logs on without writing anything.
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

public class Register2 extends Activity {
	EditText tu,te,te2;
	Button reg;
	String user,pcode,note,account, word, number;
	SQLiteDatabase db;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);
		
		tu = findViewById(R.id.editUser);
		te = findViewById(R.id.editPass);
        te2 = findViewById(R.id.editPassm);
        reg = findViewById(R.id.button1);
        db=openOrCreateDatabase("InfoDB", Context.MODE_PRIVATE, null);
        // Kept here as well so that btnReg's SELECT works even if this screen is the first to
        // touch the database.
        db.execSQL("CREATE TABLE IF NOT EXISTS passcode(User VARCHAR,Pass VARCHAR);");  
	}
	
	@Override
	protected void onDestroy() {
		db.close();
		super.onDestroy();
	}
	
	public void btnReg (View v){
		
		// All three fields must hold non-blank text. After this check the raw, untrimmed strings
		// are what get compared and stored.
		if(te.getText().toString().trim().length()==0||te2.getText().toString().trim().length()==0||tu.getText().toString().trim().length()==0)
        {	
            showMessage(getString(R.string.error), getString(R.string.enterinfo));          
        }
        else {
        	 // The passcode and its confirmation must match exactly, including case and spaces, or
        	 // the pass_match error is shown.
        	 if(te.getText().toString().equals(te2.getText().toString()))
        	 {
        		Cursor c=db.rawQuery("SELECT * FROM passcode WHERE Pass=?",new String[]{te.getText().toString()});
        		// The passcode acts as the key, so a second user who picks the same one is logged
        		// into the existing data instead of getting a new row.
        		if(c.moveToFirst())
        		{
        			 Toast.makeText(Register2.this, getString(R.string.ex_pass), Toast.LENGTH_LONG).show();
        			 Toast.makeText(Register2.this, getString(R.string.logn), Toast.LENGTH_LONG).show();
        			 pcode = te.getText().toString();
        		     Intent i = new Intent(Register2.this,MainActivity.class);
        		     i.putExtra("username",pcode);
        		     startActivity(i);
        		}
        		else{
        				 
				        	   note = "note" + te.getText();
				        	   
	        		           account = "account" + te.getText();
	        		           
	        		           word = "word" + te.getText();
	        		           
	        		           number = "number" + te.getText();
	        		           
	        		           pcode = te.getText().toString();
	        		           
	        		           // The row is inserted before the tables are created. For passcode
	        		           // abc the tables are noteabc, accountabc, wordabc and numberabc.
	        		           db.execSQL("INSERT INTO passcode VALUES(?,?);", new Object[]{tu.getText().toString(), te.getText().toString()});
	        		           db.execSQL("CREATE TABLE IF NOT EXISTS "+ quoteIdentifier(note) +"(note_name VARCHAR,note_content VARCHAR);");
	        		           db.execSQL("CREATE TABLE IF NOT EXISTS "+ quoteIdentifier(account) +"(Account VARCHAR,Username VARCHAR,Password VARCHAR);");
	        		           db.execSQL("CREATE TABLE IF NOT EXISTS "+ quoteIdentifier(word) +"(Word VARCHAR,Meaning VARCHAR);");
	        		           db.execSQL("CREATE TABLE IF NOT EXISTS "+ quoteIdentifier(number) +"(Name VARCHAR,Phone_Number VARCHAR);");
	        		           
	        		           Toast.makeText(Register2.this,"you have successfully entered the passcode", Toast.LENGTH_LONG).show();
	        		           Toast.makeText(Register2.this, "Loging on", Toast.LENGTH_LONG).show();
	        		           Intent i = new Intent(Register2.this, MainActivity.class);
	        		           i.putExtra("username",pcode);
	        		           startActivity(i);
	        		           							
        				
        			}
        		// Closed on both branches, after MainActivity has already been started.
        		c.close();
        	 }        	
        	 else
             {
                 showMessage(getString(R.string.error), getString(R.string.pass_match));
    
             }        	
        }  		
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

    private static String quoteIdentifier(String name)
    {
		 // Quotes the name as a SQLite identifier, so a"b becomes "a""b".
		 return "\"" + name.replace("\"", "\"\"") + "\"";
    }

}
