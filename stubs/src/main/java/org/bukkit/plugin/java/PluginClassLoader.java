// Stand-in for the server's plug-in loader: not the real one, only what the stand-in server needs.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;

import org.bukkit.Server;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Loads one plug-in from its jar or classes folder, reading its plugin.yml, and makes its main
 * class. Its own classes come first, so each plug-in keeps its own us.teltalix classes.
 */
public class PluginClassLoader extends URLClassLoader {
    final Server server;
    final PluginDescriptionFile description;
    final File dataFolder;
    JavaPlugin plugin;

    public PluginClassLoader(File file, Server server) throws ReflectiveOperationException, IOException {
        super(new URL[] {file.toURI().toURL()}, PluginClassLoader.class.getClassLoader());
        this.server = server;
        try (InputStream in = findResource("plugin.yml").openStream()) {
            description = new PluginDescriptionFile(in);
        }
        dataFolder = new File(server.getPluginsFolder(), description.getName());
        // The plug-in's constructor finds this loader, so its fields may read the config.
        loadClass(description.getMain()).getDeclaredConstructor().newInstance();
    }

    public JavaPlugin getPlugin() {
        return plugin;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded != null) {
                return loaded;
            }
            // Searched before the parent, unlike Bukkit's loader, which asks the parent first,
            // then other plug-ins' classes.
            try {
                return findClass(name);
            } catch (ClassNotFoundException e) {
                return super.loadClass(name, resolve);
            }
        }
    }
}
