package net.dalvovel.duobao.eventbusMsg;

/**
 * The session is no longer valid: the user has to sign in again.
 */
public class ReLoginMsg {}
