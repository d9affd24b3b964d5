/*
 * Carries a key type fixed at construction and an optional advised application, and fills outgoing
 * packets with destination, key type, opcode and parameters before handing them to that
 * application.
 */
package com.telvevel.moble;

class ModelImpl {
    final int mKeyType;
    mobleLayerApplication mApplication;

    ModelImpl ( int keyType ) {
        mKeyType=keyType;
    }

    void advise( mobleLayerApplication app ) {
        mApplication=app;
    }

    void unadvise() {
        mApplication=null;
    }

    boolean isAdvised() {
        return null != mApplication;
    }

    mobleLayerApplication getApplication() {
        if( null==mApplication )
            throw new RuntimeException("Application is not assigned");
        return mApplication;
    }

    /**
     * Overwrites the caller's packet in place. getApplication throws RuntimeException if advise
     * was never called or unadvise followed it.
     */
    mobleStatus sendPacket( moblePacket packet, ApplicationParameters.Address dst, ApplicationOpcode opcode, byte[] parameters ) {
        packet.DST=dst.mValue.intValue();
        packet.mKeyType=mKeyType;
        packet.mOpcode=opcode;
        packet.mParameters=parameters;
        return getApplication().sendPacket( packet );
    }

    boolean newMessage( moblePacket packet ) {
        return false;
    }
}
