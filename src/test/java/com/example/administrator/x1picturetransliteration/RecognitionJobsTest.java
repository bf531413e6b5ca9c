/*
 * Drives the picture and photo recognition screens end to end under Robolectric with native
 * graphics, so drawn bitmaps hold real pixels to recognise. Each test creates an account on the
 * test server through AppRun and signs in. It then reaches a result screen in one of two ways:
 * picture writes a PNG that pick chooses in the picker, or photo runs CameraActivity in place of
 * the capture intent. shown reads what a result screen displays, and types reads the server's work
 * lists. AppRun.closeScreens runs after every test.
 */
package com.example.administrator.x1picturetransliteration;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.x1picturetransliteration.Home.Activity.BuyingMembersActivity;
import com.example.administrator.x1picturetransliteration.Home.Activity.RecognitionResultsActivity;
import com.example.administrator.x1picturetransliteration.Home.Activity.TranslateActivity;
import com.example.administrator.x1picturetransliteration.Home.dialog.ExamplesDialog;
import com.muzhi.camerasdk.model.CameraSdkParameter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import device.CameraActivity;

import static com.example.administrator.x1picturetransliteration.AppRun.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecognitionJobsTest {
    @After
    public void closeScreens() {
        AppRun.closeScreens();
    }


    /**
     * One account and one picture serve all four tiles. Each pick starts from home, so the four
     * result screens stay open together in results for the saving steps below.
     */
    @Test
    public void memberRecognisesPickedImageInEachMode() throws Exception {
        String token = AppRun.account("13800000801", "abc123", true);
        Activity home = AppRun.signIn("13800000801", "abc123");
        picture("INVOICE 42");
        Activity[] results = new Activity[4];
        // The order of the tiles matters. Indices 0 and 1 must give plain text, and indices 2 and
        // 3 must give table HTML, as the i >= 2 check below expects.
        int[] tiles = {R.id.scsbView, R.id.sxsbView, R.id.bgsbView, R.id.xhdqjsggView};
        for (int i = 0; i < 4; i++) {
            Activity screen = results[i] = pick(home, tiles[i]);
            // assertTrue fails unless waitFor reports that the picture's text showed up within 60
            // s.
            assertTrue(AppRun.waitFor(() -> shown(screen).contains("INVOICE 42"), 60000));
            // For i = 0 or 1 the shown content must hold no "<table"; for i = 2 or 3 it must hold
            // one.
            assertEquals(i >= 2, shown(screen).contains("<table"));
        }
        // General: proofread, copy, save as a work.
        EditText content = results[0].findViewById(R.id.contentEdit);
        // After proofreading the editor must be enabled, so the edited text below can be typed in.
        AppRun.click(results[0], R.id.ProofreadingView);
        assertTrue(content.isEnabled());
        content.setText("INVOICE 43");
        // Copy takes the current editor text, so the clipboard must hold the edit, not the
        // recognised text.
        AppRun.click(results[0], R.id.copyView);
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("INVOICE 43", clipboard.getText().toString());
        // This tap opens the naming dialog, and its OK button saves the result; the screen
        // finishing is the sign that the save went through.
        AppRun.click(results[0], R.id.text);
        ShadowDialog.getLatestDialog().findViewById(R.id.okText).performClick();
        assertTrue(AppRun.waitFor(results[0]::isFinishing, 10000));
        // The new account has only this saved work, so get(0) is that work. A save from the
        // general screen must store type "2".
        JSONObject work = (JSONObject) ((JSONArray) AppRun.call("work/list", "token", token)).get(0);
        assertEquals("2", work.getString("type"));
        // The stored result must be the proofread text, not the recognised one.
        assertEquals("INVOICE 43", ((JSONObject) AppRun.call("work/get", "token", token, "id", work.getString("id"))).getString("result"));
        // Back on the other, unsaved results offers a draft: each is kept with its mode's type.
        for (int i = 1; i < 4; i++) {
            // None of screens 1 to 3 was saved, so back shows a dialog whose OK keeps a draft.
            results[i].onBackPressed();
            ShadowDialog.getLatestDialog().findViewById(R.id.okText).performClick();
        }
        // types sorts the types, so "1,4,5" matches whatever order the server lists the drafts in.
        // Screen 0 was saved, so it left no draft.
        assertTrue(AppRun.waitFor(() -> types(token, "work/tempList").equals("1,4,5"), 10000));
    }

    @Test
    public void proofreadTextSurvivesTripToTranslation() throws Exception {
        AppRun.account("13800000805", "abc123", true);
        Activity home = AppRun.signIn("13800000805", "abc123");
        picture("INVOICE 42");
        // scsbView is the general tile, index 0 in the first test.
        Activity results = pick(home, R.id.scsbView);
        EditText content = results.findViewById(R.id.contentEdit);
        assertTrue(AppRun.waitFor(() -> shown(results).contains("INVOICE 42"), 60000));
        // The editor must be taller than the copy button, so the text has room on screen.
        assertTrue(content.getHeight() > results.findViewById(R.id.copyView).getHeight());
        AppRun.click(results, R.id.ProofreadingView);
        content.setText("INVOICE 43");
        AppRun.click(results, R.id.translateView);
        // Translation must receive the proofread text, not the recognised text.
        Activity translate = AppRun.next(results, 5000);
        assertEquals("INVOICE 43", ((TextView) translate.findViewById(R.id.TranslateAText)).getText().toString());
        AppRun.leaveAndReturn(results);
        assertTrue(AppRun.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing(), 60000)); // no new recognition
        // After the return, the edited text must still be there, and the content view must hold a
        // single child; a second child would mean content was added on return.
        assertEquals("INVOICE 43", content.getText().toString());
        assertEquals(1, ((ViewGroup) results.findViewById(R.id.contentView)).getChildCount());
    }

    @Test
    public void memberRecognisesAndTranslatesPhoto() throws Exception {
        AppRun.account("13800000802", "abc123", true);
        Activity home = AppRun.signIn("13800000802", "abc123");
        // CameraActivity handles the capture intents that the tiles start.
        CameraActivity.install(home);
        Activity results = photo(home, R.id.pzsbView);
        assertTrue(results instanceof RecognitionResultsActivity);
        assertTrue(AppRun.waitFor(() -> shown(results).contains(CameraActivity.TEXT), 60000));
        Activity translate = photo(home, R.id.pzfyView);
        assertTrue(translate instanceof TranslateActivity);
        assertTrue(((TextView) translate.findViewById(R.id.TranslateAText)).getText().toString().contains(CameraActivity.TEXT));
        // The translated side may fill in later, so it is polled for up to 10 s.
        assertTrue(AppRun.waitFor(() -> ((TextView) translate.findViewById(R.id.TranslateBText)).getText().toString().contains(CameraActivity.TEXT), 10000));
    }

    @Test
    public void photoSurvivesHomeScreenRebuiltWhileCameraWasOpen() throws Exception {
        AppRun.account("13800000806", "abc123", true);
        Activity home = AppRun.signIn("13800000806", "abc123");
        CameraActivity.install(home);
        AppRun.click(home, R.id.pzsbView);
        AppRun.allowPermissions(home);
        // The intent the home screen started is copied with an explicit CameraActivity component,
        // so the camera runs the same request.
        Intent capture = shadowOf(home).getNextStartedActivity();
        Activity camera = AppRun.launch(new Intent(capture).setComponent(new ComponentName(home, CameraActivity.class)));
        // The home screen is rebuilt while the camera is open, and the camera's result goes to the
        // new instance with the original intent.
        Activity rebuilt = AppRun.recreate(home);
        shadowOf(rebuilt).receiveResult(capture, shadowOf(camera).getResultCode(), null);
        Activity filter = AppRun.next(rebuilt, 5000);
        // The filter screen's parameter extra must point to a file that is not empty. That shows
        // the capture file outlived the rebuild.
        File photo = new File(((CameraSdkParameter) filter.getIntent().getSerializableExtra("extra_camerasdk_parameter")).getImage_list().get(0));
        assertTrue(photo.length() > 0);
        ((ViewGroup) ((ViewGroup) filter.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
        AppRun.returnResult(rebuilt, filter);
        // The rebuilt home screen must stay open after the filter result comes back.
        assertFalse(rebuilt.isFinishing());
    }

    @Test
    public void ordinaryUserIsSentToPurchaseFromEachRecognition() throws Exception {
        // With false, every recognition path below must end on BuyingMembersActivity.
        AppRun.account("13800000803", "abc123", false);
        Activity home = AppRun.signIn("13800000803", "abc123");
        CameraActivity.install(home);
        picture("INVOICE 42");
        // Picking is refused before recognition, and the refusal shows the expected toast.
        assertTrue(pick(home, R.id.scsbView) instanceof BuyingMembersActivity);
        assertEquals("请先购买VIP", toast());
        assertTrue(photo(home, R.id.pzsbView) instanceof BuyingMembersActivity);
        assertTrue(photo(home, R.id.pzfyView) instanceof BuyingMembersActivity);
        File[] photos = home.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        // The refused captures must leave no photo files in the app's pictures folder.
        assertEquals(0, photos.length);
    }

    @Test
    public void resultScreenRefusals() throws Exception {
        AppRun.account("13800000804", "abc123", true);
        Activity home = AppRun.signIn("13800000804", "abc123");
        File dir = Environment.getExternalStorageDirectory();
        dir.mkdirs();
        // The file's bytes are not an image, so recognition must fail with the expected toast.
        // pick ticks the first picker entry, which must be this file.
        Files.write(new File(dir, "broken.png").toPath(), "not a picture".getBytes());
        Activity results = pick(home, R.id.scsbView);
        assertTrue(AppRun.waitFor(() -> "识别失败".equals(toast()), 60000));
        // With nothing recognised, copy is refused.
        AppRun.click(results, R.id.copyView);
        assertEquals("没有内容", toast());
        // Share and export are both refused until the result has been saved.
        AppRun.click(results, R.id.shareView);
        assertEquals("还没有保存", toast());
        AppRun.click(results, R.id.exportView);
        assertEquals("还没有保存", toast());
        AppRun.click(results, R.id.text);
        Dialog name = ShadowDialog.getLatestDialog();
        ((TextView) name.findViewById(R.id.NameEdit)).setText("");
        // OK with an empty title is refused, and the naming dialog stays open.
        name.findViewById(R.id.okText).performClick();
        assertEquals("请输入标题", toast());
        assertTrue(name.isShowing());
    }

    /** Draws the text on a white picture in external storage, where the picker finds it. */
    private static void picture(String text) throws Exception {
        // The bitmap is 1200×400 and filled white. The text uses the default black paint at 140
        // px, with its baseline at y = 250 from x = 50, giving large, clear glyphs.
        Bitmap bitmap = Bitmap.createBitmap(1200, 400, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(140);
        canvas.drawText(text, 50, 250, paint);
        File dir = Environment.getExternalStorageDirectory();
        dir.mkdirs();
        // The name is always text.png, so each call overwrites the last picture.
        try (FileOutputStream out = new FileOutputStream(new File(dir, "text.png"))) {
            // PNG is lossless, so the quality value 100 has no effect on the pixels.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Taps a recognition tile on the home page, ticks the newest picture in the picker and answers the next screen. */
    private static Activity pick(Activity home, int tile) throws Exception {
        AppRun.click(home, tile);
        Dialog examples = ShadowDialog.getLatestDialog();
        // The examples dialog may not appear for every tile. Its OK is tapped only when that
        // dialog is the one showing.
        if (examples instanceof ExamplesDialog && examples.isShowing()) {
            examples.findViewById(R.id.okText).performClick();
        }
        Activity picker = AppRun.next(home, 5000);
        // The picker's views are found by position: the first child of the content root is a
        // column, with the list at index 0 and the confirm button at index 1. Any change to that
        // layout breaks this walk.
        ViewGroup root = (ViewGroup) picker.findViewById(android.R.id.content);
        ViewGroup column = (ViewGroup) root.getChildAt(0);
        ListView list = (ListView) column.getChildAt(0);
        list.performItemClick(list.getChildAt(0), 0, 0);
        column.getChildAt(1).performClick();
        // The picker's result goes back to home, which then opens the result screen; recognition
        // screens may take up to 20 s to start.
        AppRun.returnResult(home, picker);
        return AppRun.next(home, 20000);
    }

    /** Takes a photo with the camera stand-in from a home tile, confirms the filter screen, answers the next screen. */
    private static Activity photo(Activity home, int tile) throws Exception {
        AppRun.click(home, tile);
        AppRun.allowPermissions(home);
        Intent capture = shadowOf(home).getNextStartedActivity();
        Activity camera = AppRun.launch(new Intent(capture).setComponent(new ComponentName(home, CameraActivity.class)));
        // The camera's result code goes back to home with null data, as a real capture would
        // return it.
        shadowOf(home).receiveResult(capture, shadowOf(camera).getResultCode(), null);
        Activity filter = AppRun.next(home, 5000);
        ((ViewGroup) ((ViewGroup) filter.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
        // Tapping child 1 confirms the filter screen, and its result goes back to home. The screen
        // opened next may take up to 60 s.
        AppRun.returnResult(home, filter);
        return AppRun.next(home, 60000);
    }

    /** The recognised text in the editor and the HTML in the web view. */
    private static String shown(Activity results) {
        // Before the web view loads anything, getLastLoadDataWithBaseURL is null, so that case
        // adds "" instead.
        String html = shadowOf((WebView) results.findViewById(R.id.webview)).getLastLoadDataWithBaseURL() == null ? ""
                : shadowOf((WebView) results.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        // The editor text comes first, followed by the HTML, so a contains check matches text
        // shown in either view.
        return ((TextView) results.findViewById(R.id.contentEdit)).getText() + html;
    }

    /** The types of the user's works or drafts on the server, in order. */
    private static String types(String token, String list) {
        List<String> types = new ArrayList<>();
        try {
            for (Object work : (JSONArray) AppRun.call(list, "token", token)) {
                types.add(((JSONObject) work).getString("type"));
            }
        } catch (Exception e) {
            // A checked exception from AppRun.call is rethrown as an AssertionError, so the
            // waitFor lambda in the first test can call this method.
            throw new AssertionError(e);
        }
        Collections.sort(types);
        return String.join(",", types);
    }
}
