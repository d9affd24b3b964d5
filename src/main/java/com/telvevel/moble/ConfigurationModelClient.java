/*
 * Implements the client side of a node-configuration protocol. Public command methods encode a
 * request into ApplicationParameters and send it through the inherited reliable-send path.
 * newMessage decodes the matching status reply by opcode, checks its byte length and fixed
 * offsets, and packs the fields into a ParametersContainer subclass. forward posts that container
 * as a Handler Message whose what code is the first candidate MSG_ code with an entry in the
 * inherited mTransactions map. MyHandler runs on the main looper, removes that entry and casts it
 * to the callback interface for the code, so each entry is consumed once.
 */
package com.telvevel.moble;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.telvevel.moble.ApplicationParameters.*;

import java.lang.ref.WeakReference;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The only instance is created through getInstance, because the constructor is private. Most
 * command methods return false without sending when the destination or element address is not
 * unicast, or when a NOT_SUPPORTED state is requested. Otherwise they return whatever the
 * inherited reliable send reports.
 */
public class ConfigurationModelClient extends ModelClient {
    /**
     * The MSG_ values are local message codes, not wire opcodes. Each one serves as a Handler what
     * value and as a key into mTransactions, and related codes share one switch branch in
     * MyHandler. A new code needs a value no other code uses: equal values would share one map
     * entry, and as switch case labels they would not compile.
     */
    private static final int MSG_DEVICE_COMPOSITION_DATA_GET = 0;
    private static final int MSG_DEFAULT_TTL_GET = 1;
    private static final int MSG_DEFAULT_TTL_SET = 2;
    private static final int MSG_FRIEND_GET =37;
    private static final int MSG_FRIEND_SET = 38;
    private static final int MSG_KEY_REFRESH_PHASE_GET = 39;
    private static final int MSG_KEY_REFRESH_PHASE_SET = 40;
    private static final int MSG_HEARTBEAT_PUBLICATION_GET =41;
    private static final int MSG_HEARTBEAT_PUBLICATION_SET =42;
    private static final int MSG_HEARTBEAT_SUBSCRIPTION_GET =43;
    private static final int MSG_HEARTBEAT_SUBSCRIPTION_SET = 44;
    /**
     * Only a get code exists for the low power node poll timeout, so its reply has exactly one
     * candidate code in forward.
     */
    private static final int MSG_CONFIG_LOW_POWER_NODE_POLLTIMEOUT_GET =45;
    
    
    /**
     * The network transmit status reply goes to whichever of these two codes has a pending
     * transaction, get first.
     */
    private static final int MSG_CONFIG_NETWORK_TRANSMIT_GET = 47;
    private static final int MSG_CONFIG_NETWORK_TRANSMIT_SET = 48;

    private static final int MSG_NET_KEY_GET = 46;

    private static final int MSG_RELAY_GET = 3;
    private static final int MSG_RELAY_SET = 4;
    private static final int MSG_BEACON_GET = 5;
    private static final int MSG_BEACON_SET = 6;
    private static final int MSG_IDENTITY_GET = 7;
    private static final int MSG_IDENTITY_SET = 8;
    private static final int MSG_PROXY_GET = 9;
    private static final int MSG_PROXY_SET = 10;
    private static final int MSG_MODEL_PUBLICATION_GET = 11;
    private static final int MSG_MODEL_PUBLICATION_SET = 12;
    /**
     * Setting a publication to a virtual address has its own code, so it can be pending alongside
     * a plain set. The same publication status reply can complete either one.
     */
    private static final int MSG_MODEL_PUBLICATION_SET_VIRTUAL_ADDRESS = 13;
    private static final int MSG_MODEL_SUBSCRIPTION_ADD = 14;
    private static final int MSG_MODEL_SUBSCRIPTION_ADD_VIRTUAL_ADDRESS = 15;
    private static final int MSG_MODEL_SUBSCRIPTION_DELETE = 16;
    private static final int MSG_MODEL_SUBSCRIPTION_DELETE_VIRTUAL_ADDRESS = 17;
    private static final int MSG_MODEL_SUBSCRIPTION_GET = 18;
    private static final int MSG_VENDOR_MODEL_SUBSCRIPTION_GET = 19;
    private static final int MSG_MODEL_SUBSCRIPTION_OVERWRITE = 20;
    private static final int MSG_MODEL_SUBSCRIPTION_OVERWRITE_VIRTUAL_ADDRESS = 21;
    private static final int MSG_NET_KEY_ADD = 22;
    private static final int MSG_NET_KEY_UPDATE = 23;
    private static final int MSG_NET_KEY_DELETE = 24;
    private static final int MSG_APP_KEY_ADD = 25;
    private static final int MSG_APP_KEY_UPDATE = 26;
    private static final int MSG_APP_KEY_DELETE = 27;
    private static final int MSG_APP_KEY_GET = 28;
    private static final int MSG_NODE_DISCOVERABLE_GET = 29;
    private static final int MSG_NODE_DISCOVERABLE_SET = 30;
    private static final int MSG_MODEL_APP_BIND = 31;
    private static final int MSG_MODEL_APP_UNBIND = 32;
    private static final int MSG_MODEL_APP_GET = 33;
    private static final int MSG_VENDOR_MODEL_APP_GET = 34;
    private static final int MSG_NODE_RESET = 35;
    /**
     * Delete-all receives the same subscription status reply as add, delete and overwrite. It
     * therefore appears in every subscription command's code group and in the forward list for
     * that reply.
     */
    private static final int MSG_MODEL_SUBSCRIPTION_DELETE_ALL = 36;

    /**
     * Holds the lazily created instance. Static and package-private; in this class it is assigned
     * only in getInstance.
     */
    static ConfigurationModelClient mInstance;

    /**
     * Registers this object as the configuration client model and installs a MyHandler through
     * setHandler. MyHandler keeps only a weak reference back to this object.
     */
    private ConfigurationModelClient() {
        super(ApplicationParameters.ModelID.CONFIGURATION_CLIENT, 0);
        setHandler(new MyHandler(this));
    }

    /**
     * The first call constructs the instance, and later calls return that same object.
     */
    static ConfigurationModelClient getInstance() {
        if (mInstance == null) {
            mInstance = new ConfigurationModelClient();
        }
        return mInstance;
    }

    /**
     * Decodes a one-byte status payload for defaultStateHandler. load reads the value at offset
     * and wraps it in a container. It returns null when the value type's own load rejects the
     * bytes, and defaultStateHandler then drops the reply.
     */
    interface Loader {
        ParametersContainer load(byte[] parameters , int offset);
    }

    /**
     * Shared path for status replies that carry a single state byte: beacon, default TTL, GATT
     * proxy, node discoverable and friend. It validates the length, lets the loader decode byte 0,
     * and forwards the result to whichever of the get or set transaction is pending, trying the
     * get code first.
     */
    void defaultStateHandler(int msgGet, int msgSet, byte[] parameters, Loader loader) {
        // Any payload other than exactly one byte is ignored, so an empty or longer reply reaches
        // no callback, while newMessage still reports the opcode as handled.
        if (parameters.length != 1) {
            return;
        }

        // The loader is given offset 0 because the state byte is the whole payload.
        ParametersContainer container = loader.load(parameters, 0);
        if (container == null) {
            return;
        }

        // Order matters here. If both a get and a set are pending, the get transaction receives
        // this reply and the set stays pending.
        forward(new int[]{msgGet , msgSet },container);
    }

    /**
     * Delivers one decoded reply to at most one pending transaction. It walks msgsTypes in order
     * and posts to the first code that has an entry in mTransactions. Codes without an entry are
     * skipped, and when none match, the container is discarded and no callback runs.
     */
    void forward(int msgsTypes[], ParametersContainer container) {
        for (int msgType: msgsTypes) {
            if (mTransactions.containsKey(msgType)) {
                // Clears any message of the same code still waiting in the handler queue before
                // posting, so the queue then holds only this reply for that code.
                mHandler.removeMessages(msgType);
                // Message.obtain takes a message from the platform pool. what selects the switch
                // branch in MyHandler, and obj carries the container that branch casts.
                Message message = Message.obtain();
                message.what = msgType;
                message.obj = container;
                mHandler.sendMessage(message);
                // Stopping at the first match keeps one reply from completing two transactions.
                // For example, with MSG_RELAY_GET and MSG_RELAY_SET both pending, only
                // MSG_RELAY_GET is posted.
                break;
            }
        }
    }

    /**
     * Dispatches an incoming packet by its opcode to the decoder for that status message. It
     * returns false only when the opcode matches none of the branches. A recognised opcode returns
     * true even when its payload is dropped for a wrong length or a field that fails to load.
     */
    @Override
    boolean newMessage(moblePacket pdu) {
        Message message = Message.obtain();

        // Beacon status is one state byte, decoded through defaultStateHandler into a
        // SimpleParametersContainer holding a Beacon.
        if (ApplicationOpcode.CONFIG_BEACON_STATUS.equals(pdu.mOpcode)) {
            defaultStateHandler(MSG_BEACON_GET, MSG_BEACON_SET, pdu.mParameters, new Loader() {
                @Override
                public ParametersContainer load(byte[] parameters, int offset) {
                    Beacon beacon = Beacon.load(parameters, offset);

                    if (beacon == null) {
                        return null;
                    }

                    return new SimpleParametersContainer<Beacon>(beacon);
                } });
        } else if (ApplicationOpcode.DEVICE_COMPOSITION_DATA_STATUS.equals(pdu.mOpcode)) {
            // Composition data has no fixed length, so no length check comes first.
            // DeviceCompositionData.load alone decides whether the bytes form a record.
            DeviceCompositionData deviceCompositionData = DeviceCompositionData.load(pdu.mParameters, 0);

            // A record that does not load is dropped. The opcode still counts as handled, and the
            // entry for MSG_DEVICE_COMPOSITION_DATA_GET is left in mTransactions.
            if (deviceCompositionData == null) {
                return true;
            }

            // Only the single get code can receive composition data, because this class sends no
            // command that sets it.
            forward(new int[]{MSG_DEVICE_COMPOSITION_DATA_GET}, new SimpleParametersContainer<DeviceCompositionData>
                    (deviceCompositionData));
        } else if (ApplicationOpcode.CONFIG_DEFAULT_TTL_STATUS.equals(pdu.mOpcode)) {
            // Default TTL status is one byte, handled the same way as the beacon state.
            defaultStateHandler(MSG_DEFAULT_TTL_GET, MSG_DEFAULT_TTL_SET, pdu.mParameters, new Loader() {
                @Override
                public ParametersContainer load(byte[] parameters, int offset) {
                    TTL ttl= TTL.load(parameters, offset);

                    if (ttl == null) {
                        return null;
                    }

                    return new SimpleParametersContainer<TTL>(ttl);
                } });
        } else if (ApplicationOpcode.CONFIG_NODE_IDENTIFY_STATUS.equals(pdu.mOpcode)) {
            // The layout is status at 0, a two-byte net key index at 1 and the identity byte at 3.
            // Exactly 4 bytes are required, even when the status reports a failure.
            if (pdu.mParameters.length != 4) {
                return true;
            }

            // On any status other than SUCCESS, the key index and identity stay null and are
            // forwarded that way. A status that fails to load also takes that path.
            Status status = Status.load(pdu.mParameters, 0);
            KeyIndex netKeyIndex = null;
            Identity identity = null;

            // Only a successful reply has its remaining fields decoded. A failed one still reaches
            // the callback, so the caller learns the status.
            if (Status.SUCCESS.equals(status)) {
                netKeyIndex = KeyIndex.load(pdu.mParameters, 1);
                identity = Identity.load(pdu.mParameters, 3);

                if ((netKeyIndex==null)||(identity==null)) {
                    return true;
                }
            }

            // Identity get and set both wait on this reply, and the get code is tried first.
            forward(new int[]{MSG_IDENTITY_GET,MSG_IDENTITY_SET}, new ConfigNodeIdentityParametersContainer( status, netKeyIndex, identity));

        }else if (ApplicationOpcode.CONFIG_GATT_PROXY_STATUS.equals(pdu.mOpcode)) {
            // GATT proxy status is one byte, decoded as a Proxy through the shared one-byte path.
            defaultStateHandler(MSG_PROXY_GET, MSG_PROXY_SET, pdu.mParameters, new Loader() {
                @Override
                public ParametersContainer load(byte[] parameters, int offset) {
                    Proxy proxy = Proxy.load(parameters, offset);

                    if (proxy == null) {
                        return null;
                    }

                    return new SimpleParametersContainer<Proxy>(proxy);
                } });
        } else if (ApplicationOpcode.CONFIG_RELAY_STATUS.equals(pdu.mOpcode)) {
            // Relay status is two bytes: the relay state at 0 and a packed retransmit byte at 1.
            if (pdu.mParameters.length != 2) {
                return true;
            }

            Relay relay = Relay.load(pdu.mParameters, 0);
            // the second byte holds the retransmit count in the low bits and the interval steps in the high bits
            RelayRetransmitCount relayRetransmitCount = RelayRetransmitCount.load(pdu.mParameters, 1);

            if ((relay == null) || (relayRetransmitCount == null)) {
                return true;
            }

            // The interval steps keep the high five bits in place, and the count keeps the low
            // three. For a second byte of 0x2B, the count becomes 0x2B & 0x07 = 3 and the steps
            // hold 0x2B & 0xF8 = 0x28, not shifted down.
            RelayRetransmitIntervalSteps relayRetransmitIntervalSteps = new RelayRetransmitIntervalSteps(
                    relayRetransmitCount.mValue & 0xF8);
            // The loaded count is replaced by one holding only the low three bits, so the value
            // passed on lies in 0 to 7.
            relayRetransmitCount = new RelayRetransmitCount((relayRetransmitCount.mValue & 0x07));

            forward(new int[]{MSG_RELAY_GET, MSG_RELAY_SET},
                    new ConfigRelayStatusParametersContainer(relay, relayRetransmitCount, relayRetransmitIntervalSteps));
        } else if (ApplicationOpcode.CONFIG_MODEL_PUBLICATION_STATUS.equals(pdu.mOpcode)) {
            // Publication status is 12 bytes with a two-byte SIG model ID, or 14 bytes with a
            // four-byte vendor model ID. The length alone chooses which ID type is decoded at
            // offset 10.
            if ((pdu.mParameters.length != 12) && (pdu.mParameters.length != 14)) {
                return true;
            }

            Status status = Status.load(pdu.mParameters, 0);
            Address elementAddress = null;
            Address publishAddress = null;
            KeyIndex keyIndex = null;
            TTL publishTTL = null;
            Time publishPeriod = null;
            GenericModelID model = null;

            // Fields sit at fixed offsets: element address 1, publish address 3, key index 5, TTL
            // 7, period 8 and model 10. Byte 9 is not read here.
            if (Status.SUCCESS.equals(status)) {
                elementAddress = Address.load(pdu.mParameters, 1);
                publishAddress = Address.load(pdu.mParameters, 3);
                keyIndex = KeyIndex.load(pdu.mParameters, 5);
                publishTTL = TTL.load(pdu.mParameters, 7);
                publishPeriod = Time.load(pdu.mParameters, 8);

                // For example, a 14-byte payload loads a VendorModelID from bytes 10 to 13, while
                // a 12-byte one loads a ModelID from bytes 10 and 11.
                if(pdu.mParameters.length == 12)
                    model = ModelID.load(pdu.mParameters, 10);
                else
                    model = VendorModelID.load(pdu.mParameters, 10);

                // If any field fails to decode, the whole reply is dropped rather than forwarded
                // partly filled.
                if ((elementAddress == null) || (publishAddress == null) || (keyIndex == null) || (publishTTL == null) ||
                        (publishPeriod == null) || (model == null)) {
                    return true;
                }

            }

            // The get, the plain set and the virtual-address set all wait on this one status
            // opcode, tried in the listed order.
            forward(new int[]{MSG_MODEL_PUBLICATION_GET, MSG_MODEL_PUBLICATION_SET,
                            MSG_MODEL_PUBLICATION_SET_VIRTUAL_ADDRESS},
                    new ModelPublicationParametersContainer(status, elementAddress, publishAddress, keyIndex, publishTTL,
                            publishPeriod, model));
        } else if (ApplicationOpcode.CONFIG_HEARTBEAT_PUBLICATION_STATUS.equals(pdu.mOpcode)) {
            // Heartbeat publication status is 10 bytes: status 0, destination 1, count log 3,
            // period log 4, TTL 5, features 6 and net key index 8.
            if (pdu.mParameters.length != 10) {
                return true;
            }
            
            Status status = Status.load(pdu.mParameters, 0);
            Address mdestinationAddress = null;
            CountLog clog = null;
            PeriodLog plog = null;
            TTL pTTL = null;
            Features mFt = null;
            NetKeyIndex mnetKeyIndex = null;

            if (Status.SUCCESS.equals(status)) {
                mdestinationAddress = Address.load(pdu.mParameters, 1);
                clog = CountLog.load(pdu.mParameters, 3);
                plog = PeriodLog.load(pdu.mParameters, 4);
                pTTL = TTL.load(pdu.mParameters, 5);
                mFt=Features.load(pdu.mParameters, 6);
                mnetKeyIndex= NetKeyIndex.load(pdu.mParameters, 8);

                // The reply is dropped here only when all six fields failed to load. If some
                // loaded, the container is forwarded with the others left null.
                if (    (mnetKeyIndex==null) &
                        (mdestinationAddress==null)&
                        (clog==null)&
                        (plog==null)&
                        (pTTL==null)&
                        (mFt==null)) {
                    return true;
                }


            }
            // Get and set both resolve to this reply, get first.
            forward(new int[]{MSG_HEARTBEAT_PUBLICATION_GET,
                            MSG_HEARTBEAT_PUBLICATION_SET,},
                            new HeartBeatPublicationParametersContainer(status,
                                                                        mdestinationAddress,
                                                                        clog,
                                                                        plog,
                                                                        pTTL,
                                                                        mFt,
                                                                        mnetKeyIndex));

        }else if (ApplicationOpcode.CONFIG_LOW_POWER_NODE_POLL_TIMEOUT_STATUS.equals(pdu.mOpcode)) {
            // Poll timeout status is 5 bytes: a two-byte address at 0 and the poll timeout from
            // offset 2.
            if (pdu.mParameters.length!= 5)
                return true;

            Address mAddress=Address.load(pdu.mParameters,0);
            PollTimeout mPollTimeout=PollTimeout.load(pdu.mParameters,2);

            // These four checks cover every null combination. Together they forward only when both
            // the address and the poll timeout loaded, and drop the reply otherwise.
            if(mAddress==null&mPollTimeout==null)
                return true;
            if(mAddress!=null&mPollTimeout==null)
                return true;
            if(mAddress==null&mPollTimeout!=null)
                return true;
            if (mAddress!=null&mPollTimeout!=null)
                forward(new int[]{MSG_CONFIG_LOW_POWER_NODE_POLLTIMEOUT_GET},
                        new ConfigLowPowerNodePollTimeoutParametersContainer(mAddress,
                                mPollTimeout));

        }else if (ApplicationOpcode.CONFIG_HEARTBEAT_SUBSCRIPTION_STATUS.equals(pdu.mOpcode)) {
            // Heartbeat subscription status is 9 bytes: status 0, source 1, destination 3, period
            // log 5, count log 6, min hops 7 and max hops 8.
            if (pdu.mParameters.length != 9) {
                return true;
            }

            Status status = Status.load(pdu.mParameters, 0);
            Address source = null;
            Address destination = null;
            PeriodLog periodLog = null;
            CountLog countLog = null;
            Hops minHops = null;
            Hops maxHops = null;

            // Fields are loaded only on success and forwarded without a null check. A field that
            // fails to load therefore reaches the callback as null.
            if (Status.SUCCESS.equals(status)) {
                source = Address.load(pdu.mParameters, 1);
                destination = Address.load(pdu.mParameters, 3);
                periodLog = PeriodLog.load(pdu.mParameters, 5);
                countLog = CountLog.load(pdu.mParameters,6);
                minHops= Hops.load(pdu.mParameters, 7);
                maxHops=Hops.load(pdu.mParameters,8);
            }
                forward(new int[]{MSG_HEARTBEAT_SUBSCRIPTION_GET,
                        MSG_HEARTBEAT_SUBSCRIPTION_SET},
                        new HeartbeatSubscriptionParametersContainer(status, source, destination, periodLog, countLog, minHops, maxHops));

        }else if (ApplicationOpcode.CONFIG_MODEL_SUBSCRIPTION_STATUS.equals(pdu.mOpcode)) {
            // Subscription status is 7 bytes with a SIG model ID or 9 bytes with a vendor model
            // ID, the ID starting at offset 5.
            if ((pdu.mParameters.length != 7) && (pdu.mParameters.length != 9)) {
                return true;
            }

            Status status = Status.load(pdu.mParameters, 0);
            Address elementAddress = null;
            Address subAddress = null;
            GenericModelID model = null;

            // A status byte that does not decode drops the reply before any other field is read.
            if (status == null) {
                return true;
            }
            if (Status.SUCCESS.equals(status)) {
                elementAddress = Address.load(pdu.mParameters, 1);
                subAddress = Address.load(pdu.mParameters, 3);
                // The two valid lengths differ only in the model ID size, so 7 selects ModelID and
                // 9 selects VendorModelID.
                if(pdu.mParameters.length == 7)
                model=ModelID.load(pdu.mParameters,5);
                else
                model=VendorModelID.load(pdu.mParameters, 5);

                if ((elementAddress == null) || (subAddress == null)||(model==null)) {
                    return true;
                }

            }

            // Every subscription-changing code, plain and virtual, waits on this same status
            // opcode. The first pending one in this order receives it.
            forward(new int[]{MSG_MODEL_SUBSCRIPTION_ADD, MSG_MODEL_SUBSCRIPTION_ADD_VIRTUAL_ADDRESS, MSG_MODEL_SUBSCRIPTION_DELETE,
                            MSG_MODEL_SUBSCRIPTION_DELETE_VIRTUAL_ADDRESS, MSG_MODEL_SUBSCRIPTION_OVERWRITE, MSG_MODEL_SUBSCRIPTION_OVERWRITE_VIRTUAL_ADDRESS,MSG_MODEL_SUBSCRIPTION_DELETE_ALL},
                    new ModelSubscriptionParametersContainer(status ,elementAddress, subAddress,model));
        } else if (ApplicationOpcode.CONFIG_MODEL_SUBSCRIPTION_LIST.equals(pdu.mOpcode)) {
            // The list is status, element address and SIG model ID (5 bytes), followed by two
            // bytes per subscription address, so a valid length is odd and at least 5. For
            // example, 9 bytes hold addresses at offsets 5 and 7, while an even length such as 8
            // is rejected.
            if ((pdu.mParameters.length < 5) || ((pdu.mParameters.length & 0B1) == 0)) {
                return true;
            }

            Status status = Status.load(pdu.mParameters, 0);
            Address elementAddress = null;
            GenericModelID model = null;

            if (status == null) {
                return true;
            }

            // The list is created before the success check, so a failure status forwards an empty
            // list rather than null.
            List<Address> subList = new ArrayList<Address>();

            if (Status.SUCCESS.equals(status)) {
                elementAddress = Address.load(pdu.mParameters, 1);
                model = ModelID.load(pdu.mParameters, 3);

                if ((elementAddress == null) || (model == null)) {
                    return true;
                }

                // Any address that fails to load drops the entire reply rather than forwarding a
                // partial list.
                for (int i=5; i<pdu.mParameters.length; i+=2) {
                    Address subAddress = Address.load(pdu.mParameters, i);
                    if (subAddress == null) {
                        return true;
                    }
                    subList.add(subAddress);
                }
            }

            // Only the SIG subscription get code receives this list.
            forward(new int[]{MSG_MODEL_SUBSCRIPTION_GET},
                    new ModelSubscriptionListParametersContainer(status,elementAddress, subList, model));
        } else if (ApplicationOpcode.CONFIG_VENDOR_MODEL_SUBSCRIPTION_LIST.equals(pdu.mOpcode)) {
            // The vendor list has a four-byte model ID, so the header is 7 bytes and addresses
            // start at offset 7. 7 plus two bytes per address must again be odd.
            if ((pdu.mParameters.length < 7) || ((pdu.mParameters.length & 0B1) == 0)) {
                return true;
            }

            Status status = Status.load(pdu.mParameters, 0);
            Address elementAddress = null;
            VendorModelID model = null;

            if (status == null) {
                return true;
            }

            List<Address> subList = new ArrayList<Address>();

            if (Status.SUCCESS.equals(status)) {
                elementAddress = Address.load(pdu.mParameters, 1);
                model = VendorModelID.load(pdu.mParameters, 3);

                if ((elementAddress == null) || (model == null)) {
                    return true;
                }

                for (int i=7; i<pdu.mParameters.length; i+=2) {
                    Address subAddress = Address.load(pdu.mParameters, i);
                    if (subAddress == null) {
                        return true;
                    }
                    subList.add(subAddress);
                }
            }

            // The same container type as the SIG list carries the VendorModelID, held as a
            // GenericModelID.
            forward(new int[]{MSG_VENDOR_MODEL_SUBSCRIPTION_GET},
                    new ModelSubscriptionListParametersContainer(status,elementAddress, subList, model));
        } else if (ApplicationOpcode.CONFIG_NET_KEY_STATUS.equals(pdu.mOpcode)) {
            // Net key status is 3 bytes: the status and a two-byte key index.
            if (pdu.mParameters.length != 3) {
                return true;
            }

            Status status = Status.load(pdu.mParameters, 0);
            KeyIndex keyIndex = null;

            if (status == null) {
                return true;
            }

            if (Status.SUCCESS.equals(status)) {
                keyIndex = KeyIndex.load(pdu.mParameters, 1);

                if (keyIndex == null) {
                    return true;
                }

            }

            // Net key add, update and delete all wait on this reply. When several are pending, the
            // earliest in this list completes.
            forward(new int[]{MSG_NET_KEY_ADD, MSG_NET_KEY_UPDATE, MSG_NET_KEY_DELETE},
                    new NetKeyParametersContainer(status, keyIndex));
        } else if (ApplicationOpcode.CONFIG_APP_KEY_STATUS.equals(pdu.mOpcode)) {
            // App key status is 4 bytes: the status followed by a three-byte key pair, the same
            // size deleteAppKey allocates for it.
            if (pdu.mParameters.length != 4) {
                return true;
            }

            Status status = Status.load(pdu.mParameters, 0);
            KeyPair keyPair = null;

            if (status == null) {
                return true;
            }

            if (Status.SUCCESS.equals(status)) {
                keyPair = KeyPair.load(pdu.mParameters, 1);

                if (keyPair == null) {
                    return true;
                }

            }

            // App key add, update and delete share this reply, add tried first.
            forward(new int[]{MSG_APP_KEY_ADD, MSG_APP_KEY_UPDATE, MSG_APP_KEY_DELETE},
                    new AppKeyParametersContainer(status, keyPair));
        } else if (ApplicationOpcode.CONFIG_APP_KEY_LIST.equals(pdu.mOpcode)) {
            // The app key list is status and a two-byte net key index (3 bytes), then two bytes
            // per app key index, so the length is odd and at least 3. For example, 7 bytes yield
            // indexes at offsets 3 and 5.
            if ((pdu.mParameters.length < 3) || ((pdu.mParameters.length & 0B1) == 0)) {
                return true;
            }

            Status status = Status.load(pdu.mParameters, 0);
            KeyIndex netKeyIndex = null;

            if (status == null) {
                return true;
            }

            // On a failure status the list stays empty, so the callback receives an empty
            // collection with a null net key index.
            List<KeyIndex> keyList = new ArrayList<KeyIndex>();

            if (Status.SUCCESS.equals(status)) {
                netKeyIndex = KeyIndex.load(pdu.mParameters, 1);

                if (netKeyIndex == null) {
                    return true;
                }

                for (int i=3; i<pdu.mParameters.length; i+= 2) {
                    KeyIndex keyIndex = KeyIndex.load(pdu.mParameters, i);

                    if (keyIndex == null) {
                        return true;
                    }

                    keyList.add(keyIndex);
                }
            }

            // Only the app key get code receives this list.
            forward(new int[]{MSG_APP_KEY_GET}, new AppKeyListParametersContainer(status, netKeyIndex, keyList));
        } else if (ApplicationOpcode.NODE_DISCOVERABLE_STATUS.equals(pdu.mOpcode)) {
            // Node discoverable status reuses the one-byte path, decoding the byte as an Identity.
            defaultStateHandler(MSG_NODE_DISCOVERABLE_GET, MSG_NODE_DISCOVERABLE_SET, pdu.mParameters, new Loader() {
                @Override
                public ParametersContainer load(byte[] parameters, int offset) {
                    Identity identity = Identity.load(parameters, offset);

                    if (identity == null) {
                        return null;
                    }

                    return new SimpleParametersContainer<Identity>(identity);
                } });
        } else if (ApplicationOpcode.CONFIG_MODEL_APP_STATUS.equals(pdu.mOpcode)) {
            // Model-app status is 7 bytes for a SIG model or 9 for a vendor model: status, element
            // address at 1, app key index at 3 and the model ID at 5.
            if ((pdu.mParameters.length != 7) && (pdu.mParameters.length != 9)) {
                return true;
            }

            Status status = Status.load(pdu.mParameters, 0);
            Address elementAddress = null;
            KeyIndex appKeyIndex = null;
            GenericModelID modelId = null;

            if (status == null) {
                return true;
            }

            if (Status.SUCCESS.equals(status)) {
                // Each field is checked as soon as it loads, so the first failure ends processing
                // without reading the rest.
                elementAddress = Address.load(pdu.mParameters, 1);

                if (elementAddress == null) {
                    return true;
                }

                appKeyIndex = KeyIndex.load(pdu.mParameters, 3);

                if (appKeyIndex == null) {
                    return true;
                }

                if (pdu.mParameters.length == 7) {
                    modelId = ModelID.load(pdu.mParameters, 5);
                } else {
                    modelId = VendorModelID.load(pdu.mParameters, 5);
                }

                if (modelId == null) {
                    return true;
                }
            }
            // Bind and unbind share this reply, bind tried first.
            forward(new int[]{MSG_MODEL_APP_BIND, MSG_MODEL_APP_UNBIND},
                    new ModelAppParametersContainer(status, elementAddress, appKeyIndex, modelId));
        } else if (ApplicationOpcode.CONFIG_SIG_MODEL_APP_LIST.equals(pdu.mOpcode)) {
            // The SIG model-app list is status, element address and a two-byte model ID, then two
            // bytes per app key index. Its length must be odd and at least 5.
            if ((pdu.mParameters.length < 5) || ((pdu.mParameters.length & 0B1) == 0)) {
                return true;
            }

            Status status = Status.load(pdu.mParameters, 0);
            Address elementAddress = null;
            ModelID modelId = null;

            if (status == null) {
                return true;
            }

            ArrayList<KeyIndex> appKeylist = new ArrayList<KeyIndex>();

            if (Status.SUCCESS.equals(status)) {
                elementAddress = Address.load(pdu.mParameters, 1);
                if (elementAddress == null) {
                    return true;
                }

                modelId = ModelID.load(pdu.mParameters, 3);
                if (modelId == null) {
                    return true;
                }

                // Any key index that fails to load drops the whole list.
                for (int i=5; i<pdu.mParameters.length; i+=2) {
                    KeyIndex keyIndex = KeyIndex.load(pdu.mParameters, i);
                    if (keyIndex == null) {
                        return true;
                    }
                    appKeylist.add(keyIndex);
                }
            }

            // The status is not carried into ModelAppListParametersContainer. On a failure status,
            // the callback gets a null element address and model with an empty key list.
            forward(new int[]{MSG_MODEL_APP_GET}, new ModelAppListParametersContainer(elementAddress, appKeylist,
                    modelId));
        } else if (ApplicationOpcode.CONFIG_VENDOR_MODEL_MODEL_APP_LIST.equals(pdu.mOpcode)) {
            // In the vendor variant, the four-byte model ID moves the first key index to offset 7,
            // so the minimum length is 7.
            if ((pdu.mParameters.length < 7) || ((pdu.mParameters.length & 0B1) == 0)) {
                return true;
            }

            Status status = Status.load(pdu.mParameters, 0);
            Address elementAddress = null;
            VendorModelID vendorModelId = null;

            if (status == null) {
                return true;
            }

            ArrayList<KeyIndex> appKeylist = new ArrayList<KeyIndex>();

            if (Status.SUCCESS.equals(status)) {
                elementAddress = Address.load(pdu.mParameters, 1);
                if (elementAddress == null) {
                    return true;
                }

                vendorModelId = VendorModelID.load(pdu.mParameters, 3);
                if (vendorModelId == null) {
                    return true;
                }

                for (int i=7; i<pdu.mParameters.length; i+=2) {
                    KeyIndex keyIndex = KeyIndex.load(pdu.mParameters, i);
                    if (keyIndex == null) {
                        return true;
                    }
                    appKeylist.add(keyIndex);
                }
            }

            // Only the vendor model-app get code receives this list.
            forward(new int[]{MSG_VENDOR_MODEL_APP_GET}, new ModelAppListParametersContainer(elementAddress, appKeylist,
                    vendorModelId));
        } else if (ApplicationOpcode.CONFIG_NODE_RESET_STATUS.equals(pdu.mOpcode)) {
            // Node reset status carries no parameters, so any non-empty payload is ignored.
            if (pdu.mParameters.length != 0) {
                return true;
            }

            // A plain ParametersContainer built with false is enough, because MyHandler reads only
            // mTimeout for this code.
            forward(new int[]{MSG_NODE_RESET}, new ParametersContainer(false));
        } else if (ApplicationOpcode.CONFIG_FRIEND_STATUS.equals(pdu.mOpcode)) {
            // Friend status is one byte, decoded as a Friend through the shared one-byte path.
            defaultStateHandler(MSG_FRIEND_GET, MSG_FRIEND_SET, pdu.mParameters, new Loader() {
                @Override
                public ParametersContainer load(byte[] parameters, int offset) {
                    Friend friend = Friend.load(parameters, offset);

                    if (friend == null) {
                        return null;
                    }

                    return new SimpleParametersContainer<Friend>(friend);
                } });
        } else if (ApplicationOpcode.CONFIG_KEY_REFRESH_PHASE_STATUS.equals(pdu.mOpcode)) {
            // The layout is status(1), net key index(2) at offset 1, and phase(1) at offset 3.
            if (pdu.mParameters.length != 4) {
                return true;
            }

            // A failure status forwards a null key index and phase.
            Status status = Status.load(pdu.mParameters, 0);
            KeyIndex keyIndex = null;
            KeyRefreshPhase keyRefreshphase = null;

            if (Status.SUCCESS.equals(status)) {
                keyIndex = KeyIndex.load(pdu.mParameters, 1);
                keyRefreshphase = KeyRefreshPhase.load(pdu.mParameters, 3);

                if ((keyIndex == null) || (keyRefreshphase == null)) {
                    return true;
                }
            }

            // Key refresh phase get and set share this reply, get tried first.
            forward(new int[]{MSG_KEY_REFRESH_PHASE_GET, MSG_KEY_REFRESH_PHASE_SET},
                    new ConfigKeyRefreshPhaseParametersContainer(status, keyIndex, keyRefreshphase));
        }else if (ApplicationOpcode.CONFIG_NETWORK_TRANSMIT_STATUS.equals(pdu.mOpcode)) {
            // Network transmit status is a single byte.
            if (pdu.mParameters.length != 1)
                return true;
            // The count and the interval steps are both loaded from the same byte at offset 0.
            NetworkTransmitCount mnetworkTransCount=NetworkTransmitCount.load(pdu.mParameters,0);
            NetworkTransmitIntervalSteps mintervalStep=NetworkTransmitIntervalSteps.load(pdu.mParameters,0);
            // As in the poll timeout branch, these four checks together forward only when both
            // values loaded.
            if((mnetworkTransCount==null)&(mintervalStep==null))
                return true;
            if((mnetworkTransCount!=null)&(mintervalStep==null))
                return true;
            if((mnetworkTransCount==null)&(mintervalStep!=null))
                return true;
            if((mnetworkTransCount!=null)&(mintervalStep !=null))
                forward(new int[]{MSG_CONFIG_NETWORK_TRANSMIT_GET, MSG_CONFIG_NETWORK_TRANSMIT_SET},
                        new ConfigNetworkTransmitParametersContainer(mnetworkTransCount,
                                mintervalStep));

        } else {
            // Returning false marks the opcode as not handled by this model.
            return false;
        }

        // Every recognised branch ends here, including those that forwarded nothing.
        return true;
    }

    /**
     * Wraps the inherited reliable send. msgs is the code group that newMessage forwards the reply
     * opcode to, and callbackMsgType is the calling command's own code. The callback is passed as
     * Object, and nothing here checks its type.
     */
    private boolean sendReliableCommand(Address destination, ApplicationOpcode opcode, ApplicationParameters parameters, Integer[] msgs, int callbackMsgType, ParametersContainer container, Object callbackObject) {
        // Only unicast destinations are accepted. Any other address returns false before a packet
        // is created.
        if (!destination.isUnicast()) {
            return false;
        }

        // A fresh moblePacket is used per call, and parameters.toArray supplies the payload bytes
        // in appended order.
        return super.sendReliableCommand(new moblePacket(), destination, opcode,
                parameters.toArray(), msgs, callbackMsgType, container, callbackObject);
    }

    /**
     * A get carries no parameters, so the capacity is 0. The reply group is both beacon codes, and
     * its own code is MSG_BEACON_GET.
     */
    public boolean getBeacon(Address destination, ConfigBeaconStatusCallback callback) {
        ApplicationParameters beaconGetParameters = new ApplicationParameters(0);
        return sendReliableCommand(destination, ApplicationOpcode.CONFIG_BEACON_GET,
                beaconGetParameters, new Integer[]{MSG_BEACON_GET, MSG_BEACON_SET}, MSG_BEACON_GET,
                new SimpleParametersContainer(), callback);
    }

    /**
     * Sends the one-byte beacon state. The status reply follows the same path as for getBeacon,
     * but completes MSG_BEACON_SET only when no get is pending.
     */
    public boolean setBeacon(Address destination, ApplicationParameters.Beacon beacon, ConfigBeaconStatusCallback callback) {
        ApplicationParameters beaconSetParameters = new ApplicationParameters(1);
        beaconSetParameters.append(beacon);
        return sendReliableCommand(destination, ApplicationOpcode.CONFIG_BEACON_SET,
                beaconSetParameters, new Integer[]{MSG_BEACON_GET, MSG_BEACON_SET}, MSG_BEACON_SET,
                new SimpleParametersContainer(), callback);
    }

    /**
     * Sends the one-byte page. The reply is decoded in newMessage by DeviceCompositionData.load.
     */
    public boolean getDeviceCompositionData(Address destination, Page page, DeviceCompositionDataStatusCallback callback) {
        ApplicationParameters parameters = new ApplicationParameters(1);
        parameters.append(page);
        return sendReliableCommand(destination,
                ApplicationOpcode.DEVICE_COMPOSITION_DATA_GET, parameters,
                new Integer[]{MSG_DEVICE_COMPOSITION_DATA_GET}, MSG_DEVICE_COMPOSITION_DATA_GET,
                new SimpleParametersContainer(), callback);
    }

    /**
     * Empty-body get of the default TTL. Its reply is the one-byte TTL status.
     */
    public boolean getDefaultTTL(Address destination, ConfigDefaultTTLStatusCallback callback) {
        ApplicationParameters parameters = new ApplicationParameters(0);
        return sendReliableCommand(destination,
                ApplicationOpcode.CONFIG_DEFAULT_TTL_GET, parameters,
                new Integer[]{MSG_DEFAULT_TTL_GET, MSG_DEFAULT_TTL_SET}, MSG_DEFAULT_TTL_GET,
                new SimpleParametersContainer(), callback);
    }

    /**
     * Refuses TTL.DEFAULT by throwing InvalidParameterException rather than returning false. The
     * exception message limits that value to model publication.
     */
    public boolean setDefaultTTL(Address destination, TTL ttl, ConfigDefaultTTLStatusCallback callback) {
        if ( TTL.DEFAULT.equals(ttl) )
            throw new InvalidParameterException("Default TTL can be used in model publication only");

        ApplicationParameters parameters = new ApplicationParameters(1);
        parameters.append(ttl);
        return sendReliableCommand(destination,
                ApplicationOpcode.CONFIG_DEFAULT_TTL_SET, parameters,
                new Integer[]{MSG_DEFAULT_TTL_GET, MSG_DEFAULT_TTL_SET}, MSG_DEFAULT_TTL_SET,
                new SimpleParametersContainer(), callback);
    }

    /**
     * Sends the two-byte net key index whose identity state is being queried.
     */
    public boolean getConfigNodeIdentity(Address destination,KeyIndex mkeyIndex, ConfigNodeIdentifyStatusCallback callback) {
        ApplicationParameters parameters = new ApplicationParameters(2);
        parameters.append(mkeyIndex);
        return sendReliableCommand(destination,
                ApplicationOpcode.CONFIG_NODE_IDENTITY_GET, parameters,
                new Integer[]{MSG_IDENTITY_GET, MSG_IDENTITY_SET}, MSG_IDENTITY_GET,
                new ConfigNodeIdentityParametersContainer(), callback);
    }

    /**
     * Three bytes: the net key index followed by the identity byte.
     */
    public boolean setConfigNodeIdentity(Address destination,KeyIndex mkeyIndex, Identity mintity, ConfigNodeIdentifyStatusCallback callback) {

        ApplicationParameters parameters = new ApplicationParameters(3);
        parameters.append(mkeyIndex);
        parameters.append(mintity);

        return sendReliableCommand(destination,
                ApplicationOpcode.CONFIG_NODE_IDENTITY_SET, parameters,
                new Integer[]{MSG_IDENTITY_GET, MSG_IDENTITY_SET}, MSG_IDENTITY_SET,
                new ConfigNodeIdentityParametersContainer(), callback);
    }

    /**
     * Empty-body get of the GATT proxy state.
     */
    public boolean getProxy(Address destination, ConfigProxyStatusCallback callback) {
        ApplicationParameters parameters = new ApplicationParameters(0);
        return sendReliableCommand(destination,
                ApplicationOpcode.CONFIG_GATT_PROXY_GET, parameters,
                new Integer[]{MSG_PROXY_GET, MSG_PROXY_SET}, MSG_PROXY_GET,
                new SimpleParametersContainer(), callback);
    }

    public boolean setProxy(Address destination, Proxy proxy, ConfigProxyStatusCallback callback) {
        // NOT_SUPPORTED is compared by reference and refused locally, returning false without
        // sending.
        if (proxy == Proxy.NOT_SUPPORTED) {
            return false;
        }

        ApplicationParameters parameters = new ApplicationParameters(1);
        parameters.append(proxy);

        return sendReliableCommand(destination,
                ApplicationOpcode.CONFIG_GATT_PROXY_SET, parameters,
                new Integer[]{MSG_PROXY_GET, MSG_PROXY_SET}, MSG_PROXY_SET,
                new SimpleParametersContainer(), callback);
    }

    /**
     * Empty-body relay get. The reply splits the retransmit byte into count and interval steps.
     */
    public boolean getRelay(Address destination, ConfigRelayStatusCallback callback) {
        ApplicationParameters parameters = new ApplicationParameters(0);
        return sendReliableCommand(destination,
                ApplicationOpcode.CONFIG_RELAY_GET, parameters,
                new Integer[]{MSG_RELAY_GET, MSG_RELAY_SET}, MSG_RELAY_GET,
                new ConfigRelayStatusParametersContainer(), callback);
    }

    public boolean setRelay(Address destination, Relay relay, RelayRetransmitCount relayRetransmitCount, RelayRetransmitIntervalSteps relayRetransmitIntervalSteps, ConfigRelayStatusCallback callback) {
        // A NOT_SUPPORTED relay state is refused locally with false.
        if (relay== Relay.NOT_SUPPORTED) {
            return false;
        }

        // The capacity of 2 gives one byte for the relay state and one for the retransmit fields.
        // The interval steps are appended first, then the count through the two-argument append
        // with 5.
        ApplicationParameters parameters = new ApplicationParameters(2);
        parameters.append(relay);
        parameters.append(relayRetransmitIntervalSteps);
        parameters.append(relayRetransmitCount, 5);

        return sendReliableCommand(destination, ApplicationOpcode.CONFIG_RELAY_SET, parameters,
                new Integer[]{MSG_RELAY_GET, MSG_RELAY_SET}, MSG_RELAY_SET,
                new ConfigRelayStatusParametersContainer(), callback);
    }

    /**
     * Capacity 2 + model.size() holds a two-byte element address and a SIG or vendor model ID. The
     * element address must be unicast, as well as the destination.
     */
    public boolean getPublication(Address destination, Address elementAddress, GenericModelID model, ConfigModelPublicationStatusCallback callback) {
        if (!elementAddress.isUnicast()) {
            return false;
        }

        ApplicationParameters parameters = new ApplicationParameters(2 + model.size());
        parameters.append(elementAddress);
        parameters.append(model);

        return sendReliableCommand(destination, ApplicationOpcode.CONFIG_MODEL_PUBLICATION_GET,
                parameters, new Integer[]{MSG_MODEL_PUBLICATION_GET, MSG_MODEL_PUBLICATION_SET, MSG_MODEL_PUBLICATION_SET_VIRTUAL_ADDRESS},
                MSG_MODEL_PUBLICATION_GET, new ModelPublicationParametersContainer(), callback);
    }

    /**
     * The heartbeat publication get sends no parameters. The element address is only checked for
     * unicast.
     */
    public boolean getPublicationHeartBeat(Address destination, Address elementAddress, ConfigHeartBeatPublicationStatusCallback callback){
        if (!elementAddress.isUnicast()) {
            return false;
        }
        ApplicationParameters parameters =new ApplicationParameters(0);
        return sendReliableCommand(destination, ApplicationOpcode.CONFIG_HEARTBEAT_PUBLICATION_GET,
                parameters, new Integer[]{MSG_HEARTBEAT_PUBLICATION_GET,
                MSG_HEARTBEAT_PUBLICATION_SET},
                MSG_HEARTBEAT_PUBLICATION_GET, new HeartBeatPublicationParametersContainer(), callback);

    }

    /**
     * Sets publication to a plain address. Fields are appended in this order: element address,
     * publish address, key index, credential flag, TTL, period, retransmit interval steps,
     * retransmit count and model ID.
     */
    public boolean setPublication(Address destination, Address elementAddress, Address publishAddress, KeyIndex keyIndex,
                                  CredentialFlag credentialFlag, TTL publishTTL, Time publishPeriod, PublishRetransmitCount publishRetransmitCount,
                                  PublishRetransmitIntervalSteps publishRetransmitIntervalSteps, GenericModelID model, ConfigModelPublicationStatusCallback callback) {
        if (!elementAddress.isUnicast()) {
            return false;
        }

        // The fixed part is 9 bytes, and model.size() adds 2 for a SIG model or 4 for a vendor
        // model.
        ApplicationParameters parameters = new ApplicationParameters(9 + model.size());
        parameters.append(elementAddress);
        parameters.append(publishAddress);
        parameters.append(keyIndex);
        parameters.append(credentialFlag, 1);
        parameters.append(publishTTL);
        parameters.append(publishPeriod);
        parameters.append(publishRetransmitIntervalSteps);
        parameters.append(publishRetransmitCount, 5);
        parameters.append(model);

        return sendReliableCommand(destination, ApplicationOpcode.CONFIG_MODEL_PUBLICATION_SET,
                parameters, new Integer[]{MSG_MODEL_PUBLICATION_SET,
                        MSG_MODEL_PUBLICATION_SET_VIRTUAL_ADDRESS}, MSG_MODEL_PUBLICATION_SET,
                new ModelPublicationParametersContainer(), callback);
    }

    /**
     * Builds the heartbeat publication body in the same order newMessage reads the status:
     * destination, count log, period log, TTL, features and net key index. It is 9 bytes, one less
     * than the 10-byte status, which adds a leading status byte.
     */
    public boolean setPublicationHeartBeat(Address destination, Address destinationAddress,
                                  CountLog countLog, PeriodLog periodLog, TTL publishTTL,
                                  Features heartBeatFeature, KeyIndex netKeyIndex,
                                  ConfigHeartBeatPublicationStatusCallback callback) {


        ApplicationParameters parameters = new ApplicationParameters(9);
        parameters.append(destinationAddress);  // heartbeat destination address
        parameters.append(countLog);    // heartbeat count log
        parameters.append(periodLog);   // heartbeat period log
        parameters.append(publishTTL);     // heartbeat ttl
        parameters.append(heartBeatFeature);    // heartbeat features
        parameters.append(netKeyIndex); // heartbeat net key index



        return sendReliableCommand(destination, ApplicationOpcode.CONFIG_HEARTBEAT_PUBLICATION_SET,
                parameters, new Integer[]{MSG_HEARTBEAT_PUBLICATION_GET, MSG_HEARTBEAT_PUBLICATION_SET},
                MSG_HEARTBEAT_PUBLICATION_SET,
                new HeartBeatPublicationParametersContainer(), callback);
    }

    /**
     * Sets publication to a virtual address. The element address must be unicast, and the
     * command's own code is MSG_MODEL_PUBLICATION_SET_VIRTUAL_ADDRESS within the three-code
     * publication group.
     */
    public boolean setPublication(Address destination, Address elementAddress, VirtualAddress publishAddress, KeyIndex keyIndex,
                                  TTL publishTTL, Time publishPeriod, GenericModelID model, ConfigModelPublicationStatusCallback callback) {
        if (!elementAddress.isUnicast()) {
            return false;
        }

        ApplicationParameters parameters = new ApplicationParameters(8 + model.size());
        parameters.append(elementAddress);
        parameters.append(publishAddress);
        parameters.append(keyIndex);
        parameters.append(publishTTL);
        parameters.append(publishPeriod);
        parameters.append(model);

        return sendReliableCommand(destination, ApplicationOpcode.CONFIG_MODEL_PUBLICATION_SET_VIRTUAL_ADDRESS,
                parameters, new Integer[]{MSG_MODEL_PUBLICATION_GET, MSG_MODEL_PUBLICATION_SET,
                        MSG_MODEL_PUBLICATION_SET_VIRTUAL_ADDRESS},
                MSG_MODEL_PUBLICATION_SET_VIRTUAL_ADDRESS,
                new ModelPublicationParametersContainer(), callback);
    }


    /**
     * Adds a subscription address to a model on an element. Capacity 4 + model.size() covers the
     * two addresses and the model ID.
     */
    public boolean addSubscription(Address destination, Address elementAddress, Address subAddress, GenericModelID model, ConfigModelSubscriptionStatusCallback callback) {
        if (!elementAddress.isUnicast()) {
            return false;
        }

        ApplicationParameters parameters = new ApplicationParameters(4 + model.size());
        parameters.append(elementAddress);
        parameters.append(subAddress);
        parameters.append(model);

        // The reply group lists all seven subscription codes, because every subscription change is
        // answered with the same status opcode.
        return sendReliableCommand(destination,
                ApplicationOpcode.CONFIG_MODEL_SUBSCRIPTION_ADD, parameters,
                new Integer[]{MSG_MODEL_SUBSCRIPTION_DELETE_ALL,MSG_MODEL_SUBSCRIPTION_ADD, MSG_MODEL_SUBSCRIPTION_DELETE, MSG_MODEL_SUBSCRIPTION_OVERWRITE,
                        MSG_MODEL_SUBSCRIPTION_ADD_VIRTUAL_ADDRESS, MSG_MODEL_SUBSCRIPTION_DELETE_VIRTUAL_ADDRESS, MSG_MODEL_SUBSCRIPTION_OVERWRITE_VIRTUAL_ADDRESS},
                MSG_MODEL_SUBSCRIPTION_ADD, new ModelSubscriptionParametersContainer(), callback);
    }

    /**
     * Virtual variant. 18 leaves room for the two-byte element address and 16 bytes of
     * VirtualAddress, followed by the model ID.
     */
    public boolean addSubscription(Address destination, Address elementAddress, VirtualAddress subAddress, GenericModelID model, ConfigModelSubscriptionStatusCallback callback) {
        if (!elementAddress.isUnicast()) {
            return false;
        }

        ApplicationParameters parameters = new ApplicationParameters(18 + model.size());
        parameters.append(elementAddress);
        parameters.append(subAddress);
        parameters.append(model);

        return sendReliableCommand(destination,
                ApplicationOpcode.CONFIG_MODEL_SUBSCRIPTION_VIRTUAL_ADDRESS_ADD, parameters,
                new Integer[]{MSG_MODEL_SUBSCRIPTION_DELETE_ALL, MSG_MODEL_SUBSCRIPTION_ADD, MSG_MODEL_SUBSCRIPTION_DELETE, MSG_MODEL_SUBSCRIPTION_OVERWRITE,
                        MSG_MODEL_SUBSCRIPTION_ADD_VIRTUAL_ADDRESS, MSG_MODEL_SUBSCRIPTION_DELETE_VIRTUAL_ADDRESS, MSG_MODEL_SUBSCRIPTION_OVERWRITE_VIRTUAL_ADDRESS},
                MSG_MODEL_SUBSCRIPTION_ADD_VIRTUAL_ADDRESS, new ModelSubscriptionParametersContainer(), callback);
    }

    /**
     * Deletes one plain subscription address, using the same layout and reply group as the plain
     * add.
     */
    public boolean deleteSubscription(Address destination, Address elementAddress, Address subAddress, GenericModelID model, ConfigModelSubscriptionStatusCallback callback) {
        if (!elementAddress.isUnicast()) {
            return false;
        }

        ApplicationParameters parameters = new ApplicationParameters(4 + model.size());
        parameters.append(elementAddress);
        parameters.append(subAddress);
        parameters.append(model);

        return sendReliableCommand(destination,
                ApplicationOpcode.CONFIG_MODEL_SUBSCRIPTION_DELETE, parameters,
                new Integer[]{MSG_MODEL_SUBSCRIPTION_DELETE_ALL, MSG_MODEL_SUBSCRIPTION_ADD, MSG_MODEL_SUBSCRIPTION_DELETE, MSG_MODEL_SUBSCRIPTION_OVERWRITE,
                        MSG_MODEL_SUBSCRIPTION_ADD_VIRTUAL_ADDRESS, MSG_MODEL_SUBSCRIPTION_DELETE_VIRTUAL_ADDRESS, MSG_MODEL_SUBSCRIPTION_OVERWRITE_VIRTUAL_ADDRESS},
                MSG_MODEL_SUBSCRIPTION_DELETE, new ModelSubscriptionParametersContainer(), callback);
    }

    /**
     * Deletes one virtual subscription, with the same 18 + model.size() layout as the virtual add.
     */
    public boolean deleteSubscription(Address destination, Address elementAddress, VirtualAddress subAddress, GenericModelID model, ConfigModelSubscriptionStatusCallback callback) {
        if (!elementAddress.isUnicast()) {
            return false;
        }

        ApplicationParameters parameters = new ApplicationParameters(18 + model.size());
        parameters.append(elementAddress);
        parameters.append(subAddress);
        parameters.append(model);

        return sendReliableCommand(destination,
                ApplicationOpcode.CONFIG_MODEL_SUBSCRIPTION_VIRTUAL_ADDRESS_DELETE, parameters,
                new Integer[]{MSG_MODEL_SUBSCRIPTION_DELETE_ALL,MSG_MODEL_SUBSCRIPTION_ADD, MSG_MODEL_SUBSCRIPTION_DELETE, MSG_MODEL_SUBSCRIPTION_OVERWRITE,
                        MSG_MODEL_SUBSCRIPTION_ADD_VIRTUAL_ADDRESS, MSG_MODEL_SUBSCRIPTION_DELETE_VIRTUAL_ADDRESS, MSG_MODEL_SUBSCRIPTION_OVERWRITE_VIRTUAL_ADDRESS},
                MSG_MODEL_SUBSCRIPTION_DELETE_VIRTUAL_ADDRESS, new ModelSubscriptionParametersContainer(), callback);
    }

    /**
     * Picks the vendor or SIG opcode and code from model.isVendor(). The reply can arrive on only
     * that one code, decoded by the matching list branch in newMessage.
     */
    public boolean getSubscription(Address destination, Address elementAddress, GenericModelID model, ConfigModelSubscriptionListCallback callback) {
        if (!elementAddress.isUnicast()) {
            return false;
        }

        final boolean isVendorModel = model.isVendor();

        ApplicationParameters parameters = new ApplicationParameters(2 + model.size());
        parameters.append(elementAddress);
        parameters.append(model);

        return sendReliableCommand(destination, isVendorModel ? ApplicationOpcode.CONFIG_VENDOR_MODEL_SUBSCRIPTION_GET :
                        ApplicationOpcode.CONFIG_MODEL_SUBSCRIPTION_GET, parameters,
                new Integer[]{isVendorModel ? MSG_VENDOR_MODEL_SUBSCRIPTION_GET : MSG_MODEL_SUBSCRIPTION_GET},
                isVendorModel ? MSG_VENDOR_MODEL_SUBSCRIPTION_GET : MSG_MODEL_SUBSCRIPTION_GET,
                new ModelSubscriptionListParametersContainer(), callback);
    }

    /**
     * Both the source and heartbeatDestination must be unicast, or the call returns false. The parameter
     * named destination is the node being configured.
     */
    public boolean setSubscriptionHeartBeat(Address destination, Address source, Address heartbeatDestination, PeriodLog periodLog, ConfigHeartBeatSubscriptionStatusCallback callback){
        if (!source.isUnicast()){
            return false;
        }
        if(!heartbeatDestination.isUnicast()){
            return false;
        }

        // Five bytes: source, heartbeat destination and the one-byte period log.
        ApplicationParameters parameters = new ApplicationParameters(5);
        parameters.append(source);
        parameters.append(heartbeatDestination);
        parameters.append(periodLog);
        return sendReliableCommand(destination, ApplicationOpcode.CONFIG_HEARTBEAT_SUBSCRIPTION_SET,
                parameters, new Integer[]{MSG_HEARTBEAT_SUBSCRIPTION_GET, MSG_HEARTBEAT_SUBSCRIPTION_SET},
                MSG_HEARTBEAT_SUBSCRIPTION_SET,
                new HeartbeatSubscriptionParametersContainer(), callback);
    }

    /**
     * The heartbeat subscription get sends no parameters. The element address is only checked for
     * unicast.
     */
    public boolean getSubscriptionHeartBeat(Address destination, Address elementAddress, ConfigHeartBeatSubscriptionStatusCallback callback){
        if (!elementAddress.isUnicast()){
            return false;
        }
        ApplicationParameters parameters=new ApplicationParameters(0);
        return sendReliableCommand(destination, ApplicationOpcode.CONFIG_HEARTBEAT_SUBSCRIPTION_GET,
                parameters, new Integer[]{MSG_HEARTBEAT_SUBSCRIPTION_GET, MSG_HEARTBEAT_SUBSCRIPTION_SET},
                MSG_HEARTBEAT_SUBSCRIPTION_GET,
                new HeartbeatSubscriptionParametersContainer(), callback);
    }

    /**
     * Replaces the model's subscriptions with one plain address. It shares the seven-code
     * subscription reply group.
     */
    public boolean overwriteSubscription(Address destination, Address elementAddress, Address subAddress, GenericModelID model, ConfigModelSubscriptionStatusCallback callback) {
        if (!elementAddress.isUnicast()) {
            return false;
        }

        ApplicationParameters parameters = new ApplicationParameters(6 + model.size());
        parameters.append(elementAddress);
        parameters.append(subAddress);
        parameters.append(model);

        return sendReliableCommand(destination,
                ApplicationOpcode.CONFIG_MODEL_SUBSCRIPTION_OVERWRITE, parameters,
                new Integer[]{MSG_MODEL_SUBSCRIPTION_DELETE_ALL, MSG_MODEL_SUBSCRIPTION_ADD, MSG_MODEL_SUBSCRIPTION_DELETE, MSG_MODEL_SUBSCRIPTION_OVERWRITE,
                        MSG_MODEL_SUBSCRIPTION_ADD_VIRTUAL_ADDRESS, MSG_MODEL_SUBSCRIPTION_DELETE_VIRTUAL_ADDRESS, MSG_MODEL_SUBSCRIPTION_OVERWRITE_VIRTUAL_ADDRESS},
                MSG_MODEL_SUBSCRIPTION_OVERWRITE, new ModelSubscriptionParametersContainer(), callback);
    }

    /**
     * Virtual overwrite, laid out like the other virtual subscription commands.
     */
    public boolean overwriteSubscription(Address destination, Address elementAddress, VirtualAddress subAddress, GenericModelID model, ConfigModelSubscriptionStatusCallback callback) {
        if (!elementAddress.isUnicast()) {
            return false;
        }

        ApplicationParameters parameters = new ApplicationParameters(18 + model.size());
        parameters.append(elementAddress);
        parameters.append(subAddress);
        parameters.append(model);

        return sendReliableCommand(destination,
                ApplicationOpcode.CONFIG_MODEL_SUBSCRIPTION_VIRTUAL_ADDRESS_OVERWRITE, parameters,
                new Integer[]{MSG_MODEL_SUBSCRIPTION_DELETE_ALL, MSG_MODEL_SUBSCRIPTION_ADD, MSG_MODEL_SUBSCRIPTION_DELETE, MSG_MODEL_SUBSCRIPTION_OVERWRITE,
                        MSG_MODEL_SUBSCRIPTION_ADD_VIRTUAL_ADDRESS, MSG_MODEL_SUBSCRIPTION_DELETE_VIRTUAL_ADDRESS, MSG_MODEL_SUBSCRIPTION_OVERWRITE_VIRTUAL_ADDRESS},
                MSG_MODEL_SUBSCRIPTION_OVERWRITE_VIRTUAL_ADDRESS, new ModelSubscriptionParametersContainer(), callback);
    }

    /**
     * Delete-all sends only the element address and model ID, with no subscription address.
     */
    public boolean deleteAllSubscription(Address destination, Address elementAddress, GenericModelID model, ConfigModelSubscriptionStatusCallback callback) {
        if (!elementAddress.isUnicast()) {
            return false;
        }

        ApplicationParameters parameters = new ApplicationParameters(2 + model.size());
        parameters.append(elementAddress);
        parameters.append(model);

        return sendReliableCommand(destination,
                ApplicationOpcode.CONFIG_MODEL_SUBSCRIPTION_DELETE_ALL, parameters,
                new Integer[]{MSG_MODEL_SUBSCRIPTION_DELETE_ALL, MSG_MODEL_SUBSCRIPTION_ADD, MSG_MODEL_SUBSCRIPTION_DELETE, MSG_MODEL_SUBSCRIPTION_OVERWRITE,
                        MSG_MODEL_SUBSCRIPTION_ADD_VIRTUAL_ADDRESS, MSG_MODEL_SUBSCRIPTION_DELETE_VIRTUAL_ADDRESS, MSG_MODEL_SUBSCRIPTION_OVERWRITE_VIRTUAL_ADDRESS},
                MSG_MODEL_SUBSCRIPTION_DELETE_ALL, new ModelSubscriptionParametersContainer(), callback);
    }


    /**
     * Capacity 18: a two-byte key index followed by the 16-byte key.
     */
    public boolean addNetKey(Address destination, KeyIndex keyIndex, Key key, NetKeyStatusCallback callback) {
        ApplicationParameters parameters = new ApplicationParameters(18);
        parameters.append(keyIndex);
        parameters.append(key);

        return sendReliableCommand(destination, ApplicationOpcode.CONFIG_NET_KEY_ADD,
                parameters, new Integer[]{MSG_NET_KEY_ADD, MSG_NET_KEY_UPDATE, MSG_NET_KEY_DELETE}, MSG_NET_KEY_ADD,
                new NetKeyParametersContainer(), callback);
    }

    /**
     * Empty-body get, with only the get code in its reply group.
     */
    public boolean getConfigNetworkTransmit(Address destination, ConfigNetworkTransmitStatusCallback Callback){

        ApplicationParameters parameters=new ApplicationParameters(0);
        return sendReliableCommand(destination, ApplicationOpcode.CONFIG_NETWORK_TRANSMIT_GET,
                parameters, new Integer[]{MSG_CONFIG_NETWORK_TRANSMIT_GET},
                MSG_CONFIG_NETWORK_TRANSMIT_GET,
                new ConfigNetworkTransmitParametersContainer(), Callback);
    }

    /**
     * One-byte body. The first argument is appended plainly and the second through the
     * two-argument append with 5.
     */
    public boolean setConfigNetworkTransmit(Address destination, NetworkTransmitCount mintervalSteps, NetworkTransmitIntervalSteps mintervalCount, ConfigNetworkTransmitStatusCallback Callback){

        ApplicationParameters parameters=new ApplicationParameters(1);
        parameters.append(mintervalSteps);
        parameters.append(mintervalCount, 5);
        return sendReliableCommand(destination, ApplicationOpcode.CONFIG_NETWORK_TRANSMIT_SET,
                parameters, new Integer[]{MSG_CONFIG_NETWORK_TRANSMIT_GET, MSG_CONFIG_NETWORK_TRANSMIT_SET},
                MSG_CONFIG_NETWORK_TRANSMIT_SET,
                new ConfigNetworkTransmitParametersContainer(), Callback);
    }

    /**
     * Sends a net key get with an empty body, under its own single-code group.
     */
    public boolean getNetKey(Address destination, KeyIndex keyIndex, NetKeyListCallback callback) {
        ApplicationParameters parameters = new ApplicationParameters(0);

        return sendReliableCommand(destination, ApplicationOpcode.CONFIG_NET_KEY_GET, parameters,
                new Integer[]{MSG_NET_KEY_GET}, MSG_NET_KEY_GET, new NetKeyListParametersContainer(), callback);

    }

    /**
     * Update uses the same layout as add: key index then key, 18 bytes.
     */
    public boolean updateNetKey(Address destination, KeyIndex keyIndex, Key key, NetKeyStatusCallback callback) {
        ApplicationParameters parameters = new ApplicationParameters(18);
        parameters.append(keyIndex);
        parameters.append(key);

        return sendReliableCommand(destination, ApplicationOpcode.CONFIG_NET_KEY_UPDATE, parameters,
                new Integer[]{MSG_NET_KEY_ADD, MSG_NET_KEY_UPDATE, MSG_NET_KEY_DELETE}, MSG_NET_KEY_UPDATE,
                new NetKeyParametersContainer(), callback);
    }

    /**
     * Delete sends only the two-byte key index.
     */
    public boolean deleteNetKey(Address destination, KeyIndex keyIndex, NetKeyStatusCallback callback) {
        ApplicationParameters parameters = new ApplicationParameters(2);
        parameters.append(keyIndex);

        return sendReliableCommand(destination, ApplicationOpcode.CONFIG_NET_KEY_DELETE, parameters,
                new Integer[]{MSG_NET_KEY_ADD, MSG_NET_KEY_UPDATE, MSG_NET_KEY_DELETE}, MSG_NET_KEY_DELETE,
                new NetKeyParametersContainer(), callback);
    }

    /**
     * Capacity 19: a three-byte key pair followed by the 16-byte key.
     */
    public boolean addAppKey(Address destination, KeyPair keyPair, Key key, AppKeyStatusCallback callback) {
        ApplicationParameters parameters = new ApplicationParameters(19);
        parameters.append(keyPair);
        parameters.append(key);

        return sendReliableCommand(destination, ApplicationOpcode.CONFIG_APP_KEY_ADD,
                parameters, new Integer[]{MSG_APP_KEY_ADD, MSG_APP_KEY_UPDATE, MSG_APP_KEY_DELETE}, MSG_APP_KEY_ADD,
                new AppKeyParametersContainer(), callback);
    }

    /**
     * Update uses the same layout as addAppKey.
     */
    public boolean updateAppKey(Address destination, KeyPair keyPair, Key key, AppKeyStatusCallback callback) {
        ApplicationParameters parameters = new ApplicationParameters(19);
        parameters.append(keyPair);
        parameters.append(key);

        return sendReliableCommand(destination, ApplicationOpcode.CONFIG_APP_KEY_UPDATE, parameters,
                new Integer[]{MSG_APP_KEY_ADD, MSG_APP_KEY_UPDATE, MSG_APP_KEY_DELETE}, MSG_APP_KEY_UPDATE,
                new AppKeyParametersContainer(), callback);
    }

    /**
     * Delete sends only the three-byte key pair.
     */
    public boolean deleteAppKey(Address destination, KeyPair keyPair, AppKeyStatusCallback callback) {
        ApplicationParameters parameters = new ApplicationParameters(3);
        parameters.append(keyPair);

        return sendReliableCommand(destination, ApplicationOpcode.CONFIG_APP_KEY_DELETE, parameters,
                new Integer[]{MSG_APP_KEY_ADD, MSG_APP_KEY_UPDATE, MSG_APP_KEY_DELETE}, MSG_APP_KEY_DELETE,
                new AppKeyParametersContainer(), callback);
    }

    /**
     * Sends the net key index whose app keys are listed. The reply is decoded by the app key list
     * branch.
     */
    public boolean getAppKey(Address destination, KeyIndex keyIndex, AppKeyListCallback callback) {
        ApplicationParameters parameters = new ApplicationParameters(2);
        parameters.append(keyIndex);

        return sendReliableCommand(destination, ApplicationOpcode.CONFIG_APP_KEY_GET, parameters,
                new Integer[]{MSG_APP_KEY_GET}, MSG_APP_KEY_GET, new AppKeyListParametersContainer(), callback);
    }

    /**
     * Empty-body get of the node discoverable state.
     */
    public boolean getNodeDiscoverable(Address destination, NodeDiscoverableStatusCallback callback) {
        ApplicationParameters parameters = new ApplicationParameters(0);
        return sendReliableCommand(destination,
                ApplicationOpcode.NODE_DISCOVERABLE_GET, parameters,
                new Integer[]{MSG_NODE_DISCOVERABLE_GET, MSG_NODE_DISCOVERABLE_SET}, MSG_NODE_DISCOVERABLE_GET,
                new SimpleParametersContainer(), callback);
    }

    /**
     * Sends the identity byte as the new discoverable state.
     */
    public boolean setNodeDiscoverable(Address destination, Identity identity, NodeDiscoverableStatusCallback callback) {
        ApplicationParameters parameters = new ApplicationParameters(1);
        parameters.append(identity);
        return sendReliableCommand(destination,
                ApplicationOpcode.NODE_DISCOVERABLE_SET, parameters,
                new Integer[]{MSG_NODE_DISCOVERABLE_GET, MSG_NODE_DISCOVERABLE_SET}, MSG_NODE_DISCOVERABLE_SET,
                new SimpleParametersContainer(), callback);
    }

    /**
     * Binds an app key to a model: element address, app key index and model ID, with bind and
     * unbind as the reply group.
     */
    public boolean bindModelApp(Address destination, Address elementAddress, KeyIndex appKeyIndex, GenericModelID model, ModelAppStatusCallback callback) {
        if (!elementAddress.isUnicast()) {
            return false;
        }

        ApplicationParameters parameters = new ApplicationParameters(4 + model.size());
        parameters.append(elementAddress);
        parameters.append(appKeyIndex);
        parameters.append(model);

        return sendReliableCommand(destination, ApplicationOpcode.CONFIG_MODEL_APP_BIND, parameters,
                new Integer[]{MSG_MODEL_APP_BIND, MSG_MODEL_APP_UNBIND}, MSG_MODEL_APP_BIND,
                new ModelAppParametersContainer(), callback);
    }

    /**
     * Unbind uses the same layout as bind.
     */
    public boolean unbindModelApp(Address destination, Address elementAddress, KeyIndex appKeyIndex, GenericModelID model, ModelAppStatusCallback callback) {
        if (!elementAddress.isUnicast()) {
            return false;
        }

        ApplicationParameters parameters = new ApplicationParameters(4 + model.size());
        parameters.append(elementAddress);
        parameters.append(appKeyIndex);
        parameters.append(model);

        return sendReliableCommand(destination, ApplicationOpcode.CONFIG_MODEL_APP_UNBIND, parameters,
                new Integer[]{MSG_MODEL_APP_BIND, MSG_MODEL_APP_UNBIND}, MSG_MODEL_APP_UNBIND,
                new ModelAppParametersContainer(), callback);
    }

    /**
     * As in getSubscription, model.isVendor() selects both the opcode and the single reply code.
     */
    public boolean getModelApp(Address destination, Address elementAddress, GenericModelID model, ModelAppListCallback callback) {
        if (!elementAddress.isUnicast()) {
            return false;
        }

        final boolean isVendorModel = model.isVendor();

        ApplicationParameters parameters = new ApplicationParameters(2 + model.size());
        parameters.append(elementAddress);
        parameters.append(model);

        return sendReliableCommand(destination, isVendorModel ?
                        ApplicationOpcode.CONFIG_VENDOR_MODEL_MODEL_APP_GET :
                        ApplicationOpcode.CONFIG_SIG_MODEL_APP_GET, parameters,
                new Integer[]{isVendorModel ? MSG_VENDOR_MODEL_APP_GET : MSG_MODEL_APP_GET},
                isVendorModel ? MSG_VENDOR_MODEL_APP_GET : MSG_MODEL_APP_GET,
                new ModelAppListParametersContainer(), callback);
    }

    /**
     * Empty body. Its callback receives only the timeout flag.
     */
    public boolean resetNode(Address destination, NodeResetStatusCallback callback) {
        ApplicationParameters parameters = new ApplicationParameters(0);
        return sendReliableCommand(destination,
                ApplicationOpcode.CONFIG_NODE_RESET, parameters,
                new Integer[]{MSG_NODE_RESET}, MSG_NODE_RESET,
                new ParametersContainer(false), callback);
    }

    /**
     * Empty-body get of the friend state.
     */
    public boolean getFriend(Address destination, ConfigFriendStatusCallback callback) {
        ApplicationParameters parameters = new ApplicationParameters(0);
        return sendReliableCommand(destination,
                ApplicationOpcode.CONFIG_FRIEND_GET, parameters,
                new Integer[]{MSG_FRIEND_GET, MSG_FRIEND_SET}, MSG_FRIEND_GET,
                new SimpleParametersContainer(), callback);
    }
    public boolean setFriend(Address destination, Friend friend, ConfigFriendStatusCallback callback) {
        // A NOT_SUPPORTED friend state is refused locally with false.
        if (friend == Friend.NOT_SUPPORTED) {
            return false;
        }

        ApplicationParameters parameters = new ApplicationParameters(1);
        parameters.append(friend);

        return sendReliableCommand(destination,
                ApplicationOpcode.CONFIG_FRIEND_SET, parameters,
                new Integer[]{MSG_FRIEND_GET, MSG_FRIEND_SET}, MSG_FRIEND_SET,
                new SimpleParametersContainer(), callback);
    }

    /**
     * Sends the two-byte net key index whose key refresh phase is queried.
     */
    public boolean getKeyRefreshPhase(Address destination,KeyIndex keyIndex, ConfigKeyRefreshPhaseStatusCallback callback) {
        ApplicationParameters parameters = new ApplicationParameters(2);
        parameters.append(keyIndex);
        return sendReliableCommand(destination,
                ApplicationOpcode.CONFIG_KEY_REFRESH_PHASE_GET, parameters,
                new Integer[]{MSG_KEY_REFRESH_PHASE_GET, MSG_KEY_REFRESH_PHASE_SET}, MSG_KEY_REFRESH_PHASE_GET,
                new ConfigKeyRefreshPhaseParametersContainer(), callback);
    }

    /**
     * Three bytes: key index then the requested phase transition.
     */
    public boolean setKeyRefreshPhase(Address destination, KeyIndex keyIndex, KeyRefreshPhase transition, ConfigKeyRefreshPhaseStatusCallback callback) {
        ApplicationParameters parameters = new ApplicationParameters(3);
        parameters.append(keyIndex);
        parameters.append(transition);

        return sendReliableCommand(destination,
                ApplicationOpcode.CONFIG_KEY_REFRESH_PHASE_SET, parameters,
                new Integer[]{MSG_KEY_REFRESH_PHASE_GET, MSG_KEY_REFRESH_PHASE_SET}, MSG_KEY_REFRESH_PHASE_SET,
                new ConfigKeyRefreshPhaseParametersContainer(), callback);
    }
    /**
     * Empty-body get, waiting only on the poll timeout code.
     */
    public boolean getLowPowerNodePollTimeout(Address destination,ConfigLowPowerNodePollTimeoutStatusCallback callback){
        ApplicationParameters parameters=new ApplicationParameters(0);
        return sendReliableCommand(destination,
                ApplicationOpcode.CONFIG_LOW_POWER_NODE_POLL_TIMEOUT_GET, parameters,
                new Integer[]{MSG_CONFIG_LOW_POWER_NODE_POLLTIMEOUT_GET},
                MSG_CONFIG_LOW_POWER_NODE_POLLTIMEOUT_GET,
                new ConfigLowPowerNodePollTimeoutParametersContainer(), callback);
    }



    /**
     * Delivers forwarded replies on the main looper, so the callbacks below run on the main
     * thread.
     */
    private static class MyHandler extends Handler {
        /**
         * Held weakly so that a queued message does not keep the client reachable.
         */
        private final WeakReference<ConfigurationModelClient> mModel;

        MyHandler(ConfigurationModelClient model) {
            super(Looper.getMainLooper());
            mModel = new WeakReference<ConfigurationModelClient>(model);
        }

        @Override
        public void handleMessage(Message msg) {
            final ConfigurationModelClient configurationModel = mModel.get();

            // Once the client has been collected, messages go to the base Handler and no callback
            // runs.
            if (configurationModel == null) {
                super.handleMessage(msg);
                return;
            }

            // The cast assumes every posted obj is a ParametersContainer, which holds for the
            // messages forward posts.
            final boolean timeout = ((ParametersContainer) msg.obj).mTimeout;

            // Each branch removes the callback for the code from mTransactions before calling it.
            // A second message for the same code therefore finds null and does nothing. The casts
            // assume each stored entry is the interface named in that branch.
            switch(msg.what) {
                case MSG_RELAY_GET:
                case MSG_RELAY_SET: {
                    // The relay callback receives the count and the interval steps exactly as
                    // newMessage masked them.
                    final ConfigRelayStatusCallback callback= (ConfigRelayStatusCallback) configurationModel.mTransactions.remove(msg.what);
                    if (callback != null) {
                        ConfigRelayStatusParametersContainer container = (ConfigRelayStatusParametersContainer)msg.obj;
                        callback.onRelayStatus(container.mTimeout, container.mRelay,
                                container.mRelayRetransmitCount, container.mRelayRetransmitIntervalSteps);
                    }

                } break;

                case MSG_BEACON_GET:
                case MSG_BEACON_SET: {
                    final ConfigBeaconStatusCallback callback= (ConfigBeaconStatusCallback) configurationModel.mTransactions.remove(msg.what);
                    if (callback != null) {
                        SimpleParametersContainer<Beacon> container = (SimpleParametersContainer<Beacon>)msg.obj;
                        callback.onBeaconStatus(container.mTimeout, container.mValue);
                    }
                } break;

                // Composition data is passed on as decoded, or null when the container carries no
                // value.
                case MSG_DEVICE_COMPOSITION_DATA_GET: {
                    final DeviceCompositionDataStatusCallback callback= (DeviceCompositionDataStatusCallback)configurationModel.mTransactions.remove(msg.what);
                    if (callback != null) {
                        SimpleParametersContainer<DeviceCompositionData> container = (SimpleParametersContainer<DeviceCompositionData>) msg.obj;
                        callback.onDeviceCompositionDataStatus(container.mTimeout, container.mValue);
                    }
                } break;

                case MSG_DEFAULT_TTL_GET:
                case MSG_DEFAULT_TTL_SET: {
                    final ConfigDefaultTTLStatusCallback callback= (ConfigDefaultTTLStatusCallback)configurationModel.mTransactions.remove(msg.what);
                    if (callback != null) {
                        SimpleParametersContainer<TTL> container = (SimpleParametersContainer<TTL>) msg.obj;
                        callback.onDefaultTTLStatus(container.mTimeout, container.mValue);
                    }
                } break;
                case MSG_IDENTITY_GET:
                case MSG_IDENTITY_SET:{
                    final ConfigNodeIdentifyStatusCallback callback= (ConfigNodeIdentifyStatusCallback)configurationModel.mTransactions.remove(msg.what);
                    if (callback != null) {
                        ConfigNodeIdentityParametersContainer container = (ConfigNodeIdentityParametersContainer) msg.obj;
                        callback.onNodeIdentityStatus(container.mTimeout, container.mstatus, container.mKeyIndex, container.mIdentity);
                    }
                } break;
                case MSG_PROXY_GET:
                case MSG_PROXY_SET: {
                    final ConfigProxyStatusCallback callback= (ConfigProxyStatusCallback)configurationModel.mTransactions.remove(msg.what);
                    if (callback != null) {
                        SimpleParametersContainer<Proxy> container = (SimpleParametersContainer<Proxy>)msg.obj;
                        callback.onProxyStatus(container.mTimeout, container.mValue);
                    }
                } break;
                // All three publication codes share one callback interface and container.
                case MSG_MODEL_PUBLICATION_GET:
                case MSG_MODEL_PUBLICATION_SET:
                case MSG_MODEL_PUBLICATION_SET_VIRTUAL_ADDRESS:{
                    final ConfigModelPublicationStatusCallback callback=   (ConfigModelPublicationStatusCallback)configurationModel.mTransactions.remove(msg.what);
                    if (callback != null) {
                        ModelPublicationParametersContainer container = (ModelPublicationParametersContainer) msg.obj;
                        callback.onModelPublicationStatus(container.mTimeout, container.mStatus, container.mElementAddress,
                                container.mPublishAddress, container.mKeyIndex, container.mPublishTTL,
                                container.mPublishPeriod, container.mModel);
                    }
                } break;
                // All seven subscription-change codes share one callback interface and container.
                case MSG_MODEL_SUBSCRIPTION_ADD:
                case MSG_MODEL_SUBSCRIPTION_DELETE:
                case MSG_MODEL_SUBSCRIPTION_OVERWRITE:
                case MSG_MODEL_SUBSCRIPTION_DELETE_ALL:
                case MSG_MODEL_SUBSCRIPTION_ADD_VIRTUAL_ADDRESS:
                case MSG_MODEL_SUBSCRIPTION_DELETE_VIRTUAL_ADDRESS:
                case MSG_MODEL_SUBSCRIPTION_OVERWRITE_VIRTUAL_ADDRESS:{
                    final ConfigModelSubscriptionStatusCallback callback=   (ConfigModelSubscriptionStatusCallback)configurationModel.mTransactions.remove(msg.what);
                    if (callback != null) {
                        ModelSubscriptionParametersContainer container = (ModelSubscriptionParametersContainer) msg.obj;
                        callback.onModelSubscriptionStatus(container.mTimeout, container.mStatus,
                                container.mElementAddress, container.mSubAddress, container.mModel);
                    }
                } break;
                // SIG and vendor list replies use the same container type, so one branch serves
                // both codes.
                case MSG_MODEL_SUBSCRIPTION_GET:
                case MSG_VENDOR_MODEL_SUBSCRIPTION_GET:
                {
                    final ConfigModelSubscriptionListCallback callback=   (ConfigModelSubscriptionListCallback)configurationModel.mTransactions.remove(msg.what);
                    if (callback != null) {
                        ModelSubscriptionListParametersContainer container = (ModelSubscriptionListParametersContainer) msg.obj;
                        callback.onModelSubscriptionList(container.mTimeout, container.mStatus,container.mElementAddress,
                                container.mModel, container.mSubList);
                    }
                } break;
                case MSG_NET_KEY_ADD:
                case MSG_NET_KEY_UPDATE:
                case MSG_NET_KEY_DELETE: {
                    final NetKeyStatusCallback callback=   (NetKeyStatusCallback)configurationModel.mTransactions.remove(msg.what);
                    if (callback != null) {
                        NetKeyParametersContainer container = (NetKeyParametersContainer)msg.obj;
                        callback.onNetKeyStatus(container.mTimeout, container.mStatus, container.mKeyIndex);
                    }
                } break;
                case MSG_APP_KEY_ADD:
                case MSG_APP_KEY_UPDATE:
                case MSG_APP_KEY_DELETE: {
                    final AppKeyStatusCallback callback=   (AppKeyStatusCallback)configurationModel.mTransactions.remove(msg.what);
                    if (callback != null) {
                        AppKeyParametersContainer container = (AppKeyParametersContainer)msg.obj;
                        callback.onAppKeyStatus(container.mTimeout, container.mStatus, container.mKeyPair);
                    }
                } break;
                // Delivers the net key index and the copied app key list from the container.
                case MSG_APP_KEY_GET: {
                    final AppKeyListCallback callback=   (AppKeyListCallback)configurationModel.mTransactions.remove(msg.what);
                    if (callback != null) {
                        AppKeyListParametersContainer container = (AppKeyListParametersContainer)msg.obj;
                        callback.onAppKeyList(container.mTimeout, container.mStatus, container.mKeyIndex, container.mKeyList);
                    }
                } break;
                case MSG_NODE_DISCOVERABLE_GET:
                case MSG_NODE_DISCOVERABLE_SET: {
                    final NodeDiscoverableStatusCallback callback=   (NodeDiscoverableStatusCallback)configurationModel.mTransactions.remove(msg.what);
                    if (callback != null) {
                        SimpleParametersContainer<Identity> container = (SimpleParametersContainer<Identity>) msg.obj;
                        callback.onNodeDiscoverableStatus(container.mTimeout, container.mValue);
                    }
                } break;

                case MSG_MODEL_APP_BIND:
                case MSG_MODEL_APP_UNBIND: {
                    final ModelAppStatusCallback callback=   (ModelAppStatusCallback)configurationModel.mTransactions.remove(msg.what);
                    if (callback != null) {
                        ModelAppParametersContainer container = (ModelAppParametersContainer)msg.obj;
                        callback.onModelAppStatus(container.mTimeout, container.mStatus, container.mElementAddress,
                                container.mKeyIndex, container.mModel);
                    }
                } break;

                // The model-app list callback takes no status, matching a container that does not
                // carry one.
                case MSG_MODEL_APP_GET:
                case MSG_VENDOR_MODEL_APP_GET: {
                    final ModelAppListCallback callback=   (ModelAppListCallback)configurationModel.mTransactions.remove(msg.what);
                    if (callback != null) {
                        ModelAppListParametersContainer container = (ModelAppListParametersContainer)msg.obj;
                        callback.onModelAppList(container.mTimeout, container.mElementAddress, container.mModel,
                                container.mKeyList);
                    }
                } break;

                // Reset carries no fields, so only the timeout flag is reported.
                case MSG_NODE_RESET: {
                    final NodeResetStatusCallback callback=   (NodeResetStatusCallback)configurationModel.mTransactions.remove(msg.what);
                    if (callback != null) {
                        callback.onNodeResetStatus(((ParametersContainer)msg.obj).mTimeout);
                    }
                } break;
                case MSG_FRIEND_GET:
                case MSG_FRIEND_SET:
                {
                    final ConfigFriendStatusCallback callback=   (ConfigFriendStatusCallback)configurationModel.mTransactions.remove(msg.what);
                    if (callback != null) {
                        SimpleParametersContainer<Friend> container = (SimpleParametersContainer<Friend>)msg.obj;
                        callback.onFriendStatus(container.mTimeout, container.mValue);
                    }
                } break;
                case MSG_KEY_REFRESH_PHASE_GET:
                case MSG_KEY_REFRESH_PHASE_SET:{
                    // Here the container is cast before the callback lookup, so the cast happens
                    // even when no callback is pending.
                    final ConfigKeyRefreshPhaseParametersContainer container =( ConfigKeyRefreshPhaseParametersContainer)msg.obj;
                    final ConfigKeyRefreshPhaseStatusCallback callback=   (ConfigKeyRefreshPhaseStatusCallback)configurationModel.mTransactions.remove(msg.what);
                    if (callback != null) {
                        callback.onKeyRefreshPhaseStatus(container.mTimeout,container.mstatus,container.mKeyIndex,container.mphase);
                    }
                }break;
                case MSG_HEARTBEAT_PUBLICATION_GET:
                case MSG_HEARTBEAT_PUBLICATION_SET:{
                    final ConfigHeartBeatPublicationStatusCallback callback=   (ConfigHeartBeatPublicationStatusCallback)configurationModel.mTransactions.remove(msg.what);
                    if (callback != null) {
                        HeartBeatPublicationParametersContainer container = (HeartBeatPublicationParametersContainer) msg.obj;
                        callback.onHeartBeatPublicationStatus(container.mTimeout, container.mStatus,
                                            container.mdestinationAddress, container.mclog, container.mplog,
                                            container.mPublishTTL, container.mFeatures, container.mKeyIndex);
                    }break;
                }
                case MSG_HEARTBEAT_SUBSCRIPTION_GET:
                case MSG_HEARTBEAT_SUBSCRIPTION_SET:{
                    final ConfigHeartBeatSubscriptionStatusCallback callback=
                            (ConfigHeartBeatSubscriptionStatusCallback) configurationModel.
                                    mTransactions.remove(msg.what);
                    if (callback != null) {
                        HeartbeatSubscriptionParametersContainer container =
                                (HeartbeatSubscriptionParametersContainer) msg.obj;
                        callback.onHeartBeatSubscriptionStatus(container.mTimeout, container.mStatus,
                                container.mSource, container.mDestination, container.mPeriodLog,
                                container.mCountLog, container.mMinHops, container.mMaxHops);
                    }
                    break;
                }
                case MSG_CONFIG_LOW_POWER_NODE_POLLTIMEOUT_GET:{
                    final ConfigLowPowerNodePollTimeoutStatusCallback callback=
                            (ConfigLowPowerNodePollTimeoutStatusCallback) configurationModel.
                                    mTransactions.remove(msg.what);
                    if(callback!=null){
                        ConfigLowPowerNodePollTimeoutParametersContainer container=
                                (ConfigLowPowerNodePollTimeoutParametersContainer) msg.obj;
                        callback. onConfigLowPowerNodePollTimeoutStatus(container.mTimeout, container.mAddress,
                                container.mPollTimeout);
                    }
                break;
                }
                case MSG_CONFIG_NETWORK_TRANSMIT_GET:
                case MSG_CONFIG_NETWORK_TRANSMIT_SET:{
                    final ConfigNetworkTransmitStatusCallback callback=
                            (ConfigNetworkTransmitStatusCallback) configurationModel.
                                    mTransactions.remove(msg.what);
                    if (callback != null) {
                        ConfigNetworkTransmitParametersContainer container =
                                (ConfigNetworkTransmitParametersContainer) msg.obj;
                        callback. onConfigNetworkTransmitStatus(container.mTimeout,container.mnetworkTransmitCount,container.mnetworkTransmitIntervalSteps);
                    }
                break;
                }
                // Unmatched codes are dropped without touching mTransactions.
                default: {
                    break;
                }
            }
        }
    }

    /**
     * Holds one decoded value, used for the one-byte states and composition data. The no-argument
     * form passes true to the superclass with a null value and is what the commands hand to
     * sendReliableCommand. newMessage builds the one-argument form, which passes false.
     */
    private static class SimpleParametersContainer<T> extends ParametersContainer {
        final T mValue;
        SimpleParametersContainer() {
            super(true);
            mValue = null;
        }

        SimpleParametersContainer(T value) {
            super(false);
            mValue = value;
        }
    }

    /**
     * Publication fields in the order of the status payload. After a failure status, every field
     * but the status is null.
     */
    private static class ModelPublicationParametersContainer extends ParametersContainer {
        final Status mStatus;
        final Address mElementAddress;
        final Address mPublishAddress;
        final KeyIndex mKeyIndex;
        final TTL mPublishTTL;
        final Time mPublishPeriod;
        final GenericModelID mModel;

        ModelPublicationParametersContainer() {
            super(true);
            mStatus = null;
            mElementAddress = null;
            mPublishAddress = null;
            mKeyIndex = null;
            mPublishTTL = null;
            mPublishPeriod = null;
            mModel = null;
        }

        ModelPublicationParametersContainer(Status status, Address elementAddress,
                                            Address publishAddress, KeyIndex keyIndex,
                                            TTL publishTTL,Time publishPeriod, GenericModelID modelId) {
            super(false);
            mStatus = status;
            mElementAddress = elementAddress;
            mPublishAddress = publishAddress;
            mKeyIndex = keyIndex;
            mPublishTTL = publishTTL;
            mPublishPeriod = publishPeriod;
            mModel = modelId;
        }
    }

    /**
     * Heartbeat publication fields in the order of the 10-byte status. Fields that failed to load
     * may be null.
     */
    private static class HeartBeatPublicationParametersContainer extends ParametersContainer {
        final Status mStatus;
        final Address mdestinationAddress;
        final CountLog mclog;
        final PeriodLog mplog;
        final TTL mPublishTTL;
        final Features mFeatures;
        final NetKeyIndex mKeyIndex;

        HeartBeatPublicationParametersContainer() {
            super(true);
            mStatus = null;
            mdestinationAddress = null;
            mclog = null;
            mplog = null;
            mPublishTTL = null;
            mFeatures = null;
            mKeyIndex = null;
        }

        HeartBeatPublicationParametersContainer(Status status, Address destinationAddress,
                                                CountLog countlog, PeriodLog periodLog,
                                                TTL publishTTL,Features features,
                                                NetKeyIndex netKeyIndex) {
            super(false);
            mStatus = status;
            mdestinationAddress = destinationAddress;
            mclog = countlog;
            mplog = periodLog;
            mPublishTTL = publishTTL;
            mFeatures = features;
            mKeyIndex = netKeyIndex;
        }
    }

    /**
     * Subscription status fields. The no-argument form is the one every subscription command
     * sends.
     */
    private static class ModelSubscriptionParametersContainer extends ParametersContainer {
        final Status mStatus;
        final Address mElementAddress;
        final Address mSubAddress;
        final GenericModelID mModel;

        ModelSubscriptionParametersContainer() {
            super(true);
            mStatus = null;
            mElementAddress = null;
            mSubAddress = null;
            mModel = null;
        }

        ModelSubscriptionParametersContainer(Status status, Address elementAddress, Address subAddress, GenericModelID modelId) {
            super(false);
            mStatus = status;
            mElementAddress = elementAddress;
            mSubAddress = subAddress;
            mModel = modelId;
        }
    }

    /**
     * Heartbeat subscription fields in the order of the 9-byte status.
     */
    private static class HeartbeatSubscriptionParametersContainer extends ParametersContainer {
        final Status mStatus;
        final Address mSource;
        final Address mDestination;
        final PeriodLog mPeriodLog;
        final CountLog mCountLog;
        final Hops mMinHops;
        final Hops mMaxHops;

        HeartbeatSubscriptionParametersContainer() {
            super(true);
            mStatus = null;
            mSource = null;
            mDestination = null;
            mPeriodLog = null;
            mCountLog = null;
            mMinHops = null;
            mMaxHops = null;
        }

        HeartbeatSubscriptionParametersContainer(Status status, Address source, Address destination,
                                                 PeriodLog periodLog, CountLog countLog, Hops minHops, Hops maxHops) {
            super(false);
            mStatus = status;
            mSource = source;
            mDestination = destination;
            mPeriodLog = periodLog;
            mCountLog = countLog;
            mMinHops = minHops;
            mMaxHops = maxHops;
        }
    }
    /**
     * A subscription list for either a SIG or a vendor model.
     */
    private static class ModelSubscriptionListParametersContainer extends ParametersContainer {
        final Status mStatus;
        final Address mElementAddress;
        final GenericModelID mModel;

        final Collection<Address> mSubList;

        ModelSubscriptionListParametersContainer() {
            super(true);
            mStatus = null;
            mElementAddress = null;
            mSubList = null;
            mModel = null;
        }

        ModelSubscriptionListParametersContainer(Status status, Address elementAddress, Collection<Address> subList, GenericModelID modelId) {
            super(false);

            mStatus = status;
            mElementAddress = elementAddress;
            // Copies subList into a new ArrayList, so the collection given to the callback is
            // separate from the one newMessage filled.
            mSubList = new ArrayList<Address>(subList);
            mModel = modelId;

            for (Address subAddress: mSubList) {

            }
        }
    }

    /**
     * Net key status fields. The key index is null unless the status was SUCCESS.
     */
    private static class NetKeyParametersContainer extends ParametersContainer {
        final Status mStatus;
        final KeyIndex mKeyIndex;

        NetKeyParametersContainer() {
            super(true);
            mStatus = null;
            mKeyIndex = null;
        }

        NetKeyParametersContainer(Status status, KeyIndex keyIndex) {
            super(false);
            mStatus = status;
            mKeyIndex = keyIndex;
        }
    }

    /**
     * Network transmit values. Unlike most containers here, it has no status field.
     */
    private static class ConfigNetworkTransmitParametersContainer extends ParametersContainer {
        final NetworkTransmitCount mnetworkTransmitCount;
        final NetworkTransmitIntervalSteps mnetworkTransmitIntervalSteps;

        ConfigNetworkTransmitParametersContainer() {
            super(true);
            mnetworkTransmitCount= null;
            mnetworkTransmitIntervalSteps= null;

        }

        ConfigNetworkTransmitParametersContainer (NetworkTransmitCount networkcount, NetworkTransmitIntervalSteps networksteps) {
            super(false);

            mnetworkTransmitCount=networkcount;
            mnetworkTransmitIntervalSteps=networksteps;
        }
    }

    /**
     * Net key list holder. Like the other list containers, it copies the list it is given.
     */
    private static class NetKeyListParametersContainer extends ParametersContainer {
        final Status mStatus;
        final KeyIndex mKeyIndex;
        final Collection<KeyIndex> mKeyList;

        NetKeyListParametersContainer() {
            super(true);
            mStatus = null;
            mKeyIndex = null;
            mKeyList = null;
        }

        NetKeyListParametersContainer(Status status, KeyIndex keyIndex, Collection<KeyIndex> keyList) {
            super(false);
            mStatus = status;
            mKeyIndex = keyIndex;
            mKeyList = new ArrayList<KeyIndex>(keyList);

            for (KeyIndex mNetKeyIndex: mKeyList) {

            }

        }
    }

    /**
     * Node identity fields. The key index and identity are null unless the status was SUCCESS.
     */
    private static class ConfigNodeIdentityParametersContainer extends ParametersContainer {
        final Status mstatus;
        final KeyIndex mKeyIndex;
        final Identity mIdentity;

        ConfigNodeIdentityParametersContainer() {
            super(true);
            mstatus = null;
            mKeyIndex = null;
            mIdentity = null;

        }

        ConfigNodeIdentityParametersContainer(Status status, KeyIndex keyIndex, Identity identity) {
            super(false);
            mstatus = status;
            mKeyIndex = keyIndex;
            mIdentity = identity;
        }
    }
    /**
     * App key status fields. The key pair is null unless the status was SUCCESS.
     */
    private static class AppKeyParametersContainer extends ParametersContainer {
        final Status mStatus;
        final KeyPair mKeyPair;

        AppKeyParametersContainer() {
            super(true);
            mStatus = null;
            mKeyPair = null;
        }

        AppKeyParametersContainer(Status status, KeyPair keyPair) {
            super(false);
            mStatus = status;
            mKeyPair = keyPair;
        }
    }

    /**
     * App key list, copied on construction. The key index holds the net key index from the reply.
     */
    private static class AppKeyListParametersContainer extends ParametersContainer {
        final Status mStatus;
        final KeyIndex mKeyIndex;
        final Collection<KeyIndex> mKeyList;

        AppKeyListParametersContainer() {
            super(true);
            mStatus = null;
            mKeyIndex = null;
            mKeyList = null;
        }

        AppKeyListParametersContainer(Status status, KeyIndex keyIndex, Collection<KeyIndex> keyList) {
            super(false);
            mStatus = status;
            mKeyIndex = keyIndex;
            mKeyList = new ArrayList<KeyIndex>(keyList);

            for (KeyIndex keyIndex1: keyList) {

            }
        }
    }

    /**
     * Key refresh phase fields. Unlike most containers here, they are not final.
     */
    private static class ConfigKeyRefreshPhaseParametersContainer extends ParametersContainer{
        Status mstatus;
        KeyIndex mKeyIndex;
        KeyRefreshPhase mphase;
        ConfigKeyRefreshPhaseParametersContainer(){
            super(true);
            mstatus=null;
            mKeyIndex=null;
            mphase=null;
        }
        ConfigKeyRefreshPhaseParametersContainer(Status status, KeyIndex keyIndex, KeyRefreshPhase phase){
            super(false);
            mstatus=status;
            mKeyIndex=keyIndex;
            mphase=phase;
        }
    }

    /**
     * Relay state and the two retransmit values derived from the packed second byte.
     */
    private static class ConfigRelayStatusParametersContainer extends ParametersContainer {
        final Relay mRelay;
        final RelayRetransmitCount mRelayRetransmitCount;
        final RelayRetransmitIntervalSteps mRelayRetransmitIntervalSteps;

        ConfigRelayStatusParametersContainer() {
            super(true);

            mRelay = null;
            mRelayRetransmitCount = null;
            mRelayRetransmitIntervalSteps = null;
        }

        ConfigRelayStatusParametersContainer(Relay relay, RelayRetransmitCount relayRetransmitCount, RelayRetransmitIntervalSteps relayRetransmitIntervalSteps) {
            super(false);
            mRelay = relay;
            mRelayRetransmitCount = relayRetransmitCount;
            mRelayRetransmitIntervalSteps = relayRetransmitIntervalSteps;
        }
    }
    /**
     * Poll timeout reply. Its fields are mutable, and newMessage fills both or none.
     */
    private static class ConfigLowPowerNodePollTimeoutParametersContainer extends ParametersContainer{
        Address mAddress;
        PollTimeout mPollTimeout;
        ConfigLowPowerNodePollTimeoutParametersContainer(){
            super(true);
            mAddress=null;
            mPollTimeout=null;
        }
        ConfigLowPowerNodePollTimeoutParametersContainer(Address address,PollTimeout pollTimeout){
            super(false);
            mAddress=address;
            mPollTimeout=pollTimeout;
        }
    }

    /**
     * Model-app bind or unbind status fields.
     */
    private static class ModelAppParametersContainer extends ParametersContainer {
        final Status mStatus;
        final KeyIndex mKeyIndex;
        final Address mElementAddress;
        final GenericModelID mModel;

        ModelAppParametersContainer() {
            super(true);
            mStatus = null;
            mKeyIndex = null;
            mElementAddress = null;
            mModel = null;
        }

        ModelAppParametersContainer(Status status, Address elementAddress, KeyIndex keyIndex, GenericModelID model) {
            super(false);
            mStatus = status;
            mElementAddress = elementAddress;
            mKeyIndex = keyIndex;
            mModel = model;
        }
    }

    /**
     * Model-app list with no status field. After a failure status, the element address and model
     * are null and the list is empty.
     */
    private static class ModelAppListParametersContainer extends ParametersContainer {
        final Address mElementAddress;
        final Collection<KeyIndex> mKeyList;
        final GenericModelID mModel;


        ModelAppListParametersContainer() {
            super(true);
            mElementAddress = null;
            mKeyList = null;
            mModel = null;
        }

        ModelAppListParametersContainer(Address elementAddress, Collection<KeyIndex> keyList, GenericModelID model) {
            super(false);

            mElementAddress = elementAddress;
            mKeyList = new ArrayList<KeyIndex>(keyList);
            mModel = model;

            for (KeyIndex keyIndex: keyList) {

            }
        }
    }


    /**
     * Called on the main thread with the container's timeout flag. All three values are null when
     * the container is the no-argument form.
     */
    public interface ConfigRelayStatusCallback {
        void onRelayStatus(boolean timeout, Relay relay, RelayRetransmitCount relayRetransmitCount, RelayRetransmitIntervalSteps relayRetransmitIntervalSteps);
    }

    /**
     * Receives the beacon state, or null with the no-argument container.
     */
    public interface ConfigBeaconStatusCallback {
        void onBeaconStatus(boolean timeout, Beacon beacon);
    }

    /**
     * Receives the decoded composition data record.
     */
    public interface DeviceCompositionDataStatusCallback {
        void onDeviceCompositionDataStatus(boolean timeout, DeviceCompositionData deviceCompositionData);
    }

    /**
     * Receives the node's default TTL.
     */
    public interface ConfigDefaultTTLStatusCallback {
        void onDefaultTTLStatus(boolean timeout, TTL ttl);
    }

    /**
     * The key index and identity are null unless the status is SUCCESS.
     */
    public interface ConfigNodeIdentifyStatusCallback {
        void onNodeIdentityStatus(boolean timeout,Status status, KeyIndex keyIndex,Identity identity);
    }

    /**
     * Receives the GATT proxy state.
     */
    public interface ConfigProxyStatusCallback {
        void onProxyStatus(boolean timeout, Proxy proxy);
    }

    /**
     * All fields after status are null unless the status is SUCCESS.
     */
    public interface ConfigModelPublicationStatusCallback {
        void onModelPublicationStatus(boolean timeout, Status status, Address elementAddress,
                                      Address publishAddress, KeyIndex keyIndex, TTL publishTTL,
                                      Time publishPeriod,
                                      GenericModelID model);
    }
    /**
     * Fields follow the heartbeat publication status order. Some may be null when they failed to
     * load.
     */
    public interface ConfigHeartBeatPublicationStatusCallback{
        void onHeartBeatPublicationStatus(boolean timeout, Status status,
                                          Address destinationAddress,
                                          CountLog countLog,PeriodLog periodLog,
                                          TTL publishTTL,Features features,
                                          NetKeyIndex netKeyIndex);
    }

    /**
     * Shared by add, delete, overwrite and delete-all, plain and virtual.
     */
    public interface ConfigModelSubscriptionStatusCallback {
        void onModelSubscriptionStatus(boolean timeout, Status status,
                                       Address elementAddress, Address subAddress, GenericModelID model);
    }
    /**
     * Fields follow the 9-byte heartbeat subscription status. Any may be null when it failed to
     * load.
     */
    public interface ConfigHeartBeatSubscriptionStatusCallback {
        void onHeartBeatSubscriptionStatus(boolean timeout,
                                           Status status,
                                           Address source,
                                           Address destination,
                                           PeriodLog periodLog,
                                           CountLog countlog,
                                           Hops minHops,
                                           Hops maxHops);
    }

    /**
     * subList is empty, not null, after a failure status decoded by newMessage.
     */
    public interface ConfigModelSubscriptionListCallback {
        void onModelSubscriptionList(boolean timeout,Status status,Address elementAddress,
                                     GenericModelID model,
                                     Collection<Address> subList);
    }
    /**
     * Shared by net key add, update and delete.
     */
    public interface NetKeyStatusCallback {
        void onNetKeyStatus(boolean timeout, Status status, KeyIndex keyIndex);
    }

    /**
     * Carries a status, a key index and a key list.
     */
    public interface NetKeyListCallback {
        void onNetKeyList(boolean timeout, Status status, KeyIndex keyIndex, Collection<KeyIndex> keyList);
    }
    /**
     * Shared by app key add, update and delete. The key pair is null on failure.
     */
    public interface AppKeyStatusCallback {
        void onAppKeyStatus(boolean timeout, Status status, KeyPair keyPair);
    }

    /**
     * keyList is empty, and netKeyIndex null, after a failure status.
     */
    public interface AppKeyListCallback {
        void onAppKeyList(boolean timeout, Status status, KeyIndex netKeyIndex, Collection<KeyIndex> keyList);
    }

    /**
     * Receives the discoverable state decoded as an Identity.
     */
    public interface NodeDiscoverableStatusCallback {
        void onNodeDiscoverableStatus(boolean timeout, Identity identity);
    }

    /**
     * Shared by bind and unbind.
     */
    public interface ModelAppStatusCallback {
        void onModelAppStatus(boolean timeout, Status status, Address elementAddress, KeyIndex keyIndex, GenericModelID model);
    }
    /**
     * Receives no status. The element address and model are null after a failure status.
     */
    public interface ModelAppListCallback {
        void onModelAppList(boolean timeout, Address elementAddress, GenericModelID model, Collection<KeyIndex> keyList);
    }

    /**
     * Receives the friend state.
     */
    public interface ConfigFriendStatusCallback {
        void onFriendStatus(boolean timeout, Friend friend);
    }

    /**
     * Receives the count and interval steps, both loaded from the one status byte.
     */
    public interface ConfigNetworkTransmitStatusCallback{
        void onConfigNetworkTransmitStatus(boolean timeout,NetworkTransmitCount netincount,
                                           NetworkTransmitIntervalSteps networkintervalStep);
    }
    /**
     * The key index and phase are null unless the status is SUCCESS.
     */
    public interface ConfigKeyRefreshPhaseStatusCallback {
        void onKeyRefreshPhaseStatus(boolean timeout,Status status,KeyIndex keyIndex,KeyRefreshPhase phase);
    }
    /**
     * Called only with both values loaded, or with the no-argument container.
     */
    public interface ConfigLowPowerNodePollTimeoutStatusCallback{
        void onConfigLowPowerNodePollTimeoutStatus(boolean timeout,Address address,PollTimeout pollTimeout);
    }
    /**
     * Reports only whether the reset reply arrived through the timeout flag.
     */
    public interface NodeResetStatusCallback {
        void onNodeResetStatus(boolean timeout);
    }
}
