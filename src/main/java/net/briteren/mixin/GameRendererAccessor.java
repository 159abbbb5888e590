/*
 * Mixin accessor that reads the game renderer's cross-frame resource pool, which the motion blur
 * renderer passes to its post chain.
 */
package net.briteren.mixin;

import com.mojang.blaze3d.resource.CrossFrameResourcePool;

import net.minecraft.client.renderer.GameRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(GameRenderer.class)
public interface GameRendererAccessor {
	@Accessor("resourcePool")
	CrossFrameResourcePool getResourcePool();
}
