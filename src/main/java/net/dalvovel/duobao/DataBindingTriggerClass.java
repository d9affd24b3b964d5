/*
 * Declares an empty public class with no fields or methods.
 */
package net.dalvovel.duobao;

public class DataBindingTriggerClass {
}
