package org.bukkit.command;

// Stand-in for the server API: a command, handed to its executor.

public class Command {
}
