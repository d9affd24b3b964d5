package net.dalvovel.duobao.eventbusMsg;

/**
 * A meter answered: the next item of the read loop may be asked for.
 */
public class NextReadMsg {}
