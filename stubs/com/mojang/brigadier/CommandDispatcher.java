// Stand-in for Brigadier's CommandDispatcher (stubs/): literal commands only; input that names none, or says more, is refused.
package com.mojang.brigadier;

import java.util.HashMap;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    private final Map<String, Command<S>> literals = new HashMap<>();

    /**
     * Returns nothing, whereas Brigadier's register returns the registered command node.
     */
    public void register(LiteralArgumentBuilder<S> command) {
        literals.put(command.getLiteral(), command.getCommand());
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        String[] words = input.trim().split("\\s+");
        Command<S> command = literals.get(words[0]);
        if (command == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        // Any extra word is refused here, while Brigadier parses it against the command's
        // arguments.
        if (words.length > 1) throw new CommandSyntaxException("Incorrect argument for command: " + input);
        return command.run(new CommandContext<>(source, input));
    }
}
