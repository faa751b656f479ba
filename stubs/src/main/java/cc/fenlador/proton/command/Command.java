// Stand-in for the command library (see README): written from the plugin's calls.
package cc.fenlador.proton.command;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a public static method, whose first parameter is the sender, as a command. */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Command {
    String[] names();

    String permission();
}
