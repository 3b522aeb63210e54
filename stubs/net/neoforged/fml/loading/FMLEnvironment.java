// Stand-in for NeoForge's environment (stubs/): the side the launcher runs as.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public class FMLEnvironment {
    /**
     * This is fixed to CLIENT and writable, where NeoForge sets it from the side it launched as.
     */
    public static Dist dist = Dist.CLIENT;
}
