/*
 * Marks a click method to run without throttling; RUNTIME retention lets the aspect read it
 * through reflection.
 */
package net.belnora.o2o.aspect;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SkipAntiShake {

}
