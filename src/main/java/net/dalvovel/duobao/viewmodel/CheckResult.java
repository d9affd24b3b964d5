/*
 * Carries one response's outcome: ack kind, message and device fail code.
 */
package net.dalvovel.duobao.viewmodel;

public class CheckResult {
    public AckType ack;
    public String debugInfo;
    public byte failCode;
    public enum  AckType{ACK_RESULT, ACK_FAULT, ACK_OK, ACK_FINISH}
}
