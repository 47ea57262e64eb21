/*
 * Shows short toasts from either a string resource or plain text.
 */
package com.telnelor.util;

import android.content.Context;
import android.widget.Toast;

public class Toasts {

    public static void show(Context context, int resId) {
        // The resource is resolved to text here, so both overloads end up in the same call to
        // Toast.
        show(context, context.getString(resId));
    }

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
