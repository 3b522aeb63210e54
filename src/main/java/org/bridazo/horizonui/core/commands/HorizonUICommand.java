/*
 * Registers a client command that opens the config screen with the current screen as its parent,
 * so closing it returns there.
 */
package org.bridazo.horizonui.core.commands;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;

import org.bridazo.horizonui.core.config.screen.ConfigScreen;
import org.bridazo.horizonui.utils.ModUtils;

public class HorizonUICommand {
    /** /horizonui opens the config screen over the current screen, on the client's next tick. */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("horizonui").executes(context -> {
            Minecraft minecraft = ModUtils.getMinecraft();
            // The parent is read inside the queued task, so it is whatever screen is open when
            // that task runs, not when the command was typed.
            minecraft.tell(() -> minecraft.setScreen(new ConfigScreen(minecraft.screen)));
            return Command.SINGLE_SUCCESS;
        }));
    }
}
