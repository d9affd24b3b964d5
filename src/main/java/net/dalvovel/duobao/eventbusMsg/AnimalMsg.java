package net.dalvovel.duobao.eventbusMsg;

/**
 * A refresh animation of a list row started (bFlag), posted so the page of that type fetches the
 * row's data.
 */
public class AnimalMsg {
    private final int position;
    private final boolean bFlag;
    private final String type;

    /**
     * All values are final, so one message can go to several subscribers unchanged.
     */
    public AnimalMsg(int position, boolean bFlag, String type) {
        this.position = position;
        this.bFlag = bFlag;
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public boolean isBFlag() {
        return bFlag;
    }

    public String getType() {
        return type;
    }
}
