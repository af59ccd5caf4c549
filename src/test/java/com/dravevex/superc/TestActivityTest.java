/*
 * Exercises TestActivity under Robolectric through its views: each test builds and sets up an
 * activity, taps buttons by id and reads TextView text or the verdict view's visibility. Several
 * tests depend on state that outlives one instance: the question bank at superc/superc.db in
 * external storage and the "flag" int in the "setting" preferences, which a new instance reads to
 * pick its starting question. Expected strings are those the app shows for its bundled bank, such
 * as "第N题" for question N and the 正确 or 错误 verdicts.
 */
package com.dravevex.superc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    /**
     * The cast throws ClassCastException if the id names a view that is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * INVISIBLE and GONE both count as not shown.
     */
    private static boolean verdictShown(Activity activity) {
        return activity.findViewById(R.id.resultview).getVisibility() == View.VISIBLE;
    }

    @Test
    public void launchCopiesTheBankAndShowsQuestionOne() {
        Activity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        // Launch alone must create the file, so setup copies the bank before the first question is
        // read.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "superc/superc.db").exists());
        assertEquals("第1题", text(activity, R.id.textView_bar));
        assertEquals("1 + 2 = ?", text(activity, R.id.queTextView));
        assertEquals("A:0", text(activity, R.id.ansATextView));
        assertEquals("D:3", text(activity, R.id.ansDTextView));
        assertEquals(View.GONE, activity.findViewById(R.id.resultview).getVisibility());
        LinearLayout footbar = (LinearLayout) activity.findViewById(R.id.footbar_layout_ly);
        // The banner must be the first child of the footer bar; with the stub it is an empty view.
        assertTrue(footbar.getChildAt(0) instanceof AdView);
    }

    @Test
    public void launchWithoutWritableStorageFinishesInsteadOfCrashing() throws Exception {
        // A plain file named superc takes the place of the directory, so superc/superc.db cannot
        // be written and the activity has to finish; mkdirs first gives createNewFile its parent.
        Environment.getExternalStorageDirectory().mkdirs();
        new File(Environment.getExternalStorageDirectory(), "superc").createNewFile();
        assertTrue(Robolectric.buildActivity(TestActivity.class).setup().get().isFinishing());
    }

    @Test
    public void nextAndPrevWalkTheQuestionsWithinOneTo1130() {
        Activity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        // Prev on question 1 stays on 1, the lower bound.
        tap(activity, R.id.button_prev);
        assertEquals("第1题", text(activity, R.id.textView_bar));
        tap(activity, R.id.buttonA);
        tap(activity, R.id.button_next);
        assertEquals("第2题", text(activity, R.id.textView_bar));
        assertEquals("2 + 3 = ?", text(activity, R.id.queTextView));
        // Answering A and then moving on hides the verdict again.
        assertFalse(verdictShown(activity));
        tap(activity, R.id.button_prev);
        assertEquals("1 + 2 = ?", text(activity, R.id.queTextView));

        // Storing 1130, the last question, makes the next instance start there, and next then
        // stays at 1130, the upper bound.
        activity.getSharedPreferences("setting", TestActivity.MODE_PRIVATE).edit().putInt("flag", 1130).commit();
        activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        tap(activity, R.id.button_next);
        assertEquals("第1130题", text(activity, R.id.textView_bar));
        assertEquals("1130 + 6 = ?", text(activity, R.id.queTextView));
    }

    @Test
    public void answerShowsTheVerdict() {
        Activity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        // Question 1 is 1 + 2 with D:3, so D is correct; tapping B afterwards replaces the verdict
        // and names D.
        tap(activity, R.id.buttonD);
        assertTrue(verdictShown(activity));
        assertEquals("正确", text(activity, R.id.textViewR));
        tap(activity, R.id.buttonB);
        assertEquals("错误，正确答案为：D", text(activity, R.id.textViewR));
    }

    @Test
    public void reopeningResumesAtTheQuestionLeft() {
        // The controller is kept so the instance can be closed; two nexts move 1 to 3, which the
        // new instance must resume at.
        ActivityController<TestActivity> controller = Robolectric.buildActivity(TestActivity.class).setup();
        tap(controller.get(), R.id.button_next);
        tap(controller.get(), R.id.button_next);
        controller.pause().stop().destroy();
        Activity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        assertEquals("第3题", text(activity, R.id.textView_bar));
        assertEquals("3 + 4 = ?", text(activity, R.id.queTextView));
    }

    @Test
    public void anExistingDatabaseIsOpenedAsItIs() {
        File file = new File(Environment.getExternalStorageDirectory(), "superc/superc.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        // A one-row table with the columns the activity reads, written before launch, so the
        // activity must use this file and not copy its own bank over it.
        db.execSQL("create table test(_id integer primary key, problem, sel_a, sel_b, sel_c, sel_d, answer)");
        db.execSQL("insert into test values(1, 'kept', 'a', 'b', 'c', 'd', 'C')");
        db.close();
        Activity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        assertEquals("kept", text(activity, R.id.queTextView));
        tap(activity, R.id.buttonC);
        assertEquals("正确", text(activity, R.id.textViewR));
    }
}
