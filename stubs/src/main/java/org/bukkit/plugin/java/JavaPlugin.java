// Stand-in for the server API (org.bukkit): only what these plug-ins and the stand-in server call.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.Yaml;

/**
 * A plug-in's main class. Its config is plugins/NAME/config.yml, with the jar's config.yml as the
 * defaults.
 */
public class JavaPlugin {
    private final PluginClassLoader loader = (PluginClassLoader) getClass().getClassLoader();
    private final File configFile = new File(loader.dataFolder, "config.yml");
    private final Map<String, Command> commands = new HashMap<>();
    private FileConfiguration config;

    public JavaPlugin() {
        loader.plugin = this;
        loader.description.getCommands().forEach((name, entry) -> commands.put(name, new Command(entry)));
    }

    public static JavaPlugin getProvidingPlugin(Class<?> clazz) {
        // Gives null before the main class's constructor has run, where Bukkit throws
        // IllegalStateException.
        return ((PluginClassLoader) clazz.getClassLoader()).plugin;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    /** A plug-in's main class may stand as a command executor; this one handles nothing. */
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }

    public Command getCommand(String name) {
        // Matches only the exact name from plugin.yml; Bukkit lower-cases it and also accepts
        // aliases.
        return commands.get(name);
    }

    public Server getServer() {
        return loader.server;
    }

    public PluginDescriptionFile getDescription() {
        return loader.description;
    }

    public File getDataFolder() {
        return loader.dataFolder;
    }

    public Logger getLogger() {
        return loader.server.getLogger("[" + loader.description.getName() + "] ");
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig() {
        try {
            config = new FileConfiguration(load(configFile.exists() ? configFile.toURI().toURL() : null),
                    load(loader.findResource("config.yml")));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void saveConfig() {
        try {
            loader.dataFolder.mkdirs();
            Files.write(configFile.toPath(), getConfig().saveToString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // Throws on a failed write, where Bukkit only logs it.
            throw new UncheckedIOException(e);
        }
    }

    /** Copies the jar's config.yml, only when there is no config file yet. */
    public void saveDefaultConfig() {
        if (configFile.exists()) {
            return;
        }
        try (InputStream in = loader.findResource("config.yml").openStream()) {
            loader.dataFolder.mkdirs();
            Files.copy(in, configFile.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Map<String, Object> load(URL url) throws IOException {
        Map<String, Object> values = null;
        if (url != null) {
            try (InputStream in = url.openStream()) {
                values = new Yaml().load(in);
            }
        }
        return values == null ? new LinkedHashMap<>() : values;
    }
}
