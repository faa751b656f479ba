// Stand-in for the server (see README): not Bukkit itself, only what the plugin and the console call.
package org.bukkit;

public enum ChatColor {
    /**
     * Only six colours; Bukkit's enum has all sixteen plus the format codes.
     */
    AQUA('b'), GRAY('7'), GREEN('a'), RED('c'), WHITE('f'), YELLOW('e');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
