/*
 * Marks a field read at runtime as the node pid; type has no default, so each use sets it.
 */
package net.dalvovel.treelibrary.utils.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface TreeNodePid {
    Class type();
}
