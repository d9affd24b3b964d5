package net.dalvovel.duobao.eventbusMsg;

/**
 * Asks the command list to load again after a command was sent; msg is the command or the
 * server's answer.
 */
public class NBFlashCommandListMsg {
    private final String msg;

    /**
     * Private constructor. getInstance builds a new message for each post, and msg may be null.
     */
    private NBFlashCommandListMsg(String msg) {
        this.msg = msg;
    }

    public static NBFlashCommandListMsg getInstance(String msg) {
        return new NBFlashCommandListMsg(msg);
    }

    public String getMsg() {
        return msg;
    }
}
