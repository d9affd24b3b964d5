/*
 * Outgoing request interface in which each call targets an address, composite id and element
 * index, with a deferred-reply flag, and returns an Object.
 */
package com.telvevel.moble;

public interface MotorolaApplication
{
    public Object readRemoteData(mobleAddress address,
	                             int composite_id,
	                             int element_index,
	                             boolean deferred_reply);

    public Object setRemoteData(mobleAddress address,
    						    int composite_id,
                                int element_index,
                                byte[] parameters,
                                boolean deferred_reply);

    /**
     * Overload of the first readRemoteData that also carries a request buffer.
     */
    public Object readRemoteData(mobleAddress address,
    						     int composite_id,
                                 int element_index,
                                 byte[] req_buffer,
                                 boolean deferred_reply);
}
