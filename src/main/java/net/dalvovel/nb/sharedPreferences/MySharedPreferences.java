/*
 * Opens a named preferences file in a given mode, which defaults to private. The file is set up
 * through a fluent Builder, whose build call passes the Builder itself to the constructor. The
 * constructor opens the file and creates one Editor, so every caller of getEditor shares that
 * editor and any edits still pending in it.
 */
package net.dalvovel.nb.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

public class MySharedPreferences {
    private final Context context;
    private final String shareFileName;
    private final int mode;
    private final SharedPreferences sp;
    private final SharedPreferences.Editor editor;

    public MySharedPreferences(Builder builder) {
        this.context = builder.context;
        this.shareFileName = builder.shareFileName;
        this.mode = builder.mode;
        // If either the context or the file name is missing, both sp and editor stay null, so
        // callers have to check before using them.
        if (null != context && null != shareFileName) {
            this.sp = this.context.getSharedPreferences(this.shareFileName, this.mode);
            this.editor = this.sp.edit();
        } else {
            this.sp = null;
            this.editor = null;
        }
    }

    public SharedPreferences getSp() {
        return sp;
    }

    public SharedPreferences.Editor getEditor() {
        return editor;
    }

    public static class Builder {
        private Context context;
        private String shareFileName;
        /**
         * Used unless setMode is called.
         */
        private int mode = Context.MODE_PRIVATE;

        public Builder() {

        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setShareFileName(String shareFileName) {
            this.shareFileName = shareFileName;
            return this;
        }

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public MySharedPreferences build() {
            return new MySharedPreferences(this);
        }
    }

}
