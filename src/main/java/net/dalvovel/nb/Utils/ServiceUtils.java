/*
 * Builds server addresses from a server IP and per-service ports saved in shared preferences,
 * whose keys come from string resources. getInstance creates one instance on its first call and
 * keeps that call's Context, which later resolves the resource keys. Every getter returns its
 * argument unchanged when the saved IP is empty or holds a character other than a digit or dot.
 * The URL getters also return their argument unchanged when their port is empty, and otherwise
 * replace the URL's host and port part with ip:port. The WS and HTTP getters read the same port
 * keys, so they return the same result for the same input.
 */
package net.dalvovel.nb.Utils;

import android.content.Context;
import android.text.TextUtils;

import net.dalvovel.nb.R;
import net.dalvovel.nb.sharedPreferences.MySharedPreferencesHelper;

public class ServiceUtils {
    private static ServiceUtils mInstance;

    private MySharedPreferencesHelper helper;

    private Context mContext;

    /**
     * Preferences are read from the file named by R.string.BASE_INFO; mContext is filled in by
     * getInstance right after construction.
     */
    private ServiceUtils(Context context){
        helper = new MySharedPreferencesHelper(context,context.getResources().getString(R.string.BASE_INFO));
    }

    // Accepts only digits and dots
    private boolean isIPV4(String host) {

        // Only the character set is tested: 0x2e is '.' and 0x30 to 0x39 are '0' to '9'. The
        // number of parts and their ranges are not checked, so a host name fails and any string of
        // digits and dots passes.
        byte[] bytes = host.getBytes();
        for(byte x : bytes) {
            if(x!=0x2e && (x<0x30 || x>0x39)){
               return false;
            }
        }
        return true;
    }

    /**
     * The first caller's context is kept; contexts passed on later calls are ignored.
     */
    public static ServiceUtils getInstance(Context context){
        if(null == mInstance){
            synchronized (ServiceUtils.class){
                if(null == mInstance){
                    mInstance = new ServiceUtils(context);
                    mInstance.mContext = context;
                }
            }
        }

        return mInstance;
    }

    /**
     * Only the saved IP is used here; no port is read or added.
     */
    public String getRabbitHost(String host){
        String strIp = helper.getString(mContext.getResources().getString(R.string.service_ip));

        if(TextUtils.isEmpty(strIp)){
            return host;
        }

        if (isIPV4(strIp)) {
            return strIp;
        } else {
            return host;
        }
    }

    /**
     * Reads the http_port_rc key, the same port key as getHTTP_BASE_URL_RC.
     */
    public String getWS_BASE_URL_RC(String oldURL){
        String strIp = helper.getString(mContext.getResources().getString(R.string.service_ip));
        String strPort = helper.getString(mContext.getResources().getString(R.string.http_port_rc));

        if(TextUtils.isEmpty(strIp)||TextUtils.isEmpty(strPort)){
            return oldURL;
        }

        if (!isIPV4(strIp)) {
            return oldURL;
        }

        int pos0 = oldURL.indexOf("//") + 2;
        int pos1 = oldURL.substring(pos0).indexOf("/");

        String strOldIP ;
        if(pos1>=0) {
            strOldIP = oldURL.substring(pos0,pos1+pos0);
        }else {
            strOldIP = oldURL.substring(pos0);
        }

        // replaceAll reads strOldIP as a regular expression, so a '.' in it matches any character,
        // and every match in the URL is replaced, not only the first.
        return oldURL.replaceAll(strOldIP,strIp+":"+strPort);
    }

    /**
     * Same steps as getWS_BASE_URL_RC, using the http_port_beta key.
     */
    public String getWS_BASE_URL_BETA(String oldURL){
        String strIp = helper.getString(mContext.getResources().getString(R.string.service_ip));
        String strPort = helper.getString(mContext.getResources().getString(R.string.http_port_beta));

        if(TextUtils.isEmpty(strIp)||TextUtils.isEmpty(strPort)){
            return oldURL;
        }

        if (!isIPV4(strIp)) {
            return oldURL;
        }

        int pos0 = oldURL.indexOf("//") + 2;
        int pos1 = oldURL.substring(pos0).indexOf("/");

        String strOldIP ;
        if(pos1>=0) {
            strOldIP = oldURL.substring(pos0,pos1+pos0);
        }else {
            strOldIP = oldURL.substring(pos0);
        }

        return oldURL.replaceAll(strOldIP,strIp+":"+strPort);
    }

    /**
     * Same steps, using the https_port_rc key.
     */
    public String getHTTPS_BASE_URL_RC(String oldURL){
        String strIp = helper.getString(mContext.getResources().getString(R.string.service_ip));
        String strPort = helper.getString(mContext.getResources().getString(R.string.https_port_rc));

        if(TextUtils.isEmpty(strIp)||TextUtils.isEmpty(strPort)){
            return oldURL;
        }

        if (!isIPV4(strIp)) {
            return oldURL;
        }

        int pos0 = oldURL.indexOf("//") + 2;
        int pos1 = oldURL.substring(pos0).indexOf("/");

        String strOldIP ;
        if(pos1>=0) {
            strOldIP = oldURL.substring(pos0,pos1+pos0);
        }else {
            strOldIP = oldURL.substring(pos0);
        }

        return oldURL.replaceAll(strOldIP,strIp+":"+strPort);
    }

    /**
     * Same steps, using the https_port_beta key.
     */
    public String getHTTPS_BASE_URL_BETA(String oldURL){
        String strIp = helper.getString(mContext.getResources().getString(R.string.service_ip));
        String strPort = helper.getString(mContext.getResources().getString(R.string.https_port_beta));

        if(TextUtils.isEmpty(strIp)||TextUtils.isEmpty(strPort)){
            return oldURL;
        }

        if (!isIPV4(strIp)) {
            return oldURL;
        }

        int pos0 = oldURL.indexOf("//") + 2;
        int pos1 = oldURL.substring(pos0).indexOf("/");

        String strOldIP ;
        if(pos1>=0) {
            strOldIP = oldURL.substring(pos0,pos1+pos0);
        }else {
            strOldIP = oldURL.substring(pos0);
        }

        return oldURL.replaceAll(strOldIP,strIp+":"+strPort);
    }


    /**
     * Same steps and same port key as getWS_BASE_URL_RC.
     */
    public String getHTTP_BASE_URL_RC(String oldURL){
        String strIp = helper.getString(mContext.getResources().getString(R.string.service_ip));
        String strPort = helper.getString(mContext.getResources().getString(R.string.http_port_rc));

        if(TextUtils.isEmpty(strIp)||TextUtils.isEmpty(strPort)){
            return oldURL;
        }

        if (!isIPV4(strIp)) {
            return oldURL;
        }

        int pos0 = oldURL.indexOf("//") + 2;
        int pos1 = oldURL.substring(pos0).indexOf("/");

        String strOldIP ;
        if(pos1>=0) {
            strOldIP = oldURL.substring(pos0,pos1+pos0);
        }else {
            strOldIP = oldURL.substring(pos0);
        }

        return oldURL.replaceAll(strOldIP,strIp+":"+strPort);
    }

    /**
     * Same steps and same port key as getWS_BASE_URL_BETA.
     */
    public String getHTTP_BASE_URL_BETA(String oldURL){
        String strIp = helper.getString(mContext.getResources().getString(R.string.service_ip));
        String strPort = helper.getString(mContext.getResources().getString(R.string.http_port_beta));

        if(TextUtils.isEmpty(strIp)||TextUtils.isEmpty(strPort)){
            return oldURL;
        }

        if (!isIPV4(strIp)) {
            return oldURL;
        }

        int pos0 = oldURL.indexOf("//") + 2;
        int pos1 = oldURL.substring(pos0).indexOf("/");

        String strOldIP ;
        if(pos1>=0) {
            strOldIP = oldURL.substring(pos0,pos1+pos0);
        }else {
            strOldIP = oldURL.substring(pos0);
        }

        return oldURL.replaceAll(strOldIP,strIp+":"+strPort);
    }

}
