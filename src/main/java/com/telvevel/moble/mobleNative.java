/*
 * Declares the static native routines that the network layer calls, passing itself, devices and
 * packets as plain Objects.
 */
package com.telvevel.moble;

class mobleNative {
    static native mobleStatus a(Object network, Object device, Object packet);
    static native void b(Object network, Object packet);
    static native void c(Object network, Object packet);
    static native void d(Object network, Object packet);
    static native void e();
}
