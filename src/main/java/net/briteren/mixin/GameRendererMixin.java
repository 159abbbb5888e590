package net.briteren.mixin;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.renderer.GameRenderer;
import net.briteren.renderer.MotionBlurRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Runs the motion blur once the world has been rendered, before the GUI is drawn over it.
 */
@Mixin(GameRenderer.class)
public class GameRendererMixin {
    @Inject(method = "renderLevel", at = @At("TAIL"))
    private void realistic_motion_blur$afterRenderLevel(DeltaTracker deltaTracker, CallbackInfo ci) {
        MotionBlurRenderer.onRenderWorld((GameRenderer) (Object) this, deltaTracker);
    }
}
