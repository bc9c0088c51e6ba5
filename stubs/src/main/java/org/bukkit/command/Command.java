// Stand-in for the server API (org.bukkit): only what these plug-ins and the stand-in server call.
package org.bukkit.command;

import java.util.Map;

/**
 * A command that a plug-in's plugin.yml declares, with its usage and permission.
 */
public class Command {
    private final String usage;
    private final String permission;
    private CommandExecutor executor;

    /**
     * Aliases in plugin.yml are ignored, unlike Bukkit.
     */
    public Command(Map<String, Object> entry) {
        usage = (String) entry.get("usage");
        permission = (String) entry.get("permission");
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /**
     * A sender without the permission is refused; an executor that returns false gets the usage sent.
     */
    public boolean execute(CommandSender sender, String label, String[] args) {
        if (permission != null && !sender.hasPermission(permission)) {
            sender.sendMessage("You do not have permission to use /" + label + ".");
        } else if (!executor.onCommand(sender, this, label, args)) {
            sender.sendMessage(usage.replace("<command>", label));
        } else {
            return true;
        }
        return false;
    }
}
