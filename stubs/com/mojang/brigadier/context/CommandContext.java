// Stand-in for Brigadier's CommandContext (stubs/): who ran which input.
package com.mojang.brigadier.context;

public record CommandContext<S>(S getSource, String getInput) {}
