package com.ibm.mfp.server.security.external.checks;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Used to mark a particular security check dependency that should be resolved during server bootstrap. E.g.:
 *
 * <pre>
 * public class MyOTPSecurityCheck implements {@link SecurityCheck} {
 *      ...
 *      &#064;SecurityCheckReference(name="MyUserLoginCheck")
 *      private SecurityCheck userCredentialsSecurityCheck;
 * </pre>
 */
@Target(ElementType.FIELD) @Retention(RetentionPolicy.RUNTIME)
public @interface SecurityCheckReference {
    /**
     * Runtime retention lets bootstrap code find this on fields by reflection. Set name to the
     * referenced check's registered name.
     */
    public String name() default "";
}
