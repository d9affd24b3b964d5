/*
 * Builds an Aliyun SDK client from a region id and access key pair, then discards it without
 * sending any request.
 */
package net.dalvovel.duobao.aliyun;

import com.aliyuncs.DefaultAcsClient;
import com.aliyuncs.profile.DefaultProfile;

public class AddSmsSign {

    /**
     * 仅创建客户端，不发送任何请求
     */
    public static void add() {
        DefaultProfile profile = DefaultProfile.getProfile("com.jtdl", "YOUR_ACCESS_KEY_ID",
                "YOUR_ACCESS_KEY_SECRET");

        new DefaultAcsClient(profile);
    }

}
