package net.dalvovel.duobao.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.st.BlueSTSDK.Node;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import net.dalvovel.duobao.JtdlApplication;
import net.dalvovel.nb.bean.userAuth.User;

/**
 * Debug logging, and the operator log: what the user did and when, kept per type ("info") in a
 * file under the app's files/log folder, one tab-separated line each.
 */
public class LogUtils {
    public static final Logger logger = LoggerFactory.getLogger("myLogger");

    /**
     * Set by each log() call. getOperatorLog() uses the main activity to find it when no log()
     * call has run yet.
     */
    private static File logDir;

    /**
     * One parsed line of an operator log file.
     */
    @Getter
    @AllArgsConstructor
    public static class OperatorLog {
        private String fileType;
        private String msg;
        private Date operTime;
        private String operName;
    }

    /** A message prefixed with the node's tag, so lines of several meters can be told apart. */
    public static String logMsg(Node node, String msg) {
        // A null node gives the message with no prefix.
        return (node == null ? "" : node.getTag() + ": ") + msg;
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    /** Records an operator "info" log of msg by the signed-in user. */
    public static synchronized void log(Activity activity, String msg) {
        logDir = dir(activity);
        String operName = "";
        if (activity.getApplication() instanceof JtdlApplication) {
            User user = ((JtdlApplication) activity.getApplication()).userInfo;
            // The user name is preferred, with the telephone as fallback. operName stays empty
            // when no user is signed in.
            if (user != null) operName = user.getUserName() != null ? user.getUserName() : user.getTelephone();
        }
        logger.info(msg);
        // Opened in append mode, so older lines are kept. This method writes only the "info" file.
        try (FileWriter w = new FileWriter(new File(logDir, "info.log"), true)) {
            // Each line is millis, tab, name, tab, message. clean() keeps a record on one line
            // with exactly three fields.
            w.write(System.currentTimeMillis() + "\t" + clean(operName) + "\t" + clean(msg) + "\n");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The logs of that type whose message starts with msg, newest first. */
    public static synchronized List<OperatorLog> getOperatorLog(String fileType, String msg) {
        List<OperatorLog> logs = new ArrayList<>();
        // With neither a log() call nor a main activity, logDir stays null and the result is an
        // empty list.
        if (logDir == null && Utils.contextMainActivity != null) logDir = dir(Utils.contextMainActivity);
        File file = logDir == null ? null : new File(logDir, fileType + ".log");
        if (file == null || !file.exists()) return logs;
        try (BufferedReader r = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = r.readLine()) != null) {
                // The limit of 3 leaves any later tab inside the message. Lines with fewer than
                // three fields are skipped.
                String[] parts = line.split("\t", 3);
                // An empty msg matches every line. msg must not be null.
                if (parts.length == 3 && parts[2].startsWith(msg)) {
                    logs.add(new OperatorLog(fileType, parts[2], new Date(Long.parseLong(parts[0])), parts[1]));
                }
            }
        } catch (Exception e) {
            // A read or parse error ends the loop, but the lines read before it are still
            // returned.
            e.printStackTrace();
        }
        // Lines are appended oldest first, so reversing gives newest first.
        Collections.reverse(logs);
        return logs;
    }

    private static File dir(Context context) {
        File dir = new File(context.getApplicationContext().getFilesDir(), "log");
        // mkdirs() returns false when the folder already exists. That case is fine.
        dir.mkdirs();
        return dir;
    }

    private static String clean(String s) {
        // null becomes "". Tabs and newlines become spaces so they cannot split fields or lines.
        return s == null ? "" : s.replace('\t', ' ').replace('\n', ' ');
    }
}
