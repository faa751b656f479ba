// Stand-in for the command library (see README): written from the plugin's calls.
package cc.fenlador.proton.command;

import cc.fenlador.proton.command.param.Parameter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.server.ServerCommandEvent;

/**
 * Runs typed lines against the registered @Command methods: the longest registered name that the
 * line starts with, in whole words, and the words after it as the arguments in order.
 */
public class CommandHandler implements Listener {
    private final Map<String, Method> commands = new HashMap<>();

    public void registerClass(Class<?>... commandClasses) {
        for (Class<?> commandClass : commandClasses) {
            for (Method method : commandClass.getMethods()) {
                Command command = method.getAnnotation(Command.class);
                for (String name : command == null ? new String[0] : command.names()) {
                    commands.put(name.toLowerCase(), method);
                }
            }
        }
    }

    @EventHandler
    public void onPlayerCommand(PlayerCommandPreprocessEvent event) {
        event.setCancelled(handle(event.getPlayer(), event.getMessage().substring(1)));
    }

    @EventHandler
    public void onServerCommand(ServerCommandEvent event) {
        event.setCancelled(handle(event.getSender(), event.getCommand()));
    }

    /** Returns false when no registered command starts the line, leaving it to the server. */
    private boolean handle(CommandSender sender, String line) {
        String[] words = line.trim().split(" +");
        for (int length = words.length; length > 0; length--) {
            Method method = commands.get(String.join(" ", Arrays.copyOf(words, length)).toLowerCase());
            if (method != null) {
                run(sender, method, Arrays.copyOfRange(words, length, words.length));
                return true;
            }
        }
        return false;
    }

    private static void run(CommandSender sender, Method method, String[] arguments) {
        Command command = method.getAnnotation(Command.class);
        Class<?>[] types = method.getParameterTypes();
        if (!sender.hasPermission(command.permission())) {
            sender.sendMessage(ChatColor.RED + "No permission.");
            return;
        }
        if (!types[0].isInstance(sender)) {
            sender.sendMessage(ChatColor.RED + "This command is for players only.");
            return;
        }
        Object[] values = new Object[types.length];
        values[0] = sender;
        for (int i = 1; i < types.length; i++) {
            Parameter parameter = method.getParameters()[i].getAnnotation(Parameter.class);
            String argument = i <= arguments.length ? arguments[i - 1] : parameter.defaultValue();
            if (argument.isEmpty()) {
                sender.sendMessage(ChatColor.RED + "Usage: " + usage(command, method));
                return;
            }
            values[i] = convert(types[i], argument);
            if (values[i] == null) {
                sender.sendMessage(ChatColor.RED + "'" + argument + "' is not a valid " + parameter.name() + ".");
                return;
            }
        }
        try {
            method.invoke(null, values);
        } catch (InvocationTargetException e) {
            sender.sendMessage(ChatColor.RED + "The command failed: " + e.getCause().getMessage());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The command's name with its parameters, <required> or [optional]. */
    private static String usage(Command command, Method method) {
        StringBuilder usage = new StringBuilder("/" + command.names()[0]);
        for (java.lang.reflect.Parameter methodParameter : Arrays.copyOfRange(method.getParameters(), 1, method.getParameterCount())) {
            Parameter parameter = methodParameter.getAnnotation(Parameter.class);
            boolean required = parameter.defaultValue().isEmpty();
            usage.append(required ? " <" : " [").append(parameter.name()).append(required ? ">" : "]");
        }
        return usage.toString();
    }

    /** The argument as the parameter's type, or null when it is not one. */
    private static Object convert(Class<?> type, String argument) {
        try {
            if (type == int.class) {
                return Integer.parseInt(argument);
            }
            if (type == boolean.class) {
                return argument.equalsIgnoreCase("true") ? Boolean.TRUE : argument.equalsIgnoreCase("false") ? Boolean.FALSE : null;
            }
            return type == EntityType.class ? EntityType.valueOf(argument.toUpperCase()) : argument;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
