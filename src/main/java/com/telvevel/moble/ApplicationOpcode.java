/*
 * Models application-layer opcodes as one-, two- or three-byte sequences and keeps a class-wide
 * registry of every instance created. Each named constant is built through the constructor. The
 * constructor rejects null and any byte sequence already registered, checks the length against
 * parse, and then adds the instance to the registry. Incoming bytes go through load, which uses
 * parse to read the width from the first byte's top bits. It then returns the registered instance
 * with those bytes, or registers a new unnamed one. toArray turns an opcode back into bytes, and
 * equals and hashCode compare by byte content only, so instances with the same bytes are
 * interchangeable in maps and sets.
 */
package com.telvevel.moble;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Both fields are final, and the constructor copies the caller's array, so an instance's bytes do
 * not change after construction; toArray hands out a fresh byte array rather than the stored ints.
 */
class ApplicationOpcode {
    /**
     * A first byte whose top two bits are 10 starts a two-byte opcode, for example 0x82 & 0xC0 =
     * 0x80, and likewise 0x90 & 0xC0 = 0x80.
     */
    final static int OPCODE_16BIT_MASK = 0xc0;
    final static int OPCODE_16BIT_VALUE = 0x80;

    /**
     * Same mask as the two-byte case; only the expected value 0xC0 (top two bits 11) tells the two
     * apart, and parse tests the two-byte case first.
     */
    final static int OPCODE_24BIT_MASK = 0xc0;
    final static int OPCODE_24BIT_VALUE = 0xc0;

    /**
     * A first byte with the top bit clear is a one-byte opcode, except 0x7F, which parse refuses.
     */
    final static int OPCODE_8BIT_MASK = 0x80;
    final static int OPCODE_8BIT_VALUE = 0x00;

    /**
     * Registry of every instance constructed, in construction order; the constructor's duplicate
     * check and load both scan it linearly. It must stay declared above the constants, because
     * static fields initialize in textual order and the constructor would otherwise meet a null
     * list. load also appends unknown opcodes here, so the list grows at run time.
     */
    static ArrayList<ApplicationOpcode> mOpcodes = new ArrayList<>();

    /**
     * Single-byte values such as 0x00 and 0x01 have the top bit clear, so parse gives length 1.
     * Two-byte values start with 0x80, whose top bits are 10, so parse gives length 2 and the
     * constructor's length check passes for both kinds.
     */
    final static ApplicationOpcode CONFIG_APP_KEY_ADD = new ApplicationOpcode(new int[] {0x00}, "CONFIG_APP_KEY_ADD");
    final static ApplicationOpcode CONFIG_APP_KEY_DELETE = new ApplicationOpcode(new int[] {0x80, 0x00}, "CONFIG_APP_KEY_DELETE");
    final static ApplicationOpcode CONFIG_APP_KEY_GET = new ApplicationOpcode(new int[] {0x80, 0x01}, "CONFIG_APP_KEY_GET");
    final static ApplicationOpcode CONFIG_APP_KEY_LIST = new ApplicationOpcode(new int[] {0x80, 0x02}, "CONFIG_APP_KEY_LIST");
    final static ApplicationOpcode CONFIG_APP_KEY_STATUS = new ApplicationOpcode(new int[] {0x80, 0x03}, "CONFIG_APP_KEY_STATUS");
    final static ApplicationOpcode CONFIG_APP_KEY_UPDATE = new ApplicationOpcode(new int[] {0x01}, "CONFIG_APP_KEY_UPDATE");

    /**
     * Every constant registers itself while the class initializes, so a value repeated anywhere in
     * this list would make the constructor throw and fail class initialization as a whole.
     */
    final static ApplicationOpcode CONFIG_BEACON_GET = new ApplicationOpcode(new int[] {0x80, 0x09}, "CONFIG_BEACON_GET");
    final static ApplicationOpcode CONFIG_BEACON_SET = new ApplicationOpcode(new int[] {0x80, 0x0A}, "CONFIG_BEACON_SET");
    final static ApplicationOpcode CONFIG_BEACON_STATUS = new ApplicationOpcode(new int[] {0x80, 0x0B}, "CONFIG_BEACON_STATUS");

    /**
     * This pair uses different widths: {0x80, 0x08} parses as two bytes and {0x02} as one.
     */
    final static ApplicationOpcode DEVICE_COMPOSITION_DATA_GET = new ApplicationOpcode(new int[] {0x80, 0x08}, "DEVICE_COMPOSITION_DATA_GET");
    final static ApplicationOpcode DEVICE_COMPOSITION_DATA_STATUS = new ApplicationOpcode(new int[] {0x02}, "DEVICE_COMPOSITION_DATA_STATUS");

    /**
     * The registry keys on bytes only, so this one-byte {0x03} value could not be reused by any
     * other constant, whatever name it was given.
     */
    final static ApplicationOpcode CONFIG_MODEL_PUBLICATION_SET = new ApplicationOpcode(new int[] {0x03}, "CONFIG_MODEL_PUBLICATION_SET");

    /**
     * For {0x80, 0x0C}, 0x80 & 0x80 is non-zero, so the one-byte test fails, and 0x80 & 0xC0 =
     * 0x80 selects two bytes.
     */
    final static ApplicationOpcode CONFIG_DEFAULT_TTL_GET = new ApplicationOpcode(new int[] {0x80, 0x0C}, "CONFIG_DEFAULT_TTL_GET");
    final static ApplicationOpcode CONFIG_DEFAULT_TTL_SET = new ApplicationOpcode(new int[] {0x80, 0x0D}, "CONFIG_DEFAULT_TTL_SET");
    final static ApplicationOpcode CONFIG_DEFAULT_TTL_STATUS = new ApplicationOpcode(new int[] {0x80, 0x0E}, "CONFIG_DEFAULT_TTL_STATUS");

    final static ApplicationOpcode CONFIG_FRIEND_GET = new ApplicationOpcode(new int[] {0x80, 0x0F}, "CONFIG_FRIEND_GET");
    final static ApplicationOpcode CONFIG_FRIEND_SET = new ApplicationOpcode(new int[] {0x80, 0x10}, "CONFIG_FRIEND_SET");
    final static ApplicationOpcode CONFIG_FRIEND_STATUS = new ApplicationOpcode(new int[] {0x80, 0x11}, "CONFIG_FRIEND_STATUS");

    final static ApplicationOpcode CONFIG_GATT_PROXY_GET = new ApplicationOpcode(new int[] {0x80, 0x12}, "CONFIG_GATT_PROXY_GET");
    final static ApplicationOpcode CONFIG_GATT_PROXY_SET = new ApplicationOpcode(new int[] {0x80, 0x13}, "CONFIG_GATT_PROXY_SET");
    final static ApplicationOpcode CONFIG_GATT_PROXY_STATUS = new ApplicationOpcode(new int[] {0x80, 0x14}, "CONFIG_GATT_PROXY_STATUS");

    /**
     * Lookups compare whole arrays, so the one-byte {0x06} here can never match a two-byte entry
     * such as {0x80, 0x06}, because Arrays.equals also compares lengths.
     */
    final static ApplicationOpcode CONFIG_HEARTBEAT_PUBLICATION_GET = new ApplicationOpcode(new int[] {0x80, 0x38}, "CONFIG_HEARTBEAT_PUBLICATION_GET");
    final static ApplicationOpcode CONFIG_HEARTBEAT_PUBLICATION_SET = new ApplicationOpcode(new int[] {0x80, 0x39}, "CONFIG_HEARTBEAT_PUBLICATION_SET");
    final static ApplicationOpcode CONFIG_HEARTBEAT_PUBLICATION_STATUS = new ApplicationOpcode(new int[] {0x06}, "CONFIG_HEARTBEAT_PUBLICATION_STATUS");

    final static ApplicationOpcode CONFIG_HEARTBEAT_SUBSCRIPTION_GET = new ApplicationOpcode(new int[] {0x80, 0x3A}, "CONFIG_HEARTBEAT_SUBSCRIPTION_GET");
    final static ApplicationOpcode CONFIG_HEARTBEAT_SUBSCRIPTION_SET = new ApplicationOpcode(new int[] {0x80, 0x3B}, "CONFIG_HEARTBEAT_SUBSCRIPTION_SET");
    final static ApplicationOpcode CONFIG_HEARTBEAT_SUBSCRIPTION_STATUS = new ApplicationOpcode(new int[] {0x80, 0x3C}, "CONFIG_HEARTBEAT_SUBSCRIPTION_STATUS");

    final static ApplicationOpcode CONFIG_KEY_REFRESH_PHASE_GET = new ApplicationOpcode(new int[] {0x80, 0x15}, "CONFIG_KEY_REFRESH_PHASE_GET");
    final static ApplicationOpcode CONFIG_KEY_REFRESH_PHASE_SET = new ApplicationOpcode(new int[] {0x80, 0x16}, "CONFIG_KEY_REFRESH_PHASE_SET");
    final static ApplicationOpcode CONFIG_KEY_REFRESH_PHASE_STATUS = new ApplicationOpcode(new int[] {0x80, 0x17}, "CONFIG_KEY_REFRESH_PHASE_STATUS");

    final static ApplicationOpcode CONFIG_LOW_POWER_NODE_POLL_TIMEOUT_GET = new ApplicationOpcode(new int[] {0x80, 0x2D}, "CONFIG_LOW_POWER_NODE_POLL_TIMEOUT_GET");
    final static ApplicationOpcode CONFIG_LOW_POWER_NODE_POLL_TIMEOUT_STATUS = new ApplicationOpcode(new int[] {0x80, 0x2E}, "CONFIG_LOW_POWER_NODE_POLL_TIMEOUT_STATUS");

    final static ApplicationOpcode CONFIG_MODEL_APP_BIND = new ApplicationOpcode(new int[] {0x80, 0x3D}, "CONFIG_MODEL_APP_BIND");
    final static ApplicationOpcode CONFIG_MODEL_APP_STATUS = new ApplicationOpcode(new int[] {0x80, 0x3E}, "CONFIG_MODEL_APP_STATUS");
    final static ApplicationOpcode CONFIG_MODEL_APP_UNBIND = new ApplicationOpcode(new int[] {0x80, 0x3F}, "CONFIG_MODEL_APP_UNBIND");

    final static ApplicationOpcode CONFIG_MODEL_PUBLICATION_GET = new ApplicationOpcode(new int[] {0x80, 0x18}, "CONFIG_MODEL_PUBLICATION_GET");
    final static ApplicationOpcode CONFIG_MODEL_PUBLICATION_STATUS = new ApplicationOpcode(new int[] {0x80, 0x19}, "CONFIG_MODEL_PUBLICATION_STATUS");
    final static ApplicationOpcode CONFIG_MODEL_PUBLICATION_SET_VIRTUAL_ADDRESS = new ApplicationOpcode(new int[] {0x80, 0x1A}, "CONFIG_MODEL_PUBLICATION_SET_VIRTUAL_ADDRESS");
    final static ApplicationOpcode CONFIG_MODEL_SUBSCRIPTION_ADD = new ApplicationOpcode(new int[] {0x80, 0x1B}, "CONFIG_MODEL_SUBSCRIPTION_ADD");
    final static ApplicationOpcode CONFIG_MODEL_SUBSCRIPTION_DELETE = new ApplicationOpcode(new int[] {0x80, 0x1C}, "CONFIG_MODEL_SUBSCRIPTION_DELETE");
    final static ApplicationOpcode CONFIG_MODEL_SUBSCRIPTION_DELETE_ALL = new ApplicationOpcode(new int[] {0x80, 0x1D}, "CONFIG_MODEL_SUBSCRIPTION_DELETE_ALL");
    final static ApplicationOpcode CONFIG_MODEL_SUBSCRIPTION_OVERWRITE = new ApplicationOpcode(new int[] {0x80, 0x1E}, "CONFIG_MODEL_SUBSCRIPTION_OVERWRITE");
    final static ApplicationOpcode CONFIG_MODEL_SUBSCRIPTION_STATUS = new ApplicationOpcode(new int[] {0x80, 0x1F}, "CONFIG_MODEL_SUBSCRIPTION_STATUS");
    final static ApplicationOpcode CONFIG_MODEL_SUBSCRIPTION_VIRTUAL_ADDRESS_ADD = new ApplicationOpcode(new int[] {0x80, 0x20}, "CONFIG_MODEL_SUBSCRIPTION_VIRTUAL_ADDRESS_ADD");
    final static ApplicationOpcode CONFIG_MODEL_SUBSCRIPTION_VIRTUAL_ADDRESS_DELETE = new ApplicationOpcode(new int[] {0x80, 0x21}, "CONFIG_MODEL_SUBSCRIPTION_VIRTUAL_ADDRESS_DELETE");
    final static ApplicationOpcode CONFIG_MODEL_SUBSCRIPTION_VIRTUAL_ADDRESS_OVERWRITE = new ApplicationOpcode(new int[] {0x80, 0x22}, "CONFIG_MODEL_SUBSCRIPTION_VIRTUAL_ADDRESS_OVERWRITE");

    /**
     * parse never inspects the second byte of a two-byte opcode, so any value from 0x00 to 0xFF is
     * accepted there.
     */
    final static ApplicationOpcode CONFIG_NET_KEY_ADD = new ApplicationOpcode(new int[] {0x80, 0x40}, "CONFIG_NET_KEY_ADD");
    final static ApplicationOpcode CONFIG_NET_KEY_DELETE = new ApplicationOpcode(new int[] {0x80, 0x41}, "CONFIG_NET_KEY_DELETE");
    final static ApplicationOpcode CONFIG_NET_KEY_GET = new ApplicationOpcode(new int[] {0x80, 0x42}, "CONFIG_NET_KEY_GET");
    final static ApplicationOpcode CONFIG_NET_KEY_LIST = new ApplicationOpcode(new int[] {0x80, 0x43}, "CONFIG_NET_KEY_LIST");
    final static ApplicationOpcode CONFIG_NET_KEY_STATUS = new ApplicationOpcode(new int[] {0x80, 0x44}, "CONFIG_NET_KEY_STATUS");
    final static ApplicationOpcode CONFIG_NET_KEY_UPDATE = new ApplicationOpcode(new int[] {0x80, 0x45}, "CONFIG_NET_KEY_UPDATE");

    final static ApplicationOpcode CONFIG_NETWORK_TRANSMIT_GET = new ApplicationOpcode(new int[] {0x80, 0x23}, "CONFIG_NETWORK_TRANSMIT_GET");
    final static ApplicationOpcode CONFIG_NETWORK_TRANSMIT_SET = new ApplicationOpcode(new int[] {0x80, 0x24}, "CONFIG_NETWORK_TRANSMIT_SET");
    final static ApplicationOpcode CONFIG_NETWORK_TRANSMIT_STATUS = new ApplicationOpcode(new int[] {0x80, 0x25}, "CONFIG_NETWORK_TRANSMIT_STATUS");

    final static ApplicationOpcode CONFIG_NODE_IDENTITY_GET = new ApplicationOpcode(new int[] {0x80, 0x46}, "CONFIG_NODE_IDENTITY_GET");
    final static ApplicationOpcode CONFIG_NODE_IDENTITY_SET = new ApplicationOpcode(new int[] {0x80, 0x47}, "CONFIG_NODE_IDENTITY_SET");
    final static ApplicationOpcode CONFIG_NODE_IDENTIFY_STATUS = new ApplicationOpcode(new int[] {0x80, 0x48}, "CONFIG_NODE_IDENTIFY_STATUS");

    final static ApplicationOpcode CONFIG_NODE_RESET = new ApplicationOpcode(new int[] {0x80, 0x49}, "CONFIG_NODE_RESET");
    final static ApplicationOpcode CONFIG_NODE_RESET_STATUS = new ApplicationOpcode(new int[] {0x80, 0x4A}, "CONFIG_NODE_RESET_STATUS");

    final static ApplicationOpcode CONFIG_RELAY_GET = new ApplicationOpcode(new int[] {0x80, 0x26}, "CONFIG_RELAY_GET");
    final static ApplicationOpcode CONFIG_RELAY_SET = new ApplicationOpcode(new int[] {0x80, 0x27}, "CONFIG_RELAY_SET");
    final static ApplicationOpcode CONFIG_RELAY_STATUS = new ApplicationOpcode(new int[] {0x80, 0x28}, "CONFIG_RELAY_STATUS");

    final static ApplicationOpcode CONFIG_SIG_MODEL_APP_GET = new ApplicationOpcode(new int[] {0x80, 0x4B}, "CONFIG_SIG_MODEL_APP_GET");
    final static ApplicationOpcode CONFIG_SIG_MODEL_APP_LIST = new ApplicationOpcode(new int[] {0x80, 0x4C}, "CONFIG_SIG_MODEL_APP_LIST");

    final static ApplicationOpcode CONFIG_SIG_MODEL_SUBSCRIPTION_GET = new ApplicationOpcode(new int[] {0x80, 0x29}, "CONFIG_SIG_MODEL_SUBSCRIPTION_GET");
    final static ApplicationOpcode CONFIG_SIG_MODEL_SUBSCRIPTION_LIST = new ApplicationOpcode(new int[] {0x80, 0x2A}, "CONFIG_SIG_MODEL_SUBSCRIPTION_LIST");

    final static ApplicationOpcode CONFIG_VENDOR_MODEL_MODEL_APP_GET = new ApplicationOpcode(new int[] {0x80, 0x4D}, "CONFIG_VENDOR_MODEL_MODEL_APP_GET");
    final static ApplicationOpcode CONFIG_VENDOR_MODEL_MODEL_APP_LIST = new ApplicationOpcode(new int[] {0x80, 0x4E}, "CONFIG_VENDOR_MODEL_MODEL_APP_LIST");

    final static ApplicationOpcode CONFIG_VENDOR_MODEL_SUBSCRIPTION_GET = new ApplicationOpcode(new int[] {0x80, 0x2B}, "CONFIG_VENDOR_MODEL_SUBSCRIPTION_GET");
    final static ApplicationOpcode CONFIG_VENDOR_MODEL_SUBSCRIPTION_LIST = new ApplicationOpcode(new int[] {0x80, 0x2C}, "CONFIG_VENDOR_MODEL_SUBSCRIPTION_LIST");

    final static ApplicationOpcode HEALTH_ATTENTION_GET = new ApplicationOpcode(new int[] {0x80, 0x04}, "HEALTH_ATTENTION_GET");
    final static ApplicationOpcode HEALTH_ATTENTION_SET = new ApplicationOpcode(new int[] {0x80, 0x05}, "HEALTH_ATTENTION_SET");
    final static ApplicationOpcode HEALTH_ATTENTION_SET_UNACKNOWLEDGED = new ApplicationOpcode(new int[] {0x80, 0x06}, "HEALTH_ATTENTION_SET_UNACKNOWLEDGED");
    final static ApplicationOpcode HEALTH_ATTENTION_STATUS = new ApplicationOpcode(new int[] {0x80, 0x07}, "HEALTH_ATTENTION_STATUS");

    /**
     * {0x04} and {0x05} are one-byte values declared among two-byte ones; a lookup of {0x04}
     * cannot match {0x80, 0x04}, since lengths differ.
     */
    final static ApplicationOpcode HEALTH_CURRENT_STATUS = new ApplicationOpcode(new int[] {0x04}, "HEALTH_CURRENT_STATUS");
    final static ApplicationOpcode HEALTH_FAULT_CLEAR = new ApplicationOpcode(new int[] {0x80, 0x2F}, "HEALTH_FAULT_CLEAR");
    final static ApplicationOpcode HEALTH_FAULT_CLEAR_UNACKNOWLEDGED = new ApplicationOpcode(new int[] {0x80, 0x30}, "HEALTH_FAULT_CLEAR_UNACKNOWLEDGED");
    final static ApplicationOpcode HEALTH_FAULT_GET = new ApplicationOpcode(new int[] {0x80, 0x31}, "HEALTH_FAULT_GET");
    final static ApplicationOpcode HEALTH_FAULT_STATUS = new ApplicationOpcode(new int[] {0x05}, "HEALTH_FAULT_STATUS");
    final static ApplicationOpcode HEALTH_FAULT_TEST = new ApplicationOpcode(new int[] {0x80, 0x32}, "HEALTH FAULT_TEST");
    final static ApplicationOpcode HEALTH_FAULT_TEST_UNACKNOWLEDGED = new ApplicationOpcode(new int[] {0x80, 0x33}, "HEALTH_FAULT_TEST_UNACKNOWLEDGED");
    final static ApplicationOpcode HEALTH_PERIOD_GET = new ApplicationOpcode(new int[] {0x80, 0x34}, "HEALTH_PERIOD_GET");
    final static ApplicationOpcode HEALTH_PERIOD_SET = new ApplicationOpcode(new int[] {0x80, 0x35}, "HEALTH_PERIOD_SET");
    final static ApplicationOpcode HEALTH_PERIOD_SET_UNACKNOWLEDGED = new ApplicationOpcode(new int[] {0x80, 0x36}, "HEALTH_PERIOD_SET_UNACKNOWLEDGED");
    final static ApplicationOpcode HEALTH_PERIOD_STATUS = new ApplicationOpcode(new int[] {0x80, 0x37}, "HEALTH_PERIOD_STATUS");

    /**
     * A first byte of 0x90 gives 0x90 & 0xC0 = 0x80, so these are two-byte opcodes by the same
     * rule as the 0x80 and 0x82 prefixes.
     */
    final static ApplicationOpcode CONFIG_MODEL_SUBSCRIPTION_GET = new ApplicationOpcode(new int[] {0x90, 0x40}, "CONFIG_MODEL_SUBSCRIPTION_GET");
    final static ApplicationOpcode CONFIG_MODEL_SUBSCRIPTION_LIST = new ApplicationOpcode(new int[] {0x90, 0x41}, "CONFIG_MODEL_SUBSCRIPTION_LIST");

    final static ApplicationOpcode NODE_DISCOVERABLE_GET = new ApplicationOpcode(new int[] {0x90, 0x58}, "NODE_DISCOVERABLE_GET");
    final static ApplicationOpcode NODE_DISCOVERABLE_SET = new ApplicationOpcode(new int[] {0x90, 0x59}, "NODE_DISCOVERABLE_SET");
    final static ApplicationOpcode NODE_DISCOVERABLE_STATUS = new ApplicationOpcode(new int[] {0x90, 0x5A}, "NODE_DISCOVERABLE_STATUS");

    /**
     * 0x82 narrows to the Java byte -126. The mask tests on that sign-extended value still give
     * 0x82 & 0xC0 = 0x80, so these parse as two bytes.
     */
    final static ApplicationOpcode GENERIC_ON_OFF_GET = new ApplicationOpcode(new int[] {0x82, 0x01}, "GENERIC_ON_OFF_GET");
    final static ApplicationOpcode GENERIC_ON_OFF_SET = new ApplicationOpcode(new int[] {0x82, 0x02}, "GENERIC_ON_OFF_SET");
    final static ApplicationOpcode GENERIC_ON_OFF_SET_UNACKNOWLEDGED = new ApplicationOpcode(new int[] {0x82, 0x03}, "GENERIC_ON_OFF_SET_UNACKNOWLEDGED");
    final static ApplicationOpcode GENERIC_ON_OFF_STATUS = new ApplicationOpcode(new int[] {0x82, 0x04}, "GENERIC_ON_OFF_STATUS");

    final static ApplicationOpcode GENERIC_LEVEL_GET = new ApplicationOpcode(new int[] {0x82, 0x05}, "GENERIC_LEVEL_GET");
    final static ApplicationOpcode GENERIC_LEVEL_SET = new ApplicationOpcode(new int[] {0x82, 0x06}, "GENERIC_LEVEL_SET");
    final static ApplicationOpcode GENERIC_LEVEL_SET_UNACKNOWLEDGED = new ApplicationOpcode(new int[] {0x82, 0x07}, "GENERIC_LEVEL_SET_UNACKNOWLEDGED");
    final static ApplicationOpcode GENERIC_LEVEL_STATUS = new ApplicationOpcode(new int[] {0x82, 0x08}, "GENERIC_LEVEL_STATUS");
    final static ApplicationOpcode GENERIC_DELTA_SET = new ApplicationOpcode(new int[] {0x82, 0x09}, "GENERIC_DELTA_SET");
    final static ApplicationOpcode GENERIC_DELTA_SET_UNACKNOWLEDGED = new ApplicationOpcode(new int[] {0x82, 0x0A}, "GENERIC_DELTA_SET_UNACKNOWLEDGED");
    final static ApplicationOpcode GENERIC_MOVE_SET = new ApplicationOpcode(new int[] {0x82, 0x0B}, "GENERIC_MOVE_SET");
    final static ApplicationOpcode GENERIC_MOVE_SET_UNACKNOWLEDGED = new ApplicationOpcode(new int[] {0x82, 0x0C}, "GENERIC_MOVE_SET_UNACKNOWLEDGED");

    final static ApplicationOpcode LIGHT_LIGHTNESS_GET = new ApplicationOpcode(new int[] {0x82, 0x4B}, "LIGHT_LIGHTNESS_GET");
    final static ApplicationOpcode LIGHT_LIGHTNESS_SET = new ApplicationOpcode(new int[] {0x82, 0x4C}, "LIGHT_LIGHTNESS_SET");
    final static ApplicationOpcode LIGHT_LIGHTNESS_SET_UNACKNOWLEDGED = new ApplicationOpcode(new int[] {0x82, 0x4D}, "LIGHT_LIGHTNESS_SET_UNACKNOWLEDGED");
    final static ApplicationOpcode LIGHT_LIGHTNESS_STATUS = new ApplicationOpcode(new int[] {0x82, 0x4E}, "LIGHT_LIGHTNESS_STATUS");
    final static ApplicationOpcode LIGHT_LIGHTNESS_LINEAR_GET = new ApplicationOpcode(new int[] {0x82, 0x4F}, "LIGHT_LIGHTNESS_LINEAR_GET");
    final static ApplicationOpcode LIGHT_LIGHTNESS_LINEAR_SET = new ApplicationOpcode(new int[] {0x82, 0x50}, "LIGHT_LIGHTNESS_LINEAR_SET");
    final static ApplicationOpcode LIGHT_LIGHTNESS_LINEAR_SET_UNACKNOWLEDGED = new ApplicationOpcode(new int[] {0x82, 0x51}, "LIGHT_LIGHTNESS_LINEAR_SET_UNACKNOWLEDGED");
    final static ApplicationOpcode LIGHT_LIGHTNESS_LINEAR_STATUS = new ApplicationOpcode(new int[] {0x82, 0x52}, "LIGHT_LIGHTNESS_LINEAR_STATUS");
    final static ApplicationOpcode LIGHT_LIGHTNESS_LAST_GET = new ApplicationOpcode(new int[] {0x82, 0x53}, "LIGHT_LIGHTNESS_LAST_GET");
    final static ApplicationOpcode LIGHT_LIGHTNESS_LAST_STATUS = new ApplicationOpcode(new int[] {0x82, 0x54}, "LIGHT_LIGHTNESS_LAST_STATUS");
    final static ApplicationOpcode LIGHT_LIGHTNESS_DEFAULT_GET = new ApplicationOpcode(new int[] {0x82, 0x55}, "LIGHT_LIGHTNESS_DEFAULT_GET");
    final static ApplicationOpcode LIGHT_LIGHTNESS_DEFAULT_STATUS = new ApplicationOpcode(new int[] {0x82, 0x56}, "LIGHT_LIGHTNESS_DEFAULT_STATUS");
    final static ApplicationOpcode LIGHT_LIGHTNESS_RANGE_GET = new ApplicationOpcode(new int[] {0x82, 0x57}, "LIGHT_LIGHTNESS_RANGE_GET");
    final static ApplicationOpcode LIGHT_LIGHTNESS_RANGE_STATUS = new ApplicationOpcode(new int[] {0x82, 0x58}, "LIGHT_LIGHTNESS_RANGE_STATUS");
    final static ApplicationOpcode LIGHT_LIGHTNESS_DEFAULT_SET = new ApplicationOpcode(new int[] {0x82, 0x59}, "LIGHT_LIGHTNESS_DEFAULT_SET");
    final static ApplicationOpcode LIGHT_LIGHTNESS_DEFAULT_SET_UNACKNOWLEDGED = new ApplicationOpcode(new int[] {0x82, 0x5A}, "LIGHT_LIGHTNESS_DEFAULT_SET_UNACKNOWLEDGED");
    final static ApplicationOpcode LIGHT_LIGHTNESS_RANGE_SET = new ApplicationOpcode(new int[] {0x82, 0x5B}, "LIGHT_LIGHTNESS_RANGE_SET");
    final static ApplicationOpcode LIGHT_LIGHTNESS_RANGE_SET_UNACKNOWLEDGED = new ApplicationOpcode(new int[] {0x82, 0x5C}, "LIGHT_LIGHTNESS_RANGE_SET_UNACKNOWLEDGED");

    final static ApplicationOpcode LIGHT_CTL_GET = new ApplicationOpcode(new int[] {0x82, 0x5D}, "LIGHT_CTL_GET");
    final static ApplicationOpcode LIGHT_CTL_SET = new ApplicationOpcode(new int[] {0x82, 0x5E}, "LIGHT_CTL_SET");
    final static ApplicationOpcode LIGHT_CTL_SET_UNACKNOWLEDGED = new ApplicationOpcode(new int[] {0x82, 0x5F}, "LIGHT_CTL_SET_UNACKNOWLEDGED");
    final static ApplicationOpcode LIGHT_CTL_STATUS = new ApplicationOpcode(new int[] {0x82, 0x60}, "LIGHT_CTL_STATUS");
    final static ApplicationOpcode LIGHT_CTL_TEMPERATURE_GET = new ApplicationOpcode(new int[] {0x82, 0x61}, "LIGHT_CTL_TEMPERATURE_GET");
    final static ApplicationOpcode LIGHT_CTL_TEMPERATURE_RANGE_GET = new ApplicationOpcode(new int[] {0x82, 0x62}, "LIGHT_CTL_TEMPERATURE_RANGE_GET");
    final static ApplicationOpcode LIGHT_CTL_TEMPERATURE_RANGE_STATUS = new ApplicationOpcode(new int[] {0x82, 0x63}, "LIGHT_CTL_TEMPERATURE_RANGE_STATUS");
    final static ApplicationOpcode LIGHT_CTL_TEMPERATURE_SET = new ApplicationOpcode(new int[] {0x82, 0x64}, "LIGHT_CTL_TEMPERATURE_SET");
    final static ApplicationOpcode LIGHT_CTL_TEMPERATURE_SET_UNACKNOWLEDGED = new ApplicationOpcode(new int[] {0x82, 0x65}, "LIGHT_CTL_TEMPERATURE_SET_UNACKNOWLEDGED");
    final static ApplicationOpcode LIGHT_CTL_TEMPERATURE_STATUS = new ApplicationOpcode(new int[] {0x82, 0x66}, "LIGHT_CTL_TEMPERATURE_STATUS");
    final static ApplicationOpcode LIGHT_CTL_DEFAULT_GET = new ApplicationOpcode(new int[] {0x82, 0x67}, "LIGHT_CTL_DEFAULT_GET");
    final static ApplicationOpcode LIGHT_CTL_DEFAULT_STATUS = new ApplicationOpcode(new int[] {0x82, 0x68}, "LIGHT_CTL_DEFAULT_STATUS");
    final static ApplicationOpcode LIGHT_CTL_DEFAULT_SET = new ApplicationOpcode(new int[] {0x82, 0x69}, "LIGHT_CTL_DEFAULT_SET");
    final static ApplicationOpcode LIGHT_CTL_DEFAULT_SET_UNACKNOWLEDGED = new ApplicationOpcode(new int[] {0x82, 0x6A}, "LIGHT_CTL_DEFAULT_SET_UNACKNOWLEDGED");
    final static ApplicationOpcode LIGHT_CTL_TEMPERATURE_RANGE_SET = new ApplicationOpcode(new int[] {0x82, 0x6B}, "LIGHT_CTL_TEMPERATURE_RANGE_SET");
    final static ApplicationOpcode LIGHT_CTL_TEMPERATURE_RANGE_SET_UNACKNOWLEDGED = new ApplicationOpcode(new int[] {0x82, 0x6C}, "LIGHT_CTL_TEMPERATURE_RANGE_SET_UNACKNOWLEDGED");

    final static ApplicationOpcode LIGHT_HSL_GET = new ApplicationOpcode(new int[] {0x82, 0x6D}, "LIGHT_HSL_GET");
    final static ApplicationOpcode LIGHT_HSL_HUE_GET = new ApplicationOpcode(new int[] {0x82, 0x6E}, "LIGHT_HSL_HUE_GET");
    final static ApplicationOpcode LIGHT_HSL_HUE_SET = new ApplicationOpcode(new int[] {0x82, 0x6F}, "LIGHT_HSL_HUE_SET");
    final static ApplicationOpcode LIGHT_HSL_HUE_SET_UNACKNOWLEDGED = new ApplicationOpcode(new int[] {0x82, 0x70}, "LIGHT_HSL_HUE_SET_UNACKNOWLEDGED");
    final static ApplicationOpcode LIGHT_HSL_HUE_STATUS = new ApplicationOpcode(new int[] {0x82, 0x71}, "LIGHT_HSL_HUE_STATUS");
    final static ApplicationOpcode LIGHT_HSL_SATURATION_GET = new ApplicationOpcode(new int[] {0x82, 0x72}, "LIGHT_HSL_SATURATION_GET");
    final static ApplicationOpcode LIGHT_HSL_SATURATION_SET = new ApplicationOpcode(new int[] {0x82, 0x73}, "LIGHT_HSL_SATURATION_SET");
    final static ApplicationOpcode LIGHT_HSL_SATURATION_SET_UNACKNOWLEDGED = new ApplicationOpcode(new int[] {0x82, 0x74}, "LIGHT_HSL_SATURATION_SET_UNACKNOWLEDGED");
    final static ApplicationOpcode LIGHT_HSL_SATURATION_STATUS = new ApplicationOpcode(new int[] {0x82, 0x75}, "LIGHT_HSL_SATURATION_STATUS");
    final static ApplicationOpcode LIGHT_HSL_SET = new ApplicationOpcode(new int[] {0x82, 0x76}, "LIGHT_HSL_SET");
    final static ApplicationOpcode LIGHT_HSL_SET_UNACKNOWLEDGED = new ApplicationOpcode(new int[] {0x82, 0x77}, "LIGHT_HSL_SET_UNACKNOWLEDGED");
    final static ApplicationOpcode LIGHT_HSL_STATUS = new ApplicationOpcode(new int[] {0x82, 0x78}, "LIGHT_HSL_STATUS");
    final static ApplicationOpcode LIGHT_HSL_TARGET_GET = new ApplicationOpcode(new int[] {0x82, 0x79}, "LIGHT_HSL_TARGET_GET");
    final static ApplicationOpcode LIGHT_HSL_TARGET_STATUS = new ApplicationOpcode(new int[] {0x82, 0x7A}, "LIGHT_HSL_TARGET_STATUS");
    final static ApplicationOpcode LIGHT_HSL_DEFAULT_GET = new ApplicationOpcode(new int[] {0x82, 0x7B}, "LIGHT_HSL_DEFAULT_GET");
    final static ApplicationOpcode LIGHT_HSL_DEFAULT_STATUS = new ApplicationOpcode(new int[] {0x82, 0x7C}, "LIGHT_HSL_DEFAULT_STATUS");
    final static ApplicationOpcode LIGHT_HSL_RANGE_GET = new ApplicationOpcode(new int[] {0x82, 0x7D}, "LIGHT_HSL_RANGE_GET");
    final static ApplicationOpcode LIGHT_HSL_RANGE_STATUS = new ApplicationOpcode(new int[] {0x82, 0x7E}, "LIGHT_HSL_RANGE_STATUS");
    final static ApplicationOpcode LIGHT_HSL_DEFAULT_SET = new ApplicationOpcode(new int[] {0x82, 0x7F}, "LIGHT_HSL_DEFAULT_SET");
    final static ApplicationOpcode LIGHT_HSL_DEFAULT_SET_UNACKNOWLEDGED = new ApplicationOpcode(new int[] {0x82, 0x80}, "LIGHT_HSL_DEFAULT_SET_UNACKNOWLEDGED");
    final static ApplicationOpcode LIGHT_HSL_RANGE_SET = new ApplicationOpcode(new int[] {0x82, 0x81}, "LIGHT_HSL_RANGE_SET");
    final static ApplicationOpcode LIGHT_HSL_RANGE_SET_UNACKNOWLEDGED = new ApplicationOpcode(new int[] {0x82, 0x82}, "LIGHT_HSL_RANGE_SET_UNACKNOWLEDGED");

    final static ApplicationOpcode LIGHT_XYL_GET = new ApplicationOpcode(new int[] {0x82, 0x83}, "LIGHT_XYL_GET");
    final static ApplicationOpcode LIGHT_XYL_SET = new ApplicationOpcode(new int[] {0x82, 0x84}, "LIGHT_XYL_SET");
    final static ApplicationOpcode LIGHT_XYL_SET_UNACKNOWLEDGED = new ApplicationOpcode(new int[] {0x82, 0x85}, "LIGHT_XYL_SET_UNACKNOWLEDGED");
    final static ApplicationOpcode LIGHT_XYL_STATUS = new ApplicationOpcode(new int[] {0x82, 0x86}, "LIGHT_XYL_STATUS");
    final static ApplicationOpcode LIGHT_XYL_TARGET_GET = new ApplicationOpcode(new int[] {0x82, 0x87}, "LIGHT_XYL_TARGET_GET");
    final static ApplicationOpcode LIGHT_XYL_TARGET_STATUS = new ApplicationOpcode(new int[] {0x82, 0x88}, "LIGHT_XYL_TARGET_STATUS");
    final static ApplicationOpcode LIGHT_XYL_DEFAULT_GET = new ApplicationOpcode(new int[] {0x82, 0x89}, "LIGHT_XYL_DEFAULT_GET");
    final static ApplicationOpcode LIGHT_XYL_DEFAULT_STATUS = new ApplicationOpcode(new int[] {0x82, 0x8A}, "LIGHT_XYL_DEFAULT_STATUS");
    final static ApplicationOpcode LIGHT_XYL_RANGE_GET = new ApplicationOpcode(new int[] {0x82, 0x8B}, "LIGHT_XYL_RANGE_GET");
    final static ApplicationOpcode LIGHT_XYL_RANGE_STATUS = new ApplicationOpcode(new int[] {0x82, 0x8C}, "LIGHT_XYL_RANGE_STATUS");
    final static ApplicationOpcode LIGHT_XYL_DEFAULT_SET = new ApplicationOpcode(new int[] {0x82, 0x8D}, "LIGHT_XYL_DEFAULT_SET");
    final static ApplicationOpcode LIGHT_XYL_DEFAULT_SET_UNACKNOWLEDGED = new ApplicationOpcode(new int[] {0x82, 0x8E}, "LIGHT_XYL_DEFAULT_SET_UNACKNOWLEDGED");
    final static ApplicationOpcode LIGHT_XYL_RANGE_SET = new ApplicationOpcode(new int[] {0x82, 0x8F}, "LIGHT_XYL_RANGE_SET");
    final static ApplicationOpcode LIGHT_XYL_RANGE_SET_UNACKNOWLEDGED = new ApplicationOpcode(new int[] {0x82, 0x90}, "LIGHT_XYL_RANGE_SET_UNACKNOWLEDGED");

    final static ApplicationOpcode LIGHT_LC_MODE_GET = new ApplicationOpcode(new int[] {0x82, 0x91}, "LIGHT_LC_MODE_GET");
    final static ApplicationOpcode LIGHT_LC_MODE_SET = new ApplicationOpcode(new int[] {0x82, 0x92}, "LIGHT_LC_MODE_SET");
    final static ApplicationOpcode LIGHT_LC_MODE_SET_UNACKNOWLEDGED = new ApplicationOpcode(new int[] {0x82, 0x93}, "LIGHT_LC_MODE_SET_UNACKNOWLEDGED");
    final static ApplicationOpcode LIGHT_LC_MODE_STATUS = new ApplicationOpcode(new int[] {0x82, 0x94}, "LIGHT_LC_MODE_STATUS");
    final static ApplicationOpcode LIGHT_LC_OM_GET = new ApplicationOpcode(new int[] {0x82, 0x95}, "LIGHT_LC_OM_GET");
    final static ApplicationOpcode LIGHT_LC_OM_SET = new ApplicationOpcode(new int[] {0x82, 0x96}, "LIGHT_LC_OM_SET");
    final static ApplicationOpcode LIGHT_LC_OM_SET_UNACKNOWLEDGED = new ApplicationOpcode(new int[] {0x82, 0x97}, "LIGHT_LC_OM_SET_UNACKNOWLEDGED");
    final static ApplicationOpcode LIGHT_LC_OM_STATUS = new ApplicationOpcode(new int[] {0x82, 0x98}, "LIGHT_LC_OM_STATUS");
    final static ApplicationOpcode LIGHT_LC_LIGHT_ONOFF_GET = new ApplicationOpcode(new int[] {0x82, 0x99}, "LIGHT_CTL_DEFAULT_GET");
    final static ApplicationOpcode LIGHT_LC_LIGHT_ONOFF_SET = new ApplicationOpcode(new int[] {0x82, 0x9A}, "LIGHT_LC_LIGHT_ONOFF_SET");
    final static ApplicationOpcode LIGHT_LC_LIGHT_ONOFF_SET_UNACKNOWLEDGED = new ApplicationOpcode(new int[] {0x82, 0x9B}, "LIGHT_LC_LIGHT_ONOFF_SET_UNACKNOWLEDGED");
    final static ApplicationOpcode LIGHT_LC_LIGHT_ONOFF_STATUS = new ApplicationOpcode(new int[] {0x82, 0x9C}, "LIGHT_LC_LIGHT_ONOFF_STATUS");
    final static ApplicationOpcode LIGHT_LC_PROPERTY_GET = new ApplicationOpcode(new int[] {0x82, 0x9D}, "LIGHT_LC_PROPERTY_GET");
    /**
     * These values, 0x62 to 0x64, follow two-byte 0x82 entries, but their top bit is clear, so
     * each parses as a single byte.
     */
    final static ApplicationOpcode LIGHT_LC_PROPERTY_SET = new ApplicationOpcode(new int[] {0x62}, "LIGHT_LC_PROPERTY_SET");
    final static ApplicationOpcode LIGHT_LC_PROPERTY_SET_UNACKNOWLEDGED = new ApplicationOpcode(new int[] {0x63}, "LIGHT_LC_PROPERTY_SET_UNACKNOWLEDGED");
    final static ApplicationOpcode LIGHT_LC_PROPERTY_STATUS = new ApplicationOpcode(new int[] {0x64}, "LIGHT_LC_PROPERTY_STATUS");

    /**
     * These {0x82, 0x0D} to {0x82, 0x10} values are declared after entries reaching {0x82, 0x9D}.
     * Uniqueness is checked against everything registered so far, not only neighbouring lines, so
     * any earlier clash would throw here.
     */
    final static ApplicationOpcode GENERIC_DEFAULT_TRANSITION_TIME_GET = new ApplicationOpcode(new int[] {0x82, 0x0D}, "GENERIC_DEFAULT_TRANSITION_TIME_GET");
    final static ApplicationOpcode GENERIC_DEFAULT_TRANSITION_TIME_SET = new ApplicationOpcode(new int[] {0x82, 0x0E}, "GENERIC_DEFAULT_TRANSITION_TIME_SET");
    final static ApplicationOpcode GENERIC_DEFAULT_TRANSITION_TIME_SET_UNACKNOWLEDGED = new ApplicationOpcode(new int[] {0x82, 0x0F}, "GENERIC_DEFAULT_TRANSITION_TIME_SET_UNACKNOWLEDGED");
    final static ApplicationOpcode GENERIC_DEFAULT_TRANSITION_TIME_STATUS = new ApplicationOpcode(new int[] {0x82, 0x10}, "GENERIC_DEFAULT_TRANSITION_TIME_STATUS");
    final static ApplicationOpcode GENERIC_ON_POWER_UP_GET = new ApplicationOpcode(new int[] {0x82, 0x11}, "GENERIC_ON_POWER_UP_GET");
    final static ApplicationOpcode GENERIC_ON_POWER_UP_STATUS = new ApplicationOpcode(new int[] {0x82, 0x12}, "GENERIC_ON_POWER_UP_STATUS");
    final static ApplicationOpcode GENERIC_ON_POWER_UP_SET = new ApplicationOpcode(new int[] {0x82, 0x13}, "GENERIC_ON_POWER_UP_SET");
    final static ApplicationOpcode GENERIC_ON_POWER_UP_SET_UNACKNOWLEDGED = new ApplicationOpcode(new int[] {0x82, 0x14}, "GENERIC_ON_POWER_UP_SET_UNACKNOWLEDGED");
    final static ApplicationOpcode GENERIC_POWER_LEVEL_GET = new ApplicationOpcode(new int[] {0x82, 0x15}, "GENERIC_POWER_LEVEL_GET");
    final static ApplicationOpcode GENERIC_POWER_LEVEL_SET = new ApplicationOpcode(new int[] {0x82, 0x16}, "GENERIC_POWER_LEVEL_SET");
    final static ApplicationOpcode GENERIC_POWER_LEVEL_SET_UNACKNOWLEDGED = new ApplicationOpcode(new int[] {0x82, 0x17}, "GENERIC_POWER_LEVEL_SET_UNACKNOWLEDGED");
    final static ApplicationOpcode GENERIC_POWER_LEVEL_STATUS = new ApplicationOpcode(new int[] {0x82, 0x18}, "GENERIC_POWER_LEVEL_STATUS");
    final static ApplicationOpcode GENERIC_POWER_LAST_GET = new ApplicationOpcode(new int[] {0x82, 0x19}, "GENERIC_POWER_LAST_GET");
    final static ApplicationOpcode GENERIC_POWER_LAST_STATUS = new ApplicationOpcode(new int[] {0x82, 0x1A}, "GENERIC_POWER_LAST_STATUS");
    final static ApplicationOpcode GENERIC_POWER_DEFAULT_GET = new ApplicationOpcode(new int[] {0x82, 0x1B}, "GENERIC_POWER_DEFAULT_GET");
    /**
     * Declaration order is not value order here ({0x82, 0x1F} comes before {0x82, 0x1C}). The
     * registry keeps declaration order, which only affects how soon the linear scans reach an
     * entry.
     */
    final static ApplicationOpcode GENERIC_POWER_DEFAULT_SET = new ApplicationOpcode(new int[] {0x82, 0x1F}, "GENERIC_POWER_DEFAULT_SET");
    final static ApplicationOpcode GENERIC_POWER_DEFAULT_SET_UNACKNOWLEDGED = new ApplicationOpcode(new int[] {0x82, 0x20}, "GENERIC_POWER_DEFAULT_SET_UNACKNOWLEDGED");
    final static ApplicationOpcode GENERIC_POWER_DEFAULT_STATUS = new ApplicationOpcode(new int[] {0x82, 0x1C}, "GENERIC_POWER_DEFAULT_STATUS");
    final static ApplicationOpcode GENERIC_POWER_RANGE_GET = new ApplicationOpcode(new int[] {0x82, 0x1D}, "GENERIC_POWER_RANGE_GET");
    final static ApplicationOpcode GENERIC_POWER_RANGE_SET = new ApplicationOpcode(new int[] {0x82, 0x21}, "GENERIC_POWER_RANGE_SET");
    final static ApplicationOpcode GENERIC_POWER_RANGE_SET_UNACKNOWLEDGED = new ApplicationOpcode(new int[] {0x82, 0x22}, "GENERIC_POWER_RANGE_SET_UNACKNOWLEDGED");
    final static ApplicationOpcode GENERIC_POWER_RANGE_STATUS = new ApplicationOpcode(new int[] {0x82, 0x1E}, "GENERIC_POWER_RANGE_STATUS");
    final static ApplicationOpcode GENERIC_BATTERY_GET = new ApplicationOpcode(new int[] {0x82, 0x23}, "GENERIC_BATTERY_GET");
    final static ApplicationOpcode GENERIC_BATTERY_STATUS = new ApplicationOpcode(new int[] {0x82, 0x24}, "GENERIC_BATTERY_STATUS");
    final static ApplicationOpcode GENERIC_LOCATION_GLOBAL_GET = new ApplicationOpcode(new int[] {0x82, 0x25}, "GENERIC_LOCATION_GLOBAL_GET");
    /**
     * 0x40 & 0x80 = 0, so {0x40} and the other one-byte values up to 0x5B parse as single-byte
     * opcodes.
     */
    final static ApplicationOpcode GENERIC_LOCATION_GLOBAL_STATUS = new ApplicationOpcode(new int[] {0x40}, "GENERIC_LOCATION_GLOBAL_STATUS");
    final static ApplicationOpcode GENERIC_LOCATION_LOCAL_GET = new ApplicationOpcode(new int[] {0x82, 0x26}, "GENERIC_LOCATION_GLOBAL_GET");
    final static ApplicationOpcode GENERIC_LOCATION_LOCAL_STATUS = new ApplicationOpcode(new int[] {0x82, 0x27}, "GENERIC_LOCATION_GLOBAL_STATUS");
    final static ApplicationOpcode GENERIC_LOCATION_GLOBAL_SET = new ApplicationOpcode(new int[] {0x41}, "GENERIC_LOCATION_GLOBAL_SET");
    final static ApplicationOpcode GENERIC_LOCATION_GLOBAL_SET_UNACKNOWLEDGED = new ApplicationOpcode(new int[] {0x42}, "GENERIC_LOCATION_GLOBAL_SET_UNACKNOWLEDGED");
    final static ApplicationOpcode GENERIC_LOCATION_LOCAL_SET = new ApplicationOpcode(new int[] {0x82, 0x28}, "GENERIC_LOCATION_LOCAL_SET");
    final static ApplicationOpcode GENERIC_LOCATION_LOCAL_SET_UNACKNOWLEDGED = new ApplicationOpcode(new int[] {0x82, 0x29}, "GENERIC_LOCATION_LOCAL_SET_UNACKNOWLEDGED");
    final static ApplicationOpcode GENERIC_MANUFACTURER_PROPERTIES_GET = new ApplicationOpcode(new int[] {0x82, 0x2A}, "GENERIC_MANUFACTURER_PROPERTIES_GET");
    final static ApplicationOpcode GENERIC_MANUFACTURER_PROPERTIES_STATUS = new ApplicationOpcode(new int[] {0x43}, "GENERIC_MANUFACTURER_PROPERTIES_STATUS");
    final static ApplicationOpcode GENERIC_MANUFACTURER_PROPERTY_GET = new ApplicationOpcode(new int[] {0x82, 0x2B}, "GENERIC_MANUFACTURER_PROPERTY_GET");
    final static ApplicationOpcode GENERIC_MANUFACTURER_PROPERTY_SET = new ApplicationOpcode(new int[] {0x44}, "GENERIC_MANUFACTURER_PROPERT_SET");
    final static ApplicationOpcode GENERIC_MANUFACTURER_PROPERTY_SET_UNACKNOWLEDGED = new ApplicationOpcode(new int[] {0x45}, "GENERIC_MANUFACTURER_PROPERTY_SET_UNACKNOWLEDGED");
    final static ApplicationOpcode GENERIC_MANUFACTURER_PROPERTY_STATUS = new ApplicationOpcode(new int[] {0x46}, "GENERIC_MANUFACTURER_PROPERTY_STATUS");
    final static ApplicationOpcode GENERIC_ADMIN_PROPERTIES_GET = new ApplicationOpcode(new int[] {0x82, 0x2C}, "GENERIC_ADMIN_PROPERTIES_GET");
    final static ApplicationOpcode GENERIC_ADMIN_PROPERTIES_STATUS = new ApplicationOpcode(new int[] {0x47}, "GENERIC_ADMIN_PROPERTIES_STATUS");
    final static ApplicationOpcode GENERIC_ADMIN_PROPERTY_GET = new ApplicationOpcode(new int[] {0x82, 0x2D}, "GENERIC_ADMIN_PROPERTY_GET");
    final static ApplicationOpcode GENERIC_ADMIN_PROPERTY_SET = new ApplicationOpcode(new int[] {0x48}, "GENERIC_ADMIN_PROPERTY_SET");
    final static ApplicationOpcode GENERIC_ADMIN_PROPERTY_SET_UNACKNOWLEDGED = new ApplicationOpcode(new int[] {0x49}, "GENERIC_ADMIN_PROPERTY_SET_UNACKNOWLEDGED");
    final static ApplicationOpcode GENERIC_ADMIN_PROPERTY_STATUS = new ApplicationOpcode(new int[] {0x4A}, "GENERIC_ADMIN_PROPERTY_STATUS");
    final static ApplicationOpcode GENERIC_USER_PROPERTIES_GET = new ApplicationOpcode(new int[] {0x82, 0x2E}, "GENERIC_USER_PROPERTIES_GET");
    final static ApplicationOpcode GENERIC_USER_PROPERTIES_STATUS = new ApplicationOpcode(new int[] {0x4B}, "GENERIC_USER_PROPERTIES_STATUS");
    final static ApplicationOpcode GENERIC_USER_PROPERTY_GET = new ApplicationOpcode(new int[] {0x82, 0x2F}, "GENERIC_USER_PROPERTY_GET");
    final static ApplicationOpcode GENERIC_USER_PROPERTY_SET = new ApplicationOpcode(new int[] {0x4C}, "GENERIC_USER_PROPERTY_SET");
    final static ApplicationOpcode GENERIC_USER_PROPERTY_SET_UNACKNOWLEDGED = new ApplicationOpcode(new int[] {0x4D}, "GENERIC_USER_PROPERTY_SET_UNACKNOWLEDGED");
    final static ApplicationOpcode GENERIC_USER_PROPERTY_STATUS = new ApplicationOpcode(new int[] {0x4E}, "GENERIC_USER_PROPERTY_STATUS");
    final static ApplicationOpcode GENERIC_CLIENT_PROPERTIES_GET = new ApplicationOpcode(new int[] {0x4F}, "GENERIC_CLIENT_PROPERTIES_GET");
    final static ApplicationOpcode GENERIC_CLIENT_PROPERTIES_STATUS = new ApplicationOpcode(new int[] {0x50}, "GENERIC_CLIENT_PROPERTIES_STATUS");

    /**
     * In this group the gets are two-byte {0x82, ...} values and the rest are one-byte. load
     * returns these same registered objects when it reads matching bytes, so a load result can be
     * compared with a constant using == as well as equals.
     */
    final static ApplicationOpcode SENSOR_DESCRIPTOR_GET = new ApplicationOpcode(new int[] {0x82, 0x30}, "SENSOR_DESCRIPTOR_GET");
    final static ApplicationOpcode SENSOR_DESCRIPTOR_STATUS = new ApplicationOpcode(new int[] {0x51}, "SENSOR_DESCRIPTOR_STATUS");
    final static ApplicationOpcode SENSOR_GET = new ApplicationOpcode(new int[] {0x82, 0x31}, "SENSOR_GET");
    final static ApplicationOpcode SENSOR_STATUS = new ApplicationOpcode(new int[] {0x52}, "SENSOR_STATUS");
    final static ApplicationOpcode SENSOR_COLUMN_GET = new ApplicationOpcode(new int[] {0x82, 0x32}, "SENSOR_COLUMN_GET");
    final static ApplicationOpcode SENSOR_COLUMN_STATUS = new ApplicationOpcode(new int[] {0x53}, "SENSOR_COLUMN_STATUS");
    final static ApplicationOpcode SENSOR_SERIES_GET = new ApplicationOpcode(new int[] {0x82, 0x33}, "SENSOR_SERIES_GET");
    final static ApplicationOpcode SENSOR_SERIES_STATUS = new ApplicationOpcode(new int[] {0x54}, "SENSOR_SERIES_STATUS");
    final static ApplicationOpcode SENSOR_CADENCE_GET = new ApplicationOpcode(new int[] {0x82, 0x34}, "SENSOR_CADENCE_GET");
    final static ApplicationOpcode SENSOR_CADENCE_SET = new ApplicationOpcode(new int[] {0x55}, "SENSOR_CADENCE_SET");
    final static ApplicationOpcode SENSOR_CADENCE_SET_UNACKNOWLEDGED = new ApplicationOpcode(new int[] {0x56}, "SENSOR_CADENCE_SET_UNACKNOWLEDGED");
    final static ApplicationOpcode SENSOR_CADENCE_STATUS = new ApplicationOpcode(new int[] {0x57}, "SENSOR_CADENCE_STATUS");
    final static ApplicationOpcode SENSOR_SETTINGS_GET = new ApplicationOpcode(new int[] {0x82, 0x35}, "SENSOR_SETTINGS_GET");
    final static ApplicationOpcode SENSOR_SETTINGS_STATUS = new ApplicationOpcode(new int[] {0x58}, "SENSOR_SETTINGS_STATUS");
    final static ApplicationOpcode SENSOR_SETTING_GET = new ApplicationOpcode(new int[] {0x82, 0x36}, "SENSOR_SETTING_GET");
    final static ApplicationOpcode SENSOR_SETTING_SET = new ApplicationOpcode(new int[] {0x59}, "SENSOR_SETTING_SET");
    final static ApplicationOpcode SENSOR_SETTING_SET_UNACKNOWLEDGED = new ApplicationOpcode(new int[] {0x5A}, "SENSOR_SETTING_SET_UNACKNOWLEDGED");
    final static ApplicationOpcode SENSOR_SETTING_STATUS = new ApplicationOpcode(new int[] {0x5B}, "SENSOR_SETTING_STATUS");
    /**
     * This value shares the same registry and byte-based equality as the others, so no other
     * constant may use {0x0A}.
     */
    final static ApplicationOpcode TRANSPORT_CONTROL_OPCODE_HEARTBEAT = new ApplicationOpcode(new int[] {0x0A}, "TRANSPORT_CONTROL_OPCODE_HEARTBEAT");

    /**
     * Returns the name string passed to the constructor, not the field name. It is null for
     * instances that load creates for unknown bytes, and string concatenation will then show
     * "null".
     */
    @Override
    public String toString() { return mName; }

    /**
     * Opcode bytes stored as ints; the constants are written in 0..255 and load masks to that
     * range. The constructor stores a copy, so later changes to the caller's array do not reach
     * this instance.
     */
    private final int[] mValue;
    /**
     * Display name only; equals and hashCode ignore it, so two instances with the same bytes and
     * different names compare equal.
     */
    private final String mName;

    /**
     * Validates and registers a new opcode. The duplicate check runs before the length check, so a
     * repeat of a valid opcode is reported as known. Registration comes last, so a rejected value
     * never enters the registry.
     */
    ApplicationOpcode(int[] value, String name) {
        // Null must be stopped here because value.length is read below. parse alone would only
        // return 0 for a null array.
        if (value == null) {
            throw new InvalidParameterException("Null array");
        }
        // Compares contents, not identity: passing {0x80, 0x01} twice fails the second time even
        // with separate arrays. When called from load this check always passes, because load only
        // constructs after its own scan found no match.
        for (ApplicationOpcode op : mOpcodes) {
            if (Arrays.equals(op.mValue, value)) {
                throw new InvalidParameterException("Known application opcode: " + Arrays.toString(value));
            }
        }

        // parse works on bytes, so each int is narrowed and only its low eight bits reach parse.
        // For example, 0x82 becomes the byte -126, and the masked tests still see the original bit
        // pattern.
        byte [] array = new byte[value.length];
        for (int i = 0; i < value.length; ++i) {
            array[i] = (byte)value[i];
        }

        // a lone 0x82 byte is accepted as a one-byte opcode
        int len = value.length == 1 && value[0] == 0x82 ? 1 : parse(array, 0);
        // The caller must supply exactly the length the first byte announces. {0x80} alone parses
        // to 0 and {0x00, 0x01} parses to 1, so both throw here, and {0x7F} throws because parse
        // returns 0 for it. Without the special case above, {0x82} would also throw, since a
        // two-byte prefix needs a second byte.
        if (len != value.length) {
            throw new InvalidParameterException("Wrong length");
        }

        // Copies the array so the caller's array, including load's temporary one, stays
        // independent of this instance.
        mValue = Arrays.copyOf(value, value.length);
        mName = name;
        // Reached only after every check passes; this is how each constant and each opcode that
        // load creates enters the registry.
        mOpcodes.add(this);
    }

    /**
     * Returns how many bytes the opcode starting at ofs occupies, or 0 when no complete opcode is
     * there. Only the first byte decides the width; the following bytes are counted but not
     * inspected. ofs must be at least 0: a negative ofs passes the remaining-length test and then
     * fails on the array index.
     */
    private static int parse(byte[] array, int ofs) {
        // Null and exhausted input both yield 0, which load turns into a null result.
        if (array == null) {
            return 0;
        }

        // An ofs at or past the end leaves fewer than one byte, for example length 4 with ofs 4.
        if (array.length - ofs < 1) {
            return 0;
        }

        // The byte is sign-extended to int before masking, but masks 0x80 and 0xC0 keep only low
        // bits, so sign extension does not change which branch is taken.
        if ((array[ofs] & OPCODE_8BIT_MASK) == OPCODE_8BIT_VALUE) {
            // 0x7F passes the one-byte mask test but is refused here and falls through to return
            // 0. The (byte) cast keeps both sides of the comparison the same byte value.
            if (array[ofs] != (byte) 0x7F) {
                return 1;
            }
        } else if ((array[ofs] & OPCODE_16BIT_MASK) == OPCODE_16BIT_VALUE) {
            // A two-byte prefix in the last position, such as {0x82} with ofs 0, has only one byte
            // left, so the method returns 0 instead of reading past the end.
            if (array.length - ofs >= 2) {
                return 2;
            }
        } else if ((array[ofs] & OPCODE_24BIT_MASK) == OPCODE_24BIT_VALUE) {
            // Example: {0xC1, 0x34, 0x12} gives 0xC1 & 0xC0 = 0xC0 and three bytes remain, so the
            // result is 3; with only {0xC1, 0x34} the result is 0.
            if (array.length - ofs >= 3) {
                return 3;
            }
        }

        // Reached for 0x7F and for truncated multi-byte opcodes. The three mask tests cover every
        // other first byte, since its top two bits are 00 or 01, 10, or 11.
        return 0;
    }

    /**
     * Reads one opcode from raw bytes at ofs. Returns null when parse finds no complete opcode.
     * Otherwise it returns the registered instance with the same bytes, creating and registering
     * an unnamed one if none exists, so repeated loads of the same unknown bytes return one shared
     * instance.
     */
    static ApplicationOpcode load(byte[] array, int ofs) {
        int len = parse(array, ofs);

        // A null return instead of an exception, so callers must check the result before use.
        if (len == 0) {
            return null;
        }

        int[] value = new int[len];

        for (int i = 0; i < len; ++i) {
            // Masking undoes sign extension so the ints match the constants' positive literals:
            // byte 0x82 is -126, and -126 & 0xFF = 130 = 0x82. Without it, no constant with a byte
            // above 0x7F would ever match.
            value[i] = (array[ofs+i] & 0xFF);
        }

        // Linear scan in registration order. At most one entry can be equal, because the
        // constructor keeps entries unique by content.
        for (ApplicationOpcode op : mOpcodes) {
            if (Arrays.equals(op.mValue, value)) {
                return op;
            }
        }

        // The new instance passes the constructor's checks because parse has already accepted
        // these bytes and the scan found no duplicate. Its name is null, so toString returns null
        // for it.
        return new ApplicationOpcode(value, null);
    }

    /**
     * Byte count is 1, 2 or 3, since the constructor only admits lengths that parse returns, plus
     * the single-byte {0x82} case.
     */
    int               size() { return mValue.length; }
    /**
     * True only for three-byte opcodes, which by the constructor's length check are exactly those
     * whose first byte has top bits 11.
     */
    boolean           isVendor() { return mValue.length == 3; }
    /**
     * Combines bytes 1 and 2 with byte 2 as the high half: {0xC1, 0x34, 0x12} gives 0x12 << 8 |
     * 0x34 = 0x1234, and the first byte is left out. Any other length throws, so callers should
     * test isVendor first.
     */
    int               getVendor() {
        if (mValue.length != 3) {
            throw new RuntimeException("Opcode is not vendor");
        }

        // & 0xFF keeps each part within one byte even if an int above 0xFF was stored.
        return (0x0000 | ((mValue[2] & 0xFF) << 8) | (mValue[1] & 0xFF));
    }

    /**
     * Builds a fresh array on each call, so callers may modify it. Values above 0x7F come back as
     * negative bytes with the same bit pattern, for example 0x82 as -126.
     */
    byte[] toArray() {
        byte[] value = new byte[mValue.length];

        // The (byte) cast keeps the low eight bits of each stored int.
        for (int i = 0; i < mValue.length; ++i) {
            value[i] = (byte)mValue[i];
        }
        return value;
    }

    /**
     * Equality is by byte content only, and a null argument fails the instanceof test and yields
     * false.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ApplicationOpcode)) return false;
        final ApplicationOpcode that = (ApplicationOpcode) o;
        return Arrays.equals(that.mValue, mValue);
    }

    /**
     * Hashes the same ints that equals compares, so equal opcodes always hash equally. Example
     * {0x80, 0x01}: 17*37 + 128 = 757, then 757*37 + 1 = 28010.
     */
    @Override
    public int hashCode() {
        int result = 17;

        for (int i = 0; i < mValue.length; ++i) {
            result = 37 * result + mValue[i];
        }

        return result;
    }
}
