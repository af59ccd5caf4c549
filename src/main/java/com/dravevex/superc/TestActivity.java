/*
 * Runs a multiple-choice quiz backed by a SQLite database that is copied from a raw resource to
 * external storage on first use, then opened and queried one question at a time. The current
 * question number is held in questionNumber. onCreate restores it from the "setting" preferences
 * and onDestroy saves it back, so the quiz resumes at the same question. The prev and next buttons
 * change the number and call updateTest, which fills the question and option views and stores the
 * correct letter in answer. The four answer buttons compare their own letter with answer and show
 * the result panel.
 */
package com.dravevex.superc;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class TestActivity extends Activity {

	private LinearLayout resultView;
	private Button btna, btnb, btnc, btnd, next, prev;
	private TextView que, ansa, ansb, ansc, ansd, title, result;
	private SQLiteDatabase database;
	/**
	 * Directory under the external storage root that holds the copied database file.
	 */
	private final String DATABASE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()+"/superc" ;
	private final String DATABASE_FILENAME = "superc.db";
	/**
	 * Used as the _id value in the query and starts at 1; onCreate replaces it with the saved
	 * value.
	 */
	private int questionNumber = 1;
	/**
	 * Letter of the correct option for the question on screen; updateTest sets it and the answer
	 * buttons read it.
	 */
	private String answer;
	private AdView adView;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SharedPreferences settings = getSharedPreferences("setting",MODE_PRIVATE);
		// Saved under "flag", the same key onCreate reads, so the next launch reopens this
		// question.
		settings.edit().putInt("flag", questionNumber).commit();
		if(database != null){
			database.close();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.testactivity_layout);

		SharedPreferences settings = getSharedPreferences("setting",MODE_PRIVATE);
		// Falls back to 1 when nothing has been saved yet.
		questionNumber = settings.getInt("flag", 1);

		que = (TextView) findViewById(R.id.queTextView);
		ansa = (TextView) findViewById(R.id.ansATextView);
		ansb = (TextView) findViewById(R.id.ansBTextView);
		ansc = (TextView) findViewById(R.id.ansCTextView);
		ansd = (TextView) findViewById(R.id.ansDTextView);
		title = (TextView) findViewById(R.id.textView_bar);
		btna = (Button) findViewById(R.id.buttonA);
		btnb = (Button) findViewById(R.id.buttonB);
		btnc = (Button) findViewById(R.id.buttonC);
		btnd = (Button) findViewById(R.id.buttonD);
		resultView = (LinearLayout) findViewById(R.id.resultview);
		result = (TextView) findViewById(R.id.textViewR);
		next = (Button) findViewById(R.id.button_next);
		prev = (Button) findViewById(R.id.button_prev);

		prev.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View v) {
				// At question 1 the press is ignored, so the number never drops below 1.
				if(questionNumber>1){
					questionNumber--;
					updateTest(String.valueOf(questionNumber));
				}
				
			}
		});

		next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The upper limit is 1130: from 1129 a press moves to 1130, and further presses
				// are ignored.
				if(questionNumber<1130){
					questionNumber++;
					updateTest(String.valueOf(questionNumber));
				}
							
			}
		});

		btna.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The panel stays visible until updateTest hides it when a new question is loaded.
				resultView.setVisibility(View.VISIBLE);
				if(answer.equals("A")){
					result.setText("正确");
				}else{
					result.setText("错误，正确答案为："+answer);
				}
			}
		});
		
		btnb.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				resultView.setVisibility(View.VISIBLE);
				if(answer.equals("B")){
					result.setText("正确");
				}else{
					result.setText("错误，正确答案为："+answer);
				}
			}
		});
		
		btnc.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				resultView.setVisibility(View.VISIBLE);
				if(answer.equals("C")){
					result.setText("正确");
				}else{
					result.setText("错误，正确答案为："+answer);
				}
			}
		});
		
		btnd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				resultView.setVisibility(View.VISIBLE);
				if(answer.equals("D")){
					result.setText("正确");
				}else{
					result.setText("错误，正确答案为："+answer);
				}
			}
		});

		// openDatabase returns null if the copy or the open threw, and the activity then closes
		// before updateTest can use the database.
		database = openDatabase();
		if(database == null){
			finish();
			return;
		}
		updateTest(String.valueOf(questionNumber));
		
		// The ad view is created after the first updateTest call, so that call skips its
		// null-guarded ad load, and the loadAd below covers the first question.
		this.adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		LinearLayout mainlayout = (LinearLayout) this.findViewById(R.id.footbar_layout_ly);
		mainlayout.addView(this.adView);
		
		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);
	}

	/**
	 * The parameter shadows the field and is the text form of the row id. If no row matches, the
	 * views and answer keep their previous values and only the cursor is closed.
	 */
	private void updateTest(String questionNumber) {
		String sql = "select problem,sel_a,sel_b,sel_c,sel_d,answer from test where _id=?";
		Cursor cursor = database.rawQuery(sql, new String[] { questionNumber });
		// move record to the first item
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			que.setText(cursor.getString(cursor.getColumnIndex("problem")));
			ansa.setText("A:"
					+ cursor.getString(cursor.getColumnIndex("sel_a")));
			ansb.setText("B:"
					+ cursor.getString(cursor.getColumnIndex("sel_b")));
			ansc.setText("C:"
					+ cursor.getString(cursor.getColumnIndex("sel_c")));
			ansd.setText("D:"
					+ cursor.getString(cursor.getColumnIndex("sel_d")));
			answer = cursor.getString(cursor.getColumnIndex("answer"));
			// For example, id "5" gives the title 第5题.
			title.setText("第"+questionNumber+"题");
			resultView.setVisibility(View.GONE);
			// Requests a new ad on every question change once the ad view exists.
			if(adView != null){
				AdRequest adRequest = new AdRequest();
				adView.loadAd(adRequest);
			}
		}
		cursor.close();
	}

	private SQLiteDatabase openDatabase() {
		SQLiteDatabase database = null;
        try
        {
            String databaseFilename = DATABASE_PATH + "/" + DATABASE_FILENAME;
            File dir = new File(DATABASE_PATH);
            if (!dir.exists()){
                // mkdirs also creates any missing parent directories.
                dir.mkdirs();   //create folders where write files
            }
            File file = new File(databaseFilename);
            // The copy runs only when the file is absent, so an existing file is reused as it is.
            if (!file.exists())
            {
                // copy the bundled database out of the raw resources, into a temporary file that
                // takes the database's name only once the copy is complete
                File tmp = new File(databaseFilename + ".tmp");
                try (InputStream is = this.getResources().openRawResource(R.raw.superc);
                        FileOutputStream fos = new FileOutputStream(tmp)) {
                    byte[] buffer = new byte[8192];
                    int count = 0;
                    // read returns -1 at the end of the stream, which ends the loop.
                    while ((count = is.read(buffer)) > 0) {
                        fos.write(buffer, 0, count);
                    }
                }
                // Runs after try-with-resources has closed both streams, so every byte has been
                // written first.
                tmp.renameTo(file);
            }
            database = SQLiteDatabase.openOrCreateDatabase(databaseFilename, null);
        } catch (Exception e) {
            // Failures are only printed; database stays null, and onCreate treats that as the
            // signal to finish.
            e.printStackTrace();
        }
        
        return database;
    }

}
