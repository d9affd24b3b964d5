/*
 * Commands to start and complete a key refresh and to send numbered key parts.
 */
package com.telvevel.moble;

interface NetworkMgmtCommands{
	public interface StatusListener {
		public void onComplete( boolean status );
    }

    void startKeyRefresh( byte[] keyPart );
    void completeKeyRefresh( StatusListener listener );
    Object sendNewKeyPart( mobleAddress dst, byte[] keyPart, byte number );
}
