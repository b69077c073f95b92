/*
 * Static Android helpers that launch and install apps, read package and display facts, move work
 * onto the main thread, convert JSON through one Gson configuration and keep a small history
 * store. The history store lives on external storage. It holds one directory per app id and one
 * file per channel inside it. Each file is a JSON list of strings that saveLastUser writes,
 * deleteUser prunes and the getLastUsers overloads read back through readTextStream and fromJson.
 * Read notice ids sit in private shared preferences as a comma-delimited string. The static state
 * shared across calls is a cached screen size string, the last accepted click time and a
 * main-looper Handler.
 */
package com.dalsabex.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dalsabex.DalsaBex;
import com.dalsabex.WebActivity;
import com.dalsabex.dialog.TipsDialog;
import com.dalsabex.download.ApkFileProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class Utils {
    /**
     * Created at class load and bound to the main looper, so runOnMainThread can post to the UI
     * thread from any caller thread.
     */
    private static Handler mainThreadHandler = new Handler(Looper.getMainLooper());
    /**
     * Filled by getSS on its first call; while null or empty, the size has not been measured yet.
     */
    private static String screenSize;
    private static final String ANNOUNCE_URL = "https://sdk-server.example/api/common/getNotice";
    private static final String BEFORE_URL = "https://sdk-server.example/api/common/init/before";
    public static final String RH_SERVER_URL = "https://sdk-server.example";
    private static final String CHECK_UPDATE_URL = "https://sdk-server.example/api/common/checkUpdate";
    private static final String CREATE_SIGN_URL = "https://sdk-server.example/api/channel/createSign";
    private static final String INIT_URL = "https://sdk-server.example/api/common/init";
    private static final String LOGIN_URL = "https://sdk-server.example/api/user/login";
    private static final String LOGOUT_URL = "https://sdk-server.example/api/user/logout";
    private static final String PAY_URL = "https://sdk-server.example/act/pay";
    private static final String REAL_NAME_URL = "https://sdk-server.example/api/user/realName";
    private static final String SUBMIT_USER_INFO_URL = "https://sdk-server.example/api/collect/sdk/roleReport";
    private static final String UPLOAD_CRASH_LOG_URL = "https://sdk-server.example/api/collect/log/crashReport";
    /**
     * Time in milliseconds of the last click that isFastDoubleClick let through. It starts at 0,
     * so the first call always finds a huge gap and passes.
     */
    private static long lastClickTime;
    /**
     * The queue holds at most 80 waiting tasks. The pool keeps 60 core threads, grows to 80, and
     * retires extra threads after 10 idle seconds. With all 80 threads busy and the queue full,
     * ThreadPoolExecutor's default policy rejects further tasks with RejectedExecutionException.
     */
    private static BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>(80);
    private static Executor ASYNC_TASK_EXECUTOR = new ThreadPoolExecutor(60, 80, 10L, TimeUnit.SECONDS, workQueue);
    private static final String RH_PREF_NAME = "RH_PREF";
    private static final String PREF_READ_NOTICE_IDS = "RH_READ_NOTICE_IDS";
    private static final String HISTORY_DIR_NAME = "/dalsabex_vendor/history";

    private Utils() {
    }

    /**
     * Only accepted clicks move lastClickTime, so rejected taps do not extend the window. With
     * taps at 0, 500 and 1000 ms, the first passes, the 500 ms tap is rejected, and the 1000 ms
     * tap passes because the gap is exactly 1000, which is not below 1000. A clock that steps
     * backwards gives a gap of zero or less, which counts as a normal click and resets the time.
     */
    public static boolean isFastDoubleClick() {
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        if (0L < timeD && timeD < 1000L) {
            return true;
        } else {
            lastClickTime = currentTime;
            return false;
        }
    }

    /**
     * A null or empty path returns false without touching the file system.
     */
    public static boolean isFileExists(String filePath) {
        return !TextUtils.isEmpty(filePath) && new File(filePath).exists();
    }

    public static String getNativeLibraryDir(Context context) {
        // From Gingerbread on, ApplicationInfo reports the native library directory. Older systems
        // fall back to a "lib" folder beside the files directory, which is created if missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            return context.getApplicationInfo().nativeLibraryDir;
        } else {
            File filesDirectory = context.getFilesDir();
            File libraryDirectory = new File(filesDirectory.getParentFile(), "lib");
            if (!libraryDirectory.exists()) {
                libraryDirectory.mkdirs();
            }

            return libraryDirectory.getAbsolutePath();
        }
    }

    /**
     * Returns 0 when the package manager cannot find this app's own package.
     */
    public static int getAppVersionCode(Context context) {
        PackageManager manager = context.getPackageManager();

        try {
            PackageInfo packageInfo = manager.getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * The comparison is strict, so exactly the requested number of free bytes still counts as not
     * enough. An unreadable path gives 0 available and therefore false.
     */
    public static boolean hasAvailableStorage(String path, long bytes) {
        return getAvailableStorage(path) > bytes;
    }

    public static long getAvailableStorage(String path) {
        try {
            // StatFs throws a RuntimeException such as IllegalArgumentException for a bad path;
            // that case is reported as 0 bytes.
            StatFs statFs = new StatFs(path);
            // Both values are widened to long before multiplying, so a large volume cannot
            // overflow int. For example, 1,000,000 blocks of 4096 bytes gives 4,096,000,000.
            long availableBlocks = statFs.getAvailableBlocks();
            long blockSize = statFs.getBlockSize();
            return availableBlocks * blockSize;
        } catch (RuntimeException e) {
            return 0L;
        }
    }

    public static void installApk(Context context, String apkPath) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // NEW_TASK is set because the context passed in need not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Android 7 and later refuse a file:// URI in an intent, so the installer gets a content:// one.
            Uri apkUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? ApkFileProvider.getUri(context, apkPath) : Uri.parse("file://" + apkPath);
            // The read grant lets the installer open the content URI it receives; any failure in
            // building or starting the intent is only printed.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Succeeds only when both a context for the target package and a launcher intent exist, and
     * starts the activity from that package context. Returns false for any missing piece or
     * exception.
     */
    public static boolean openApp(Context context, String packageName) {
        try {
            Context packageContext = getPackageContext(context, packageName);
            Intent intent = getAppOpenIntentByPackageName(context, packageName);
            if (packageContext == null || intent == null) {
                return false;
            }

            packageContext.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Uses the system launch intent for the package from the caller's own context. Returns false
     * for an empty name, a package with no launch intent, or any exception.
     */
    public static boolean openAppByCurrentContext(Context context, String packageName) {
        try {
            if (!TextUtils.isEmpty(packageName)) {
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                if (launchIntent != null) {
                    context.startActivity(launchIntent);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Lists every launcher activity on the device and takes the first one whose package matches.
     * Returns null when none matches or the query fails.
     */
    public static Intent getAppOpenIntentByPackageName(Context context, String packageName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // NEW_TASK lets the intent start from non-Activity contexts, and RESET_TASK_IF_NEEDED
            // brings an existing task of that app to the front.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            List<ResolveInfo> apps = packageManager.queryIntentActivities(intent, 0);
            String activityName = null;

            for (int index = 0; index < apps.size(); ++index) {
                ResolveInfo app = apps.get(index);
                if (app.activityInfo.packageName.equals(packageName)) {
                    activityName = app.activityInfo.name;
                    break;
                }
            }

            if (TextUtils.isEmpty(activityName)) {
                return null;
            }

            ComponentName componentName = new ComponentName(packageName, activityName);
            intent.setComponent(componentName);

            return intent;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The caller's own package returns the caller's context unchanged. Any other package goes
     * through createPackageContext, and an unknown package gives null.
     */
    public static Context getPackageContext(Context context, String packageName) {
        Context packageContext = null;
        if (context.getPackageName().equals(packageName)) {
            packageContext = context;
        } else {
            try {
                packageContext = context.createPackageContext(packageName, Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
            } catch (Exception e) {
                e.printStackTrace();
                packageContext = null;
            }
        }

        return packageContext;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // An empty name skips the lookup. A package that is not installed makes getPackageInfo
            // throw NameNotFoundException, which is caught, so the method returns false.
            if (!TextUtils.isEmpty(packageName)) {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
                if (packageInfo != null) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public static int dp2Px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 3 dp at density
        // 1.5 gives 4.5 + 0.5 = 5.0, so 5 px, where plain truncation would give 4.
        return (int) (dp * scale + 0.5F);
    }

    public static void runOnMainThread(Runnable runnable) {
        // On the main thread the runnable runs inline and has finished before this method returns.
        // From other threads it is only queued, so callers cannot assume it has run yet.
        if (isRunOnMainThread()) {
            runnable.run();
        } else if (mainThreadHandler != null) {
            mainThreadHandler.post(runnable);
        } else if (DalsaBex.getInstance().getInitActivity() != null) {
            DalsaBex.getInstance().getInitActivity().runOnUiThread(runnable);
        }

    }

    private static boolean isRunOnMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    public static void showTipsDialog(final String msg, final DialogInterface.OnDismissListener onDismissListener) {
        try {
            // The try only covers scheduling. When the runnable is posted, an exception raised
            // later while building or showing the dialog happens outside this catch.
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // The dialog is attached to the singleton's init activity, not to any caller
                    // context, and the listener runs once the dialog is dismissed.
                    TipsDialog tipsDialog = new TipsDialog(DalsaBex.getInstance().getInitActivity(), msg);
                    tipsDialog.setOnDismissListener(onDismissListener);
                    tipsDialog.show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Returns the real screen size as "WIDTHxHEIGHT", cached after the first call.
    public static String getSS(Context context) {
        if (!TextUtils.isEmpty(screenSize)) {
            return screenSize;
        } else {
            WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = manager.getDefaultDisplay();
            Point point = new Point();
            // Each API level uses the richest call it has. getRealSize includes system bars, the
            // ICS branch reflects on the raw size methods, and the oldest branch uses the plain
            // width and height. If reflection fails, the point stays at 0 and "0x0" is cached.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                display.getRealSize(point);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                try {
                    point.x = (Integer) Display.class.getMethod("getRawWidth").invoke(display);
                    point.y = (Integer) Display.class.getMethod("getRawHeight").invoke(display);
                } catch (IllegalAccessException e) {
                } catch (InvocationTargetException e) {
                } catch (NoSuchMethodException e) {
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
                display.getSize(point);
            } else {
                point.x = display.getWidth();
                point.y = display.getHeight();
            }

            // The value is fixed after the first call, so a later rotation or display change does
            // not alter what later calls return.
            screenSize = point.x + "x" + point.y;
            return screenSize;
        }
    }

    public static void toWebActivity(Context context, String title, String url) {
        try {
            Intent intent = new Intent(context, WebActivity.class);
            // Starting an activity from a non-Activity context needs NEW_TASK, so the flag is
            // added only in that case.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            // The title and URL travel as the extras "EXTRA_TITLE" and "EXTRA_URL".
            intent.putExtra("EXTRA_TITLE", title);
            intent.putExtra("EXTRA_URL", url);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static String getAppSignature(Context context, String packageName) {
        String sign = "";
        PackageManager pm = context.getPackageManager();

        try {
            PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            // Takes the first signing certificate's bytes and passes them to EncryptUtils.encrypt
            // with "md5". An unknown package leaves the result as the empty string.
            sign = EncryptUtils.encrypt(packageInfo.signatures[0].toByteArray(), "md5");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return sign;
    }

    public static <Params, Progress, Result> void executeTask(AsyncTask<Params, Progress, Result> task, Params... params) {
        // From Honeycomb on, plain execute() runs tasks one after another on a serial executor, so
        // tasks go to AsyncTask's shared pool to run in parallel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        } else {
            task.execute(params);
        }

    }

    public static <T> T fromJson(String json, Type type) {
        try {
            // Malformed JSON gives null. Other Gson failures, such as JsonIOException, are not
            // caught here and reach the caller.
            return createGson().fromJson(json, type);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static Gson createGson() {
        // A fresh Gson is built per call. serializeNulls writes null fields instead of dropping
        // them, and disableHtmlEscaping leaves characters such as < > & = unescaped.
        GsonBuilder builder = new GsonBuilder();
        builder.serializeNulls();
        builder.disableHtmlEscaping();
        return builder.create();
    }

    public static String toJsonString(Object object) {
        // Serializing with the runtime class keeps subclass fields; a null object throws
        // NullPointerException here.
        return createGson().toJson(object, object.getClass());
    }

    public static void saveNoticeId(Context context, int id) {
        SharedPreferences sp = context.getSharedPreferences(RH_PREF_NAME, Context.MODE_PRIVATE);
        String ids = sp.getString(PREF_READ_NOTICE_IDS, "");
        SharedPreferences.Editor edit = sp.edit();
        // Each id is stored wrapped in commas, so saving 5 and then 12 gives ",5,,12,". Saving the
        // same id twice appends it again. commit writes synchronously before returning.
        edit.putString(PREF_READ_NOTICE_IDS, ids + "," + id + ",");
        edit.commit();
    }

    public static boolean isNoticeRead(Context context, int id) {
        SharedPreferences sp = context.getSharedPreferences(RH_PREF_NAME, Context.MODE_PRIVATE);
        String ids = sp.getString(PREF_READ_NOTICE_IDS, "");
        // Searching for ",id," rather than the bare number stops 1 from matching inside 12. In
        // ",5,,12," the string ",1," does not occur, so id 1 reads as unread.
        return !TextUtils.isEmpty(ids) && ids.contains("," + id + ",");
    }

    /**
     * Resolved once at class load, before any history method runs.
     */
    private static final String SDCARD_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath();

    public static List<String> getLastUsers(int appId) {
        // The directory is created if missing, so the listing below only reports no files when the
        // app id has no history yet.
        File file = new File(SDCARD_ROOT + HISTORY_DIR_NAME, appId + "");
        if (!file.exists() || !file.isDirectory()) {
            file.mkdirs();
        }

        File[] files = file.listFiles();
        if (files != null && files.length != 0) {
            // Entries from every channel file under the app id are merged in directory listing
            // order. Files that are missing, empty or unparsable add nothing. Returns null, not an
            // empty list, when the directory has no files.
            ArrayList names = new ArrayList();

            for (int i = 0; i < files.length; ++i) {
                List accounts = getLastUsers(files[i]);
                if (accounts != null && accounts.size() > 0) {
                    names.addAll(accounts);
                }
            }

            return names;
        } else {
            return null;
        }
    }

    public static List<String> getLastUsers(int appId, int channelId) {
        // Reads only the one file that getUserFile maps this channel to.
        File file = getUserFile(appId, channelId);
        return getLastUsers(file);
    }

    /**
     * A missing file prints FileNotFoundException and returns null. An empty file also returns
     * null, and malformed JSON returns null through fromJson. readTextStream closes the stream it
     * is given.
     */
    private static List<String> getLastUsers(File file) {
        FileInputStream fis = null;

        try {
            fis = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        if (fis != null) {
            String jsonStr = readTextStream(fis, "UTF-8");
            if (!TextUtils.isEmpty(jsonStr)) {
                Type type = new TypeToken<List<String>>() {
                }.getType();
                return fromJson(jsonStr, type);
            }
        }

        return null;
    }

    // Stores the encrypted "udid&channelId&userId" entry in the per-channel history file.
    public static void saveLastUser(Context context, int appId, int channelId, long userId) {
        File userFile = getUserFile(appId, channelId);
        String info = EncryptUtils.getUDID(context, SDCARD_ROOT) + "&" + channelId + "&" + userId;
        info = EncryptUtils.sdkEncrypt("com.dalsabex", info);
        // The existing list is read, the entry is appended only if it is absent, and the whole
        // file is rewritten. Saving the same user on the same channel twice leaves one entry.
        List names = getLastUsers(appId, channelId);
        if (names == null) {
            names = new ArrayList();
        }

        if (!names.contains(info)) {
            names.add(info);
        }

        saveFile(userFile, toJsonString(names), "UTF-8");
    }

    public static void deleteUser(int appId, int channelId, String account) {
        File userFile = getUserFile(appId, channelId);
        List names = getLastUsers(userFile);
        if (names != null && names.size() != 0) {
            // The account must equal a stored string exactly, which for entries written by
            // saveLastUser is their EncryptUtils.sdkEncrypt form. The file is rewritten only when
            // something was removed.
            if (names.contains(account)) {
                names.remove(account);
                saveFile(userFile, toJsonString(names), "UTF-8");
            }
        }
    }

    private static File getUserFile(int appId, int channelId) {
        // Creating the app directory here lets saveFile open the channel file without making
        // parent folders.
        File file = new File(SDCARD_ROOT + HISTORY_DIR_NAME, appId + "");
        if (!file.exists() || !file.isDirectory()) {
            file.mkdirs();
        }

        // The file name is the channel id text passed through EncryptUtils.md5, so a given channel
        // always maps to the same file.
        String fileName = EncryptUtils.md5("" + channelId);
        return new File(file, fileName);
    }

    public static String readTextStream(InputStream inputStream, String charsetName) {
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = null;
        String line = null;

        try {
            reader = new BufferedReader(new InputStreamReader(inputStream, charsetName));

            // readLine strips line terminators and the lines are joined without separators, so
            // "a\nb" comes back as "ab". Read errors are swallowed, and whatever was read before
            // the error is returned.
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (Exception e) {
        } finally {
            if (reader != null) {
                try {
                    // Closing the reader also closes the underlying input stream, so callers need
                    // not close it.
                    reader.close();
                } catch (IOException e) {
                }
            }

        }

        return builder.toString();
    }

    public static void saveFile(File file, String text, String charsetName) {
        FileOutputStream outputStream = null;

        try {
            // Opening with append false truncates the file, so each save replaces the whole
            // content. Open and write errors are printed rather than thrown.
            outputStream = new FileOutputStream(file, false);
            outputStream.write(text.getBytes(charsetName));
            outputStream.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e) {
                }
            }

        }

    }

    /**
     * Version checks compare the running SDK level with each named release; each returns true on
     * that release and every later one.
     */
    public static boolean hasFroyo() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
    }

    public static boolean hasGingerbread() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    public static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean hasHoneycombMR1() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1;
    }

    public static boolean hasHoneycombMR2() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2;
    }

    public static boolean hasJellyBean() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    public static boolean hasIceCreamSandwich() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    public static boolean hasJellyBeanMR1() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    public static boolean hasJellyBeanMR2() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    public static boolean hasKitkat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean hasLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Endpoint getters return fixed strings and do not read the private URL constants above.
     */
    public static String getAnnounceUrl() {
        return "http://sdk-server.example/api/common/getNotice";
    }

    public static String getBaseUrl() {
        return "http://sdk-server.example";
    }

    public static String getBeforeUrl() {
        return "http://sdk-server.example/api/common/init/before";
    }

    public static String getCheckUpdateUrl() {
        return "http://sdk-server.example/api/common/checkUpdate";
    }

    public static String getCreateSignUrl() {
        return "http://sdk-server.example/api/channel/createSign";
    }

    public static String getInitUrl() {
        return "http://sdk-server.example/api/common/init";
    }

    public static String getLoginUrl() {
        return "http://sdk-server.example/api/user/login";
    }

    public static String getLogoutUrl() {
        return "http://sdk-server.example/api/user/logout";
    }

    public static String getPayUrl() {
        return "http://sdk-server.example/act/pay";
    }

    public static String getRealNameUrl() {
        return "http://sdk-server.example/api/user/realName";
    }

    public static String getSubmitUserInfoUrl() {
        return "http://sdk-server.example/api/collect/sdk/roleReport";
    }

    public static String getUploadCrashLogUrl() {
        return "http://sdk-server.example/api/collect/log/crashReport";
    }
}
