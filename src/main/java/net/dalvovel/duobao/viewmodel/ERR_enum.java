/*
 * Lists device error codes, each paired with its byte value.
 */
package net.dalvovel.duobao.viewmodel;

public enum ERR_enum {
    ERROR_INVALID_DATA((byte)0x01), // 无效数据
    ERROR_NO_DATA((byte)0x02), // 没有对应数据
    ERROR_PASS_ERR_UNAUTHO((byte)0x04), // 密码错误或未授权
    ERROR_BAUD_UNMODIFY((byte)0x08), // 通信速率不能更改
    ERROR_REMOTE_CTL((byte)0x10), // 远程控制错误
    ERROR_UPDATE((byte)0x20); // 处于更新状态
    /**
     * Each value is a distinct single bit, from 0x01 up to 0x20.
     */
    byte error;

    ERR_enum(byte error) {
        this.error = error;
    }

    public byte getError() {
        return error;
    }
}
