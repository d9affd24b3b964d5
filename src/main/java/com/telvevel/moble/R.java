package com.telvevel.moble;

/**
 * Placeholder R class.
 */
public final class R {
    private R() {}
}
