/*
 * Keeps a process-wide, in-memory log of named call records and checks it against a fixed list of
 * integration calls. Callers add records with put, which groups them by name in insertion order.
 * checkLog then reports which required names have never been recorded, and whether the app's
 * launcher activity is SplashActivity or a subclass of it.
 */
package com.dalsabex.channel.sample;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TestLog {

    public static class TestRecord {
        // 记录日志的名称
        public String name;
        // 参数
        public String params;

        public TestRecord(String name, String params) {
            this.name = name;
            this.params = params;
        }
    }

    /**
     * This map is shared static state that lives as long as the process. Keys keep the order in
     * which each name was first recorded.
     */
    private static Map<String, List<TestRecord>> sHistory
            = new LinkedHashMap<String, List<TestRecord>>();

    private TestLog() {
    }

    public static void put(TestRecord record) {
        // Repeated names are appended to the existing list, so calling the same API three times
        // leaves three records under one key.
        if (sHistory.containsKey(record.name)) {
            sHistory.get(record.name).add(record);
        } else {
            List<TestRecord> list = new ArrayList<TestRecord>();
            list.add(record);
            sHistory.put(record.name, list);
        }
    }

    public static List<TestRecord> get(String name) {
        // Returns null for a name that was never recorded, not an empty list.
        return sHistory.get(name);
    }

    public static Map<String, List<TestRecord>> getAll() {
        // Returns the live map itself, so changes made by the caller alter the registry.
        return sHistory;
    }

    public static String checkLog(Activity activity) {
        if (sHistory.isEmpty()) {
            return "没有任何接口的调用记录";
        }

        // Entries match only when a record's name is exactly one of these strings. There are 19
        // names, so a history holding only init and login leaves 17 missing.
        String[] apis = {
                "初始化init",
                "登录login",
                "进入游戏enterGame",
                "创建角色createNewRole",
                "角色升级roleLevelUp",

                "支付pay",
                "游戏内注销logout",
                "悬浮窗注销logout",
                "退出游戏exit",

                "生命周期onCreate",
                "生命周期onStart",
                "生命周期onResume",
                "生命周期onPause",
                "生命周期onStop",
                "生命周期onRestart",
                "生命周期onActivityResult",
                "生命周期onRequestPermissionsResult",

                "RhApplication_onCreate",
                "RhApplication_attachBaseContext",
        };
        List<String> list = new ArrayList<String>();
        int len = apis.length;
        for (int i = 0; i < len; i++) {
            if (!sHistory.containsKey(apis[i])) {
                list.add(apis[i]);
            }
        }

        try {
            // If SplashActivity or the launcher class cannot be loaded, the exception skips the
            // launcher check and prints a stack trace. The missing-API list is still reported.
            Class<?> clazz = Class.forName("com.dalsabex.SplashActivity");

            String launcherActivityClazz = getLauncherActivity(activity);
            // An empty result, when the package has no launch intent, skips the launcher check.
            if (!TextUtils.isEmpty(launcherActivityClazz)) {
                // isAssignableFrom passes when the launcher class is SplashActivity itself or any
                // subclass of it.
                if (!clazz.isAssignableFrom(Class.forName(launcherActivityClazz))) {
                    list.add("启动页LauncherActivity需设置为com.dalsabex.SplashActivity");
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        if (list.isEmpty()) {
            return "必接的接口都已调用";
        }

        // The result lists the missing entries in the order of the apis array, followed by the
        // launcher message if that check failed.
        return "以下接口没有被调用:" + list.toString();
    }

    private static String getLauncherActivity(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context
                .getPackageName());
        if (intent != null) {
            return intent.getComponent().getClassName();
        }

        return "";
    }
}
