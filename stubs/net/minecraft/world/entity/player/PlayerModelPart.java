// Stand-in for Minecraft's skin parts (stubs/).
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;

public enum PlayerModelPart {
    CAPE("Cape"), JACKET("Jacket"), LEFT_SLEEVE("Left Sleeve"), RIGHT_SLEEVE("Right Sleeve"),
    LEFT_PANTS_LEG("Left Pants Leg"), RIGHT_PANTS_LEG("Right Pants Leg"), HAT("Hat");

    private final String name;

    PlayerModelPart(String name) {
        this.name = name;
    }

    /**
     * This is a plain English literal here, where Minecraft's is translatable.
     */
    public Component getName() {
        return Component.literal(name);
    }
}
