// Stand-in for the server API (org.bukkit): only what these plug-ins and their tests call.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

/**
 * Prints what it receives and keeps it, in order, for tests to read. An op has every permission.
 */
public abstract class CommandSender {
    public final List<String> messages = new ArrayList<>();
    public boolean op;
    private final String prefix;

    protected CommandSender(String prefix) {
        this.prefix = prefix;
    }

    public void sendMessage(String message) {
        messages.add(message);
        System.out.println(prefix + message);
    }

    public boolean hasPermission(String permission) {
        // Permission defaults are ignored; only ops pass.
        return op;
    }
}
