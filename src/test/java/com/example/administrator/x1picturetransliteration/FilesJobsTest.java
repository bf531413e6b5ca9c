package com.example.administrator.x1picturetransliteration;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.administrator.x1picturetransliteration.Home.Activity.RecognitionResultsActivity;
import com.example.administrator.x1picturetransliteration.Home.Fragment.FileFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static com.example.administrator.x1picturetransliteration.WorkJobsTest.add;
import static com.example.administrator.x1picturetransliteration.WorkJobsTest.list;
import static com.example.administrator.x1picturetransliteration.WorkJobsTest.openRow;
import static com.example.administrator.x1picturetransliteration.WorkJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The files tab (job 12) and the drafts (job 13). */
@RunWith(RobolectricTestRunner.class)
public class FilesJobsTest {
    /**
     * Runs after every test, so that screens left open stop their background work before the next
     * test starts.
     */
    @After
    public void closeScreens() {
        AppRun.closeScreens();
    }

    /**
     * A table-shaped result stored as type "4". The drafts test checks that it comes back
     * unchanged after the draft is saved as a work.
     */
    private static final String TABLE = "<html><table><tr><td>a</td></tr></table></html>";

    @Test
    public void filesTabListsFiltersSearchesOpensRenamesAndDeletes() throws Exception {
        String token = AppRun.account("13820000001", "abc123", true);
        add(token, "work/add", "2", "letter", "Dear Sir");
        add(token, "work/add", "3", "trip", "Bonjour");
        add(token, "work/add", "4", "sheet", TABLE);
        Activity home = AppRun.signIn("13820000001", "abc123");
        View tab = filesTab(home);
        ListView rows = tab.findViewById(R.id.listview);
        // The works were added as letter, trip, sheet and are listed newest first.
        shows(rows, "sheet,trip,letter,");
        filter(tab, R.id.SbText);
        // SbText keeps types "4" and "2" and FyText keeps type "3", while CkText shows all three
        // again.
        shows(rows, "sheet,letter,");
        filter(tab, R.id.FyText);
        shows(rows, "trip,");
        filter(tab, R.id.CkText);
        shows(rows, "sheet,trip,letter,");
        search(tab, "she");
        shows(rows, "sheet,");
        search(tab, "");
        shows(rows, "sheet,trip,letter,");

        Activity opened = openRow(home);
        assertTrue(opened instanceof RecognitionResultsActivity);
        opened.finish();
        // Row 1 is trip at this point. The server check below proves the rename reached the server
        // and not just the row.
        rename(rows, 1, "journey");
        shows(rows, "sheet,journey,letter,");
        assertTrue(list(token, "work/list").toString().contains("\"journey\""));
        // Row 2 is letter, deleted by swipe; then row 0, sheet, is deleted by ticking, which
        // leaves one work on the server.
        deleteOne(rows, 2);
        shows(rows, "sheet,journey,");
        deleteTicked(tab, rows, 0);
        shows(rows, "journey,");
        assertEquals(1, list(token, "work/list").size());
    }

    @Test
    public void draftsListSearchOpenRenameDeleteAndSaveAsWork() throws Exception {
        String token = AppRun.account("13820000002", "abc123", true);
        for (String name : new String[]{"CG a", "CG b", "CG c"}) {
            add(token, "work/saveTemp", "2", name, "text of " + name);
        }
        add(token, "work/saveTemp", "4", "CG d", TABLE);
        Activity home = AppRun.signIn("13820000002", "abc123");
        AppRun.click(home, R.id.MeView);
        AppRun.click(home, R.id.cgView);
        Activity drafts = AppRun.next(home, 5000);
        ListView rows = drafts.findViewById(R.id.listview);
        // Four drafts are saved through work/saveTemp and listed newest first.
        shows(rows, "CG d,CG c,CG b,CG a,");
        // The drafts screen is a whole activity, so search and edit mode act on its decor view
        // rather than a fragment's view.
        View screen = drafts.getWindow().getDecorView();
        search(screen, "b");
        shows(rows, "CG b,");
        search(screen, "");
        shows(rows, "CG d,CG c,CG b,CG a,");

        // Rename row 1 (CG c), swipe-delete row 3 (CG a), and tick-delete row 2 (CG b), leaving CG
        // d and journey.
        rename(rows, 1, "journey");
        shows(rows, "CG d,journey,CG b,CG a,");
        deleteOne(rows, 3);
        shows(rows, "CG d,journey,CG b,");
        deleteTicked(screen, rows, 2);
        shows(rows, "CG d,journey,");
        // A second tap on R.id.text leaves edit mode, as the third test shows for the files tab,
        // so the next row tap opens the draft.
        click(screen, R.id.text);

        Activity draft = openRow(drafts);
        AppRun.click(draft, R.id.text);
        ShadowDialog.getLatestDialog().findViewById(R.id.okText).performClick(); // the draft's own name
        // Saving runs in the background, so the server is polled. The new work keeps the draft's
        // name and its table result, and the draft leaves the drafts list.
        assertTrue(AppRun.waitFor(() -> list(token, "work/list").size() == 1, 5000));
        assertEquals("CG d", list(token, "work/list").getJSONObject(0).getString("name"));
        String id = list(token, "work/list").getJSONObject(0).getString("id");
        assertEquals(TABLE, ((JSONObject) AppRun.call("work/get", "token", token, "id", id)).getString("result"));
        assertEquals("journey", list(token, "work/tempList").getJSONObject(0).getString("name"));
        assertEquals(1, list(token, "work/tempList").size());
    }

    @Test
    public void editModeRefusesSearchEmptyNameRefusedAndListStaysOpenableAfterLastDeleted() throws Exception {
        String token = AppRun.account("13820000003", "abc123", true);
        add(token, "work/add", "2", "a", "Dear Sir");
        Activity home = AppRun.signIn("13820000003", "abc123");
        View tab = filesTab(home);
        ListView rows = tab.findViewById(R.id.listview);
        shows(rows, "a,");
        // Edit mode is on, so the search is refused with a toast.
        click(tab, R.id.text);
        search(tab, "");
        assertEquals("处于编辑状态无法搜索", toast());
        click(tab, R.id.text);
        // The empty name is refused, but its dialog is not closed by the refusal, so it is
        // dismissed by hand.
        rename(rows, 0, "");
        assertEquals("请输入标题", toast());
        ShadowDialog.getLatestDialog().dismiss();

        // Deleting the last row empties the adapter and shows the no-documents toast.
        deleteOne(rows, 0);
        assertTrue(AppRun.waitFor(() -> rows.getAdapter().getCount() == 0, 5000));
        assertEquals("没有文档", toast());
        add(token, "work/add", "2", "b", "Hi");
        // Showing the tab again loads the work that was added on the server meanwhile.
        filesTab(home);
        shows(rows, "b,");
        openRow(home).finish();

        // A search with no match also empties the list. Entering edit mode is then refused with
        // the same toast, and the delete bar stays hidden.
        search(tab, "zzz");
        assertTrue(AppRun.waitFor(() -> rows.getAdapter().getCount() == 0, 5000));
        click(tab, R.id.text);
        assertEquals("没有文档", toast());
        assertEquals(View.GONE, tab.findViewById(R.id.deleteView).getVisibility());
        search(tab, "");
        shows(rows, "b,");
        openRow(home);
    }

    /** Shows the files tab; answers its view. */
    private static View filesTab(Activity home) {
        AppRun.click(home, R.id.FileView);
        View root = home.getWindow().getDecorView();
        // Each step advances the clock 400 ms and draws the whole window, so that the sliding page
        // settles before rows are looked up.
        for (int i = 0; i < 3; i++) { // frames drawn while the page slides in
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        }
        // Answers the FileFragment's root view; fails the test when no such fragment is attached.
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof FileFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no files tab");
    }

    /**
     * Like AppRun.click but on any view root. Idling runs what the click posted to the main looper
     * before the next step.
     */
    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the title's drop-down first; the option id then picks the filter.
     */
    private static void filter(View tab, int id) {
        click(tab, R.id.TitleText);
        click(tab, id);
    }

    /**
     * The search result is not awaited here; callers wait through shows or waitFor.
     */
    private static void search(View screen, String text) {
        TextView edit = screen.findViewById(R.id.searchEdit);
        edit.setText(text);
        edit.onEditorAction(3); // the keyboard's search key
    }

    /**
     * Button1Text is the rename button revealed by the swipe; WorkJobsTest.name handles the name
     * dialog that opens.
     */
    private static void rename(ListView rows, int i, String name) {
        swipe(rows, i).findViewById(R.id.Button1Text).performClick();
        WorkJobsTest.name(name);
    }

    /**
     * Button2Text asks for confirmation, and okText in the latest dialog gives it.
     */
    private static void deleteOne(ListView rows, int i) {
        swipe(rows, i).findViewById(R.id.Button2Text).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.okText).performClick();
    }

    /** Edit mode: ticks row i and deletes the ticked rows. */
    private static void deleteTicked(View screen, ListView rows, int i) {
        // Tapping R.id.text enters edit mode, a tap on the row's itemView ticks it, and deleteText
        // with confirmation deletes what is ticked.
        click(screen, R.id.text);
        rows.getChildAt(i).findViewById(R.id.itemView).performClick();
        click(screen, R.id.deleteText);
        ShadowDialog.getLatestDialog().findViewById(R.id.okText).performClick();
    }

    private static void shows(ListView rows, String names) throws InterruptedException {
        // Waits up to 5 s for the names to match, then asserts anyway, so a timeout fails with
        // both strings shown.
        AppRun.waitFor(() -> names.equals(names(rows)), 5000);
        assertEquals(names, names(rows));
    }

    /** Drags row i to the left as a finger does; its rename and delete buttons come into view. */
    private static View swipe(ListView rows, int i) {
        View row = rows.getChildAt(i);
        int[] at = new int[2];
        row.getLocationInWindow(at);
        // Starts 10 px inside the row's right edge, at half its height.
        float x = at[0] + row.getWidth() - 10, y = at[1] + row.getHeight() / 2f;
        // k=0 sends DOWN, k=1..40 MOVE and k=41 UP, each 6 px further left and 10 ms later: 246 px
        // in 410 ms.
        for (int k = 0; k <= 41; k++) {
            int action = k == 0 ? MotionEvent.ACTION_DOWN : k < 41 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            row.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 10 * k, action, x - 6 * k, y, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The row must end scrolled by twice Button1Text's width; with an 80 px button, that is
        // 160 px, so both buttons are fully shown.
        assertEquals(row.findViewById(R.id.Button1Text).getWidth() * 2, row.getScrollX());
        return row;
    }

    private static View row(ListView rows, int i) {
        // A new view with no recycled view, so every item is read, including rows off screen.
        return rows.getAdapter().getView(i, null, rows);
    }

    /**
     * Each name is followed by a comma: an empty list gives "" and one row "b,".
     */
    private static String names(ListView rows) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            b.append(((TextView) row(rows, i).findViewById(R.id.NameText)).getText()).append(',');
        }
        return b.toString();
    }
}
