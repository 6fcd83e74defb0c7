package com.ralsalor.adapters.rest.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This Annotation may be used to declare filters for MobileFirst resources.<br>
 * A simple rule of usage is to add this annotation to your implementation class of com.ralsalor.adapters.rest.api.WLFilter.<br>
 * <pre>@Interceptor
 * @WLFilterMappings(mappings="/api/*")
 * class XYZ implements WLFilter {
 * &nbsp;&nbsp;&nbsp;&nbsp;...
 * }</pre>
 */
@Deprecated
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface WLFilterMappings {

    /**
     * A path glob specifying the resource paths which match this filter.
     * The string "/*" specifies the simple prefix match: match anything but stop after the first path
     * segment.
     */
    String[] mappings() default {"/*"};

    /**
     * All inspectors and interceptors are organized in a chain. The smaller is the  <code>priority()</code>
     * value, the closer will be the inspector/interceptor to the beginning of the chain.
     * The default value is <code>Integer.MAX_VALUE</code>.
     */
    int priority() default Integer.MAX_VALUE;
}
