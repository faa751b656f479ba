// Stand-in for the command library (see README): written from the plugin's calls.
package cc.fenlador.proton.util;

public class TimeUtils {
    private static final int[] SECONDS = { 86400, 3600, 60, 1 };
    private static final String[] UNITS = { "day", "hour", "minute", "second" };

    /** A duration such as "4 minutes 59 seconds", zero parts left out. */
    public static String formatIntoDetailedString(int seconds) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < SECONDS.length; i++) {
            int count = seconds / SECONDS[i];
            seconds %= SECONDS[i];
            if (count > 0) {
                result.append(' ').append(count).append(' ').append(UNITS[i]).append(count == 1 ? "" : "s");
            }
        }
        return result.length() == 0 ? "0 seconds" : result.substring(1);
    }
}
