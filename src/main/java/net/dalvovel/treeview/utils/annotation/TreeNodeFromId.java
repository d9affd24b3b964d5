/*
 * Marker annotation for fields, with no members, kept at runtime so reflection can detect it.
 */
package net.dalvovel.treeview.utils.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface TreeNodeFromId {
}
