// Stand-in for Minecraft's OptionInstance (stubs/): a caption and a value; a boolean option's button flips it, others show their value.
package net.minecraft.client;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.network.chat.Component;

public final class OptionInstance<T> {
    private final String caption;
    private T value;

    public OptionInstance(String caption, T value) {
        this.caption = caption;
        this.value = value;
    }

    public T get() {
        return value;
    }

    @SuppressWarnings("unchecked")
    public AbstractWidget createButton(Options options, int x, int y, int width) {
        if (value instanceof Boolean on) {
            return CycleButton.onOffBuilder(on).create(x, y, width, 20, Component.literal(caption), (button, enabled) -> value = (T) enabled);
        }
        // Other values get a button that does nothing, where Minecraft gives a slider or cycle
        // button.
        return Button.builder(Component.literal(caption + ": " + value), button -> {}).bounds(x, y, width, 20).build();
    }
}
