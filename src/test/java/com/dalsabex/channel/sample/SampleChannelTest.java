/*
 * Robolectric tests for the sample channel's dialogs and for TestLog. Each dialog is driven by
 * finding views through their visible text or hint and then clicking them or typing into them. A
 * shared calls list records the success and fail listeners in order, so one assertion checks the
 * whole sequence. Preferences saved in a test are read back within that same test by a fresh
 * dialog.
 */
package com.dalsabex.channel.sample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static support.Screen.find;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dalsabex.PayParams;
import com.dalsabex.common.RhConstant;
import com.dalsabex.data.RealNameInfoTO;
import com.dalsabex.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SampleChannelTest {

    /**
     * JUnit creates a new instance for each test method, so each test gets its own plain Activity,
     * which the dialogs use as their context.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private final List<String> calls = new ArrayList<>();

    /**
     * Finds the view by its visible text and clicks it.
     */
    private static void tap(Dialog dialog, String text) {
        find(dialog.getWindow().getDecorView(), text).performClick();
    }

    /**
     * Here the lookup goes by the field's hint, because the field may still be empty.
     */
    private static void type(Dialog dialog, String hint, String text) {
        find(dialog.getWindow().getDecorView(), hint).setText(text);
    }

    private SimpleLoginDialog login() {
        SimpleLoginDialog dialog = new SimpleLoginDialog(activity);
        // Records the name the dialog reports at the moment of success, so the test sees the
        // account after trimming.
        dialog.setOnSuccessListener(v -> calls.add("success " + ((SimpleLoginDialog) dialog).getUserName()));
        dialog.setOnFailListener(v -> calls.add("fail"));
        dialog.show();
        return dialog;
    }

    @Test
    public void loginSavesTheAccountAndRefillsIt() {
        SimpleLoginDialog dialog = login();
        // Only spaces: the dialog must refuse with a toast, stay open and call no listener.
        type(dialog, "账号", "  ");
        tap(dialog, "成功");
        assertEquals("账号不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // The surrounding spaces are trimmed, so " tester " is reported as tester.
        type(dialog, "账号", " tester ");
        tap(dialog, "成功");
        assertEquals("[success tester]", calls.toString());
        assertFalse(dialog.isShowing());

        // A new dialog fills in the saved account, and its failure button appends fail after the
        // earlier success and closes it.
        SimpleLoginDialog next = login();
        assertEquals("tester", next.getUserName());
        tap(next, "失败");
        assertEquals("[success tester, fail]", calls.toString());
        assertFalse(next.isShowing());
    }

    @Test
    public void realNameLinkOpensTheEditorThatSavesInfo() {
        // The login dialog's link opens the editor, which ShadowDialog returns as the dialog shown
        // most recently.
        tap(login(), "点我进行实名信息设置");
        Dialog editor = ShadowDialog.getLatestDialog();
        assertTrue(editor instanceof RealNameEditDialog);
        // The name field starts empty in this test, so saving is refused and the editor stays
        // open.
        tap(editor, "保存");
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isShowing());

        // Adult stays unchecked while certified is set, so the saved info must hold isAdult false
        // and isCertified true.
        type(editor, "真实姓名", "张三");
        ((CheckBox) find(editor.getWindow().getDecorView(), "已实名")).setChecked(true);
        type(editor, "年龄", "20");
        tap(editor, "保存");
        assertFalse(editor.isShowing());
        // Mode 0 is MODE_PRIVATE, the same file and mode the dialog writes.
        RealNameInfoTO saved = Utils.fromJson(activity.getSharedPreferences("simple_sdk", 0)
                .getString(RhConstant.DATA_REAL_NAME, ""), RealNameInfoTO.class);
        assertEquals("张三", saved.getRealName());
        assertTrue(saved.getIsCertified());
        assertFalse(saved.getIsAdult());
        assertEquals(20, saved.getAge());

        // A second editor checks that the saved JSON is read back into each widget.
        RealNameEditDialog again = new RealNameEditDialog(activity);
        again.show();
        assertEquals("张三", ((TextView) find(again.getWindow().getDecorView(), "真实姓名")).getText().toString());
        assertTrue(((CheckBox) find(again.getWindow().getDecorView(), "已实名")).isChecked());
        assertEquals("20", ((TextView) find(again.getWindow().getDecorView(), "年龄")).getText().toString());
    }

    @Test
    public void payDialogShowsTheOrder() {
        // Only id, name and price are set, so the other fields print as 0 or null in toString.
        PayParams params = new PayParams();
        params.setProductId("p1");
        params.setProductName("元宝");
        params.setPrice(600);
        SimplePayDialog dialog = new SimplePayDialog(activity, params);
        dialog.setOnSuccessListener(v -> calls.add("success"));
        dialog.setOnFailListener(v -> calls.add("fail"));
        dialog.show();
        // The dialog shows exactly the text of toString, so finding a view by that text shows the
        // order is on screen.
        assertTrue(find(dialog.getWindow().getDecorView(), params.toString()) != null);
        assertTrue(params.toString().contains("元宝"));
        // Success only records the call and leaves the dialog open, while failure records the call
        // and closes it.
        tap(dialog, "成功");
        assertTrue(dialog.isShowing());
        tap(dialog, "失败");
        assertFalse(dialog.isShowing());
        assertEquals("[success, fail]", calls.toString());
    }

    @Test
    public void testLogReportsRequiredCallsNeverMade() {
        // TestLog keeps its records in static state, so it is cleared first to make this test
        // independent of earlier ones.
        TestLog.getAll().clear();
        assertEquals("没有任何接口的调用记录", TestLog.checkLog(activity));
        TestLog.put(new TestLog.TestRecord("登录login", "a"));
        // A second record under the same name is kept alongside the first, and get returns both.
        TestLog.put(new TestLog.TestRecord("登录login", "b"));
        assertEquals(2, TestLog.get("登录login").size());
        String report = TestLog.checkLog(activity);
        // The report lists the required names that were never recorded, starting with init and
        // enterGame, and leaves out login because it already has records.
        assertTrue(report, report.startsWith("以下接口没有被调用:[初始化init, 进入游戏enterGame"));
        assertFalse(report, report.contains("登录login"));

        // With these names and the login records in place, checkLog reports that every required
        // call was made.
        for (String name : new String[]{"初始化init", "进入游戏enterGame", "创建角色createNewRole",
                "角色升级roleLevelUp", "支付pay", "游戏内注销logout", "悬浮窗注销logout", "退出游戏exit",
                "生命周期onCreate", "生命周期onStart", "生命周期onResume", "生命周期onPause", "生命周期onStop",
                "生命周期onRestart", "生命周期onActivityResult", "生命周期onRequestPermissionsResult",
                "RhApplication_onCreate", "RhApplication_attachBaseContext"}) {
            TestLog.put(new TestLog.TestRecord(name, ""));
        }
        assertEquals("必接的接口都已调用", TestLog.checkLog(activity));
    }
}
