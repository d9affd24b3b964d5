// Stand-in for Facebook's Stetho debug bridge (not served here): records that it was started
// for the given application; no inspector is opened.
package com.facebook.stetho;

import android.content.Context;

public class Stetho {
    private static Context context;

    public static void initializeWithDefaults(Context ctx) {
        if (ctx == null) throw new IllegalArgumentException("context");
        // This only stores the context, whereas real Stetho starts its debug servers here.
        context = ctx.getApplicationContext();
    }
}
