// Stand-in for Minecraft's level render targets.
package net.minecraft.client.renderer;

import java.util.Set;

import net.minecraft.resources.Identifier;

public class LevelTargetBundle {
    public static final Set<Identifier> MAIN_TARGETS = Set.of(Identifier.fromNamespaceAndPath("minecraft", "main"));
}
