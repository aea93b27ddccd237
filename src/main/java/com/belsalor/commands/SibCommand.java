package com.belsalor.commands;

import com.belsalor.SimpleIllegalBlocker;
import com.belsalor.utils.ColorUtils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Executor of /sib.
 *
 * <p>"/sib reload" reloads config.yml through the plugin's one ConfigManager, so every manager
 * sees the change. Any other use returns false, and the server sends the usage from plugin.yml.
 */
public class SibCommand implements CommandExecutor {

    private final SimpleIllegalBlocker plugin;

    public SibCommand(SimpleIllegalBlocker plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {
            plugin.getConfigManager().reload();
            sender.sendMessage(ColorUtils.format("&a[SIB] &fConfiguration reloaded."));
            return true;
        }
        return false;
    }

}
