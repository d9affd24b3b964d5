/*
 * Declares an empty class with no fields or methods.
 */
package net.dalvovel.duobao.util;

public class PatchUtil_bak {
}
