/*
 * Field-less marker event; receiving the class itself is the whole message.
 */
package net.dalvovel.duobao.eventbusMsg;

public class StopScanMsg {}
