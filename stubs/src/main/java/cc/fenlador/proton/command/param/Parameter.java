// Stand-in for the command library (see README): written from the plugin's calls.
package cc.fenlador.proton.command.param;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** A command's argument; one with no default value must be typed. */
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface Parameter {
    String name();

    String defaultValue() default "";
}
