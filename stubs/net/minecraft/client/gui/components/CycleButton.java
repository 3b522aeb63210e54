// Stand-in for Minecraft's CycleButton (stubs/): on/off only; each press flips the value and reports it.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class CycleButton<T> extends Button {
    private final Component name;
    private final OnValueChange<T> onValueChange;
    private T value;

    private CycleButton(int x, int y, int width, int height, Component name, T value, OnValueChange<T> onValueChange) {
        super(x, y, width, height, name, button -> ((CycleButton<?>) button).cycle(), DEFAULT_NARRATION);
        this.name = name;
        this.onValueChange = onValueChange;
        setValue(value);
    }

    /**
     * Not generic and holding only the start value, whereas Minecraft's onOffBuilder returns a
     * generic Builder with display options.
     */
    public static Builder onOffBuilder(boolean initialValue) {
        return new Builder(initialValue);
    }

    private void setValue(T value) {
        this.value = value;
        setMessage(Component.literal(name.getString() + (Boolean.TRUE.equals(value) ? ": ON" : ": OFF")));
    }

    @SuppressWarnings("unchecked")
    private void cycle() {
        setValue((T) (Boolean) !Boolean.TRUE.equals(value));
        onValueChange.onValueChange(this, value);
    }

    public interface OnValueChange<T> {
        void onValueChange(CycleButton<T> button, T value);
    }

    public record Builder(boolean initialValue) {
        public CycleButton<Boolean> create(int x, int y, int width, int height, Component name, OnValueChange<Boolean> onValueChange) {
            return new CycleButton<>(x, y, width, height, name, initialValue, onValueChange);
        }
    }
}
