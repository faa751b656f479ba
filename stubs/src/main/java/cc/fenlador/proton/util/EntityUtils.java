// Stand-in for the command library (see README): written from the plugin's calls.
package cc.fenlador.proton.util;

import org.bukkit.entity.EntityType;

public class EntityUtils {
    /** The type's readable name, e.g. Ender Dragon. */
    public static String getName(EntityType type) {
        return type.getName().replaceAll("(?<=[a-z])(?=[A-Z])", " ");
    }
}
