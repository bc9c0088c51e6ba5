// Stand-in for the server API (org.bukkit): the server's console, which has every permission.
package org.bukkit.command;

public class ConsoleCommandSender extends CommandSender {
    public ConsoleCommandSender() {
        super("");
        op = true;
    }
}
