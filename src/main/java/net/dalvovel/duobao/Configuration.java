/*
 * Holds a mobleNetwork reference and exposes it through one getter.
 */
package net.dalvovel.duobao;

import com.telvevel.moble.mobleNetwork;

public class Configuration {
    private mobleNetwork mNetwork;

    public mobleNetwork getNetwork() {
        return mNetwork;
    }
}
