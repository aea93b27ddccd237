package org.bukkit.configuration.file;

// Stand-in for the server API: a plug-in's whole config.yml.

import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;

public class FileConfiguration extends ConfigurationSection {

    public FileConfiguration(Map<?, ?> values) {
        super(values);
    }

}
