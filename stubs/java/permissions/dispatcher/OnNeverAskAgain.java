/* Stand-in for the PermissionsDispatcher library (permissions.dispatcher, not served by any registry
   here): the annotation only; the helper it would generate is written by hand in the app. */
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface OnNeverAskAgain {
    String[] value();
}
