/*
 * Drives each dialog and the web activity under Robolectric against a local server that serves
 * files from a temporary folder by request path. That server also acts as the JVM's HTTP proxy, so
 * remote images and APKs come from files the test writes. setUp starts the server, creates a bare
 * activity and initializes the shared instance with a callback that records every code:message
 * pair in results. Tests find views by resource name, press them, and use Screen.idleUntil to wait
 * for work done off the main thread to post back. Opened links are checked through the next
 * activity the test activity started.
 */
package com.dalsabex.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dalsabex.DalsaBex;
import com.dalsabex.WebActivity;
import com.dalsabex.data.NoticeTO;
import com.dalsabex.data.UpdateTO;
import com.dalsabex.utils.ResourceUtils;
import com.dalsabex.utils.Utils;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import stubs.StandInServer;
import support.Screen;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private StandInServer server;
    private Activity activity;
    /**
     * Filled by the callback given to init; each entry joins code and message with a colon, so a
     * code with an empty message reads as "33:".
     */
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(folder.getRoot());
        server.start();
        activity = Robolectric.setupActivity(Activity.class);
        DalsaBex.getInstance().init(activity, (code, msg) -> results.add(code + ":" + msg));
    }

    @After
    public void tearDown() throws Exception {
        // Stopping also clears the proxy properties, so later tests do not route requests to a
        // closed port.
        server.stop();
    }

    /**
     * Looks views up by resource name at run time, so the test needs no generated id constants
     * from the library.
     */
    private View view(android.app.Dialog dialog, String name) {
        return dialog.findViewById(ResourceUtils.getId(activity, name));
    }

    private String text(android.app.Dialog dialog, String name) {
        return ((TextView) view(dialog, name)).getText().toString();
    }

    /**
     * Takes the next started intent and requires it to target the web activity. Each call consumes
     * one intent, so calls must match link clicks one to one.
     */
    private String nextWebUrl() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra(WebActivity.EXTRA_URL);
    }

    @Test
    public void noticeDialogShowsNoticesInTurn() throws Exception {
        ImageIO.write(new BufferedImage(60, 30, BufferedImage.TYPE_INT_RGB), "png", folder.newFile("ad.png"));
        // The first notice has a picture, a detail url and HTML with one link. The second has only
        // a title and text, and below its first button ends up hidden.
        List<NoticeTO> notices = Utils.fromJson("[{\"id\":1,\"title\":\"第一条\",\"content\":"
                + "\"见<a href='http://sdk-server.example/rule'>规则</a>\",\"pic\":\"http://img.sdk-server.example/ad.png\","
                + "\"url\":\"http://sdk-server.example/n1\"},{\"id\":2,\"title\":\"第二条\",\"content\":\"再见\"}]",
                new TypeToken<List<NoticeTO>>() {
                }.getType());
        NoticeDialog dialog = new NoticeDialog(activity, notices);
        dialog.show();
        // The image arrives from another thread, so the looper is idled until the image view
        // becomes visible.
        Screen.idleUntil(() -> view(dialog, "rh_notice_ad_image").getVisibility() == View.VISIBLE);
        assertEquals("第一条", text(dialog, "rh_notice_title"));
        // The anchor tag is rendered as spanned text, leaving only its label in the plain string.
        assertEquals("见规则", text(dialog, "rh_notice_content"));

        Spanned content = (Spanned) ((TextView) view(dialog, "rh_notice_content")).getText();
        // Clicking the only clickable span must start the web activity with the link's URL.
        content.getSpans(0, content.length(), ClickableSpan.class)[0].onClick(view(dialog, "rh_notice_content"));
        assertEquals("http://sdk-server.example/rule", nextWebUrl());
        assertEquals("了解详情", text(dialog, "rh_notice_button1"));
        // Button one on the first notice opens that notice's own url in the web activity.
        view(dialog, "rh_notice_button1").performClick();
        assertEquals("http://sdk-server.example/n1", nextWebUrl());

        // On the first notice, button two advances to the next notice and the dialog stays open;
        // on the last notice the same button dismisses it.
        view(dialog, "rh_notice_button2").performClick();
        // The switch is waited for rather than assumed; the second notice has no url, so button
        // one becomes GONE.
        Screen.idleUntil(() -> view(dialog, "rh_notice_button1").getVisibility() == View.GONE);
        assertEquals("第二条", text(dialog, "rh_notice_title"));
        assertTrue(dialog.isShowing());
        view(dialog, "rh_notice_button2").performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void tipsDialogShowsOnTheInitActivity() throws Exception {
        List<String> dismissed = new ArrayList<>();
        // The dialog is not available right after the call, so the test waits until the latest
        // shadow dialog is a tips dialog. The listener only records that a dismissal happened.
        Utils.showTipsDialog("维护中", d -> dismissed.add("dismissed"));
        Screen.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof TipsDialog);
        TipsDialog dialog = (TipsDialog) ShadowDialog.getLatestDialog();
        assertEquals("温馨提示", text(dialog, "rh_notice_title"));
        assertEquals("维护中", text(dialog, "rh_notice_content"));
        Screen.idleUntil(() -> "确定".equals(text(dialog, "rh_notice_button1")));
        view(dialog, "rh_notice_button1").performClick();
        // Pressing the button must end in the dismiss listener running; the test only passes once
        // that is observed.
        Screen.idleUntil(() -> !dismissed.isEmpty());
    }

    /**
     * Builds an update offer for an APK file name under the temporary folder and a package name to
     * compare against installed apps. It then shows the dialog and runs pending main-thread work
     * so the labels are set before the caller reads them.
     */
    private UpdateDialog updateDialog(String apk, String packageName) throws Exception {
        UpdateTO update = Utils.fromJson("{\"download_url\":\"http://dl.sdk-server.example/" + apk
                + "\",\"update_msg\":\"修复问题\",\"package_name\":\"" + packageName
                + "\",\"version_name\":\"1.2\",\"version_code\":12,\"package_size\":\"8.5\"}", UpdateTO.class);
        UpdateDialog dialog = new UpdateDialog(activity, update);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void updateDialogDownloadsThenInstalls() throws Exception {
        // Registers 1000 blocks each as total, free and available for external storage. The
        // download test shows that a one-block registration is reported as lack of space.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
        // A 10000-byte file with a non-zero last byte, so a copy that is cut short or zero-filled
        // at the end fails the final comparison.
        byte[] apk = new byte[10000];
        apk[9999] = 7;
        Files.write(folder.newFile("game.apk").toPath(), apk);
        // An empty package name matches no installed app, so the button offers an update.
        UpdateDialog dialog = updateDialog("game.apk", "");
        // Version is shown as name(code), here 1.2 and 12, and the size as package_size with an MB
        // suffix.
        assertEquals("1.2(12)", text(dialog, "rh_notice_extra1"));
        assertEquals("8.5MB", text(dialog, "rh_notice_extra2"));
        assertEquals("立即更新", text(dialog, "rh_notice_button1"));

        view(dialog, "rh_notice_button1").performClick();
        // The download runs in the background; by the time the label changes to install, the
        // install intent has already been started.
        Screen.idleUntil(() -> "立即安装".equals(text(dialog, "rh_notice_button1")));
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is passed by content URI with read permission granted, and reading that URI
        // through the resolver must return the original bytes.
        assertEquals("content", install.getData().getScheme());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        File installed = new File(folder.getRoot(), "installed.apk");
        try (InputStream in = activity.getContentResolver().openInputStream(install.getData())) {
            Files.copy(in, installed.toPath());
        }
        assertArrayEquals(apk, Files.readAllBytes(installed.toPath()));

        UpdateDialog missing = updateDialog("missing.apk", "");
        view(missing, "rh_notice_button1").performClick();
        Screen.idleUntil(() -> "下载失败，点击重试".equals(text(missing, "rh_notice_button1")));
    }

    @Test
    public void updateDialogOpensAnotherInstalledGame() throws Exception {
        PackageInfo other = new PackageInfo();
        other.packageName = "com.other.game";
        shadowOf(activity.getPackageManager()).installPackage(other);
        // An installed package with that name gets an open button. The app's own package name
        // still gets the update label even though it is installed.
        assertEquals("立即打开", text(updateDialog("game.apk", "com.other.game"), "rh_notice_button1"));
        assertEquals("立即更新", text(updateDialog("game.apk", activity.getPackageName()), "rh_notice_button1"));
    }

    @Test
    public void payEditDialogReportsCancelToTheGame() {
        PayEditDialog dialog = new PayEditDialog(activity);
        dialog.show();
        ((EditText) view(dialog, "rh_pay_dialog_amount_edit")).setText(" 12.5 ");
        assertEquals(12.5, dialog.getAmount(), 0);
        ((EditText) view(dialog, "rh_pay_dialog_amount_edit")).setText("十元");
        assertEquals(0, dialog.getAmount(), 0);

        List<String> submitted = new ArrayList<>();
        // Submit calls the given listener once and leaves the dialog open; only the close button
        // dismisses it.
        dialog.setSubmitClickListener(v -> submitted.add("submit"));
        view(dialog, "rh_pay_dialog_submit_btn").performClick();
        assertEquals(1, submitted.size());
        assertTrue(dialog.isShowing());

        view(dialog, "rh_pay_dialog_close").performClick();
        assertFalse(dialog.isShowing());
        // Closing reports code 33 with an empty message through the init callback, and nothing
        // else is reported during the test.
        assertEquals("[33:]", results.toString());
    }

    @Test
    public void privacyDialogAgreesOnlyWhenChecked() {
        PrivacyDialog dialog = new PrivacyDialog(activity, "http://sdk-server.example/user", "http://sdk-server.example/privacy");
        dialog.show();
        Button agree = (Button) view(dialog, "rh_privacy_yes_button");
        CheckBox check = (CheckBox) view(dialog, "rh_privacy_check_box");
        // Agree is enabled only while the box is checked, and unchecking it disables the button
        // again.
        assertFalse(agree.isEnabled());
        check.setChecked(true);
        assertTrue(agree.isEnabled());
        check.setChecked(false);
        assertFalse(agree.isEnabled());

        TextView links = (TextView) view(dialog, "rh_privacy_agreement_text");
        Spanned text = (Spanned) links.getText();
        // The span covering character 5 must open the user URL and the one covering character 12
        // the privacy URL, each through the web activity.
        text.getSpans(5, 5, ClickableSpan.class)[0].onClick(links);
        assertEquals("http://sdk-server.example/user", nextWebUrl());
        text.getSpans(12, 12, ClickableSpan.class)[0].onClick(links);
        assertEquals("http://sdk-server.example/privacy", nextWebUrl());
    }

    @Test
    public void webActivityLoadsItsUrl() {
        Intent intent = new Intent(activity, WebActivity.class)
                .putExtra(WebActivity.EXTRA_TITLE, "用户协议")
                .putExtra(WebActivity.EXTRA_URL, "http://sdk-server.example/user");
        // setup runs the activity through create, start and resume, so the load has already been
        // requested when get returns.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("用户协议", web.getTitle().toString());
        // The cast requires the first child of the content frame to be the WebView itself.
        WebView webView = (WebView) ((android.view.ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://sdk-server.example/user", shadowOf(webView).getLastLoadedUrl());
    }
}
