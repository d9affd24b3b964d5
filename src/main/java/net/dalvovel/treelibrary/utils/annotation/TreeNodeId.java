/*
 * Marks the field holding a node's id, readable by reflection at runtime; type defaults to
 * Integer.
 */
package net.dalvovel.treelibrary.utils.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 把当前对象标记为节点的id
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface TreeNodeId {
    Class type() default Integer.class;
}
