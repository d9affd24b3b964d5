package net.dalvovel.duobao.eventbusMsg;

import com.st.BlueSTSDK.Features.Meter.FeatureMeter;
import com.st.BlueSTSDK.Node;

/**
 * A meter's answer to a feature read: the node, the data identifier of the answer, its data
 * bytes, and the feature that parsed it.
 */
public class BleResponsMsg {
    public final Node node;
    public final byte[] finalidentify;
    public final byte[] bytes;
    public final FeatureMeter featureMeter;

    /**
     * The arrays are stored as given, not copied. The sender must not change them after posting.
     */
    private BleResponsMsg(Node node, byte[] finalidentify, byte[] bytes, FeatureMeter featureMeter) {
        this.node = node;
        this.finalidentify = finalidentify;
        this.bytes = bytes;
        this.featureMeter = featureMeter;
    }

    /** A new message each time, since subscribers may still hold the previous one. */
    public static BleResponsMsg getInstance(Node node, byte[] identify, byte[] bytes, FeatureMeter featureMeter) {
        // Every call builds a fresh object, with no caching.
        return new BleResponsMsg(node, identify, bytes, featureMeter);
    }
}
