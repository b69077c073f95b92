package com.dalsabex.utils;

import android.content.Context;

/**
 * Looks resources up by name in the context's package, so the SDK needs no R class of its own.
 */
public class ResourceUtils {

    private ResourceUtils() {
    }

    public static int getLayoutId(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    public static int getDrawableId(Context context, String name) {
        return getIdentifier(context, name, "drawable");
    }

    private static int getIdentifier(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
