package net.dalvovel.guest.bean;

/**
 * EventBus message of the lock screens: 1 gesture points, 2 gesture pattern, 3 new set/control
 * password, 4 sign in again.
 */
public class GuestMsg {
    /**
     * Both fields are set once, in the constructor. The object is null where no payload is sent,
     * as with type 4 from the lock screen.
     */
    private int type;
    private Object object;

    public GuestMsg(int type, Object object) {
        this.type = type;
        this.object = object;
    }

    public int getType() {
        return type;
    }

    public Object getObject() {
        return object;
    }
}
