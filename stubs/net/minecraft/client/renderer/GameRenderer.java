// Stand-in for Minecraft's game renderer: renderLevel draws no world.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.resource.CrossFrameResourcePool;

import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;

public class GameRenderer {
    private final CrossFrameResourcePool resourcePool = new CrossFrameResourcePool();
    private final Camera mainCamera = new Camera();
    private final RenderTarget mainRenderTarget = new RenderTarget();

    public Camera mainCamera() {
        return mainCamera;
    }

    public RenderTarget mainRenderTarget() {
        return mainRenderTarget;
    }

    /**
     * The empty body means a tail injection runs right after the call, where Minecraft would first
     * render the whole level.
     */
    public void renderLevel(DeltaTracker deltaTracker) {
    }
}
