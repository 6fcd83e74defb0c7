/*
 * Runtime-visible marker for methods or types, carrying an OAuth scope string that is empty by
 * default and an enabled flag that is true by default.
 */
package com.ralsalor.core.auth;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Deprecated
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD, ElementType.TYPE })
public @interface OAuthSecurity {
	public String scope() default "";
	public boolean enabled() default true;
}
