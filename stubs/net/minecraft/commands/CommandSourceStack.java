// Stand-in for Minecraft's command source (stubs/): the client player issuing a command.
package net.minecraft.commands;

/**
 * This is empty here, while Minecraft's carries the source's level, position, entity and
 * permission level.
 */
public class CommandSourceStack {}
