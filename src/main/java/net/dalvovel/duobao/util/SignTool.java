package net.dalvovel.duobao.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/**
 * Digests of a package's signing certificate.
 */
public class SignTool {

    /** MD5 of the first signing certificate of packName, as hex; null if it cannot be read. */
    public static String getMD5MessageDigest(Context context, String packName) {
        try {
            // An unknown package throws NameNotFoundException, which ends in null below.
            PackageInfo info = context.getPackageManager().getPackageInfo(packName, PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) return null;
            // Only the first signer is used, even when there are several.
            Signature signature = info.signatures[0];
            byte[] digest = MessageDigest.getInstance("MD5").digest(signature.toByteArray());
            StringBuilder sb = new StringBuilder();
            // Two upper-case hex digits per byte, so 32 characters for the 16-byte MD5, with no
            // separators.
            for (byte b : digest) sb.append(String.format("%02X", b));
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
