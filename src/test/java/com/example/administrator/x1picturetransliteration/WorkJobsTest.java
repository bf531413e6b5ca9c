package com.example.administrator.x1picturetransliteration;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.x1picturetransliteration.Home.Activity.GetQrActivity;
import com.example.administrator.x1picturetransliteration.Home.Activity.TranslateActivity;
import com.example.administrator.x1picturetransliteration.Home.dialog.SaveDraftDialog;
import com.example.administrator.x1picturetransliteration.social.ShareHelper;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Translation (job 10) and export of a saved work (job 11). */
@RunWith(RobolectricTestRunner.class)
public class WorkJobsTest {
    @After
    public void closeScreens() {
        AppRun.closeScreens();
    }


    @Before
    public void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void translatesChangesLanguageSavesAndShares() throws Exception {
        String token = AppRun.account("13810000001", "abc123", true);
        picture("Hello World");
        Activity home = AppRun.signIn("13810000001", "abc123");
        AppRun.click(home, R.id.tpfyView);
        Activity pick = AppRun.next(home, 5000);
        find(pick, ListView.class).performItemClick(null, 0, 0);
        find(pick, Button.class).performClick();
        AppRun.returnResult(home, pick);
        Activity translate = AppRun.next(home, 30000);
        TextView result = translate.findViewById(R.id.TranslateBText);
        assertTrue(AppRun.waitFor(() -> result.getText().toString().contains("→en] Hello World"), 10000));
        AppRun.click(translate, R.id.LanguageBView);
        find(ShadowDialog.getLatestDialog(), ListView.class).performItemClick(null, 9, 9); // code "ja"
        assertTrue(AppRun.waitFor(() -> result.getText().toString().contains("→ja] Hello World"), 10000));

        AppRun.click(translate, R.id.text);
        name("trip");
        assertTrue(AppRun.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing(), 10000)); // the loading dialog
        assertEquals(1, list(token, "work/list").size());
        JSONObject work = first(token, "work/list");
        assertEquals("trip", work.getString("name"));
        assertEquals("3", work.getString("type"));
        assertEquals("ja", JSONObject.parseObject(work.getString("toLang")).getString("code"));
        assertEquals(result.getText().toString(), work.getString("translate"));

        AppRun.click(translate, R.id.fxView);
        for (int radio : new int[]{R.id.textRadio, R.id.wordRadio, R.id.excelRadio, R.id.pdfRadio}) {
            int colour = ((TextView) ShadowDialog.getLatestDialog().findViewById(radio)).getCurrentTextColor();
            assertTrue((colour >> 16 & 0xFF) + (colour >> 8 & 0xFF) + (colour & 0xFF) < 3 * 128); // dark on the white dialog
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.wxView).performClick();
        Intent sent = started(translate);
        assertEquals("com.tencent.mm", sent.getPackage());
        assertSharedFile(sent, ".xlsx");
        translate.onBackPressed();
        assertTrue(translate.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog() instanceof SaveDraftDialog);
    }

    @Test
    public void unsavedTranslationRefusesShareAndOffersDraftOnBack() throws Exception {
        String token = AppRun.account("13810000002", "abc123", true);
        Activity home = AppRun.signIn("13810000002", "abc123");
        TranslateActivity.startTranslateActivity(home, "/sdcard/a.png", "Bonjour");
        Activity translate = AppRun.next(home, 5000);
        TextView result = translate.findViewById(R.id.TranslateBText);
        assertTrue(AppRun.waitFor(() -> result.length() > 0, 10000));
        AppRun.click(translate, R.id.fxView);
        assertEquals("还没有保存", toast());

        translate.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.okText).performClick();
        assertTrue(translate.isFinishing());
        assertTrue(AppRun.waitFor(() -> list(token, "work/tempList").size() == 1, 10000));
        JSONObject draft = first(token, "work/tempList");
        assertTrue(draft.getString("name").startsWith("CG "));
        assertEquals("3", draft.getString("type"));
        assertEquals(result.getText().toString(), draft.getString("translate"));

        TranslateActivity.startTranslateActivity(home, "/sdcard/a.png", "Salut");
        Activity discarded = AppRun.next(home, 5000);
        discarded.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.noText).performClick();
        assertTrue(discarded.isFinishing());
        AppRun.waitFor(() -> false, 1000);
        assertEquals(1, list(token, "work/tempList").size());
        assertEquals(0, list(token, "work/list").size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void exportsSavedWorkByQrCodeLinkAndShare() throws Exception {
        add(AppRun.account("13810000003", "abc123", true), "work/add", "2", "letter", "Dear Sir");
        Activity home = AppRun.signIn("13810000003", "abc123");
        AppRun.click(home, R.id.FileView);
        Activity work = openRow(home);
        AppRun.click(work, R.id.exportView);
        Dialog export = ShadowDialog.getLatestDialog();
        export.findViewById(R.id.formatView).performClick();
        ListView formats = export.findViewById(R.id.listview);
        formats.getAdapter().getView(3, null, formats).performClick(); // "PDF"

        export.findViewById(R.id.qrView).performClick();
        GetQrActivity qr = AppRun.next(work, 20000);
        String url = qr.getIntent().getStringExtra("url");
        assertTrue(url, url.startsWith(AppRun.server().baseUrl() + "files/") && url.endsWith(".pdf"));
        AppRun.click(qr, R.id.okText);
        assertEquals("保存成功", toast());
        File[] saved = new File(Environment.getExternalStorageDirectory(), "yingtan").listFiles();
        assertEquals(url, decodeQr(BitmapFactory.decodeFile(saved[0].getPath())));

        export.findViewById(R.id.linkView).performClick();
        GetQrActivity link = AppRun.next(work, 20000);
        String shown = ((TextView) link.findViewById(R.id.ljText)).getText().toString();
        assertTrue(shown, shown.endsWith(".pdf"));
        AppRun.click(link, R.id.okText);
        assertEquals(shown, "" + ((ClipboardManager) link.getSystemService(Context.CLIPBOARD_SERVICE)).getText());

        export.findViewById(R.id.qqView).performClick();
        Intent sent = started(work);
        assertEquals("com.tencent.mobileqq", sent.getPackage());
        assertSharedFile(sent, ".pdf");

        ShareHelper gone = new ShareHelper(work);
        gone.setUrl(AppRun.server().baseUrl() + "files/gone.pdf");
        gone.setTitle("letter");
        gone.setDescription("识别结果");
        gone.setThumbResId(R.mipmap.home_logo);
        gone.share(SHARE_MEDIA.WEIXIN);
        assertTrue(AppRun.waitFor(() -> "分享失败".equals(AppRun.toast()), 10000));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void tableExportsAsExcelAndReopenedDraftRefusesExportKeepsEditsOnBack() throws Exception {
        String token = AppRun.account("13810000004", "abc123", true);
        add(token, "work/add", "4", "sheet", "<html><table><tr><td>a</td></tr></table></html>");
        add(token, "work/saveTemp", "2", "CG a", "Hi");
        Activity home = AppRun.signIn("13810000004", "abc123");
        AppRun.click(home, R.id.FileView);
        Activity table = openRow(home);
        AppRun.click(table, R.id.exportView);
        Dialog export = ShadowDialog.getLatestDialog();
        assertEquals("Excel", ((TextView) export.findViewById(R.id.formatText)).getText().toString());
        export.findViewById(R.id.linkView).performClick();
        GetQrActivity link = AppRun.next(table, 20000);
        assertTrue(link.getIntent().getStringExtra("url").endsWith(".xlsx"));

        AppRun.click(home, R.id.MeView);
        AppRun.click(home, R.id.cgView);
        Activity drafts = AppRun.next(home, 5000);
        Activity draft = openRow(drafts);
        AppRun.click(draft, R.id.exportView);
        assertEquals("还没有保存", toast());
        assertEquals(null, shadowOf(draft).getNextStartedActivity());
        AppRun.click(draft, R.id.ProofreadingView);
        AppRun.type(draft, R.id.contentEdit, "Hello");
        draft.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.okText).performClick();
        assertTrue(AppRun.waitFor(() -> list(token, "work/tempList").size() == 1 && "Hello".equals(first(token, "work/tempList").getString("result")), 5000));

        Activity again = openRow(drafts);
        AppRun.click(again, R.id.ProofreadingView);
        AppRun.type(again, R.id.contentEdit, "Hello again");
        AppRun.click(again, R.id.text);
        name("greeting");
        assertTrue(AppRun.waitFor(again::isFinishing, 5000));
        assertTrue(list(token, "work/list").toString().contains("\"greeting\""));
        assertEquals("Hello again", first(token, "work/list").getString("result"));
    }

    /** Opens the first row of the files tab or the drafts list and waits for the record. */
    static Activity openRow(Activity owner) throws Exception {
        ListView list = owner.findViewById(R.id.listview);
        AppRun.waitFor(() -> list.getAdapter().getCount() > 0, 5000);
        list.getAdapter().getView(0, null, list).findViewById(R.id.itemView).performClick();
        Activity work = AppRun.next(owner, 5000);
        AppRun.waitFor(() -> ((ViewGroup) work.findViewById(R.id.contentView)).getChildCount() > 0, 5000);
        return work;
    }

    static void add(String token, String path, String type, String name, String result) throws Exception {
        AppRun.call(path, "token", token, "type", type, "name", name, "imgs", AppRun.server().baseUrl() + "files/ad.png", "result", result);
    }

    static JSONArray list(String token, String path) {
        try {
            return (JSONArray) AppRun.call(path, "token", token, "type", "0");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static JSONObject first(String token, String path) {
        try {
            return (JSONObject) AppRun.call("work/get", "token", token, "id", list(token, path).getJSONObject(0).getString("id"));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Types the name into the naming dialog and confirms. */
    static void name(String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.NameEdit)).setText(name);
        dialog.findViewById(R.id.okText).performClick();
    }

    static String toast() throws InterruptedException {
        AppRun.waitFor(() -> false, 300);
        return AppRun.toast();
    }

    private static Intent started(Activity activity) throws InterruptedException {
        Intent[] sent = new Intent[1];
        AppRun.waitFor(() -> (sent[0] = shadowOf(activity).getNextStartedActivity()) != null, 30000);
        return sent[0];
    }

    /** The file handed to the other app is on the device's storage, whole. */
    private static void assertSharedFile(Intent sent, String ext) throws Exception {
        String name = ((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment();
        assertTrue(name, name.endsWith(ext));
        File file = new File(Environment.getExternalStorageDirectory(), name);
        assertTrue(AppRun.waitFor(() -> file.length() > 4, 5000));
        assertEquals(ext.equals(".pdf") ? "%PDF" : "PK\u0003\u0004", new String(Files.readAllBytes(file.toPath()), 0, 4, "ISO-8859-1"));
    }

    private static String decodeQr(Bitmap bm) throws Exception {
        int[] px = new int[bm.getWidth() * bm.getHeight()];
        bm.getPixels(px, 0, bm.getWidth(), 0, 0, bm.getWidth(), bm.getHeight());
        RGBLuminanceSource image = new RGBLuminanceSource(bm.getWidth(), bm.getHeight(), px);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(image))).getText();
        } catch (ReaderException localThresholdMissed) { // the view scales the code up with soft edges; read it by a whole-image threshold too
            return new QRCodeReader().decode(new BinaryBitmap(new GlobalHistogramBinarizer(image))).getText();
        }
    }

    /** A picture of the text on the device's storage, where the picker finds it. */
    private static void picture(String text) throws Exception {
        BufferedImage img = new BufferedImage(600, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 600, 120);
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 48));
        g.drawString(text, 20, 80);
        File f = new File(Environment.getExternalStorageDirectory(), "DCIM/text.png");
        f.getParentFile().mkdirs();
        ImageIO.write(img, "png", f);
    }

    private static <T extends View> T find(Object screen, Class<T> cls) {
        View root = (screen instanceof Activity ? ((Activity) screen).getWindow() : ((Dialog) screen).getWindow()).getDecorView();
        return find(root, cls);
    }

    private static <T extends View> T find(View view, Class<T> cls) {
        T found = cls.isInstance(view) ? cls.cast(view) : null;
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = find(((ViewGroup) view).getChildAt(i), cls);
        }
        return found;
    }
}
