/*
 * Turns the camera's frame-to-frame motion into uniforms for a motion blur post effect and runs
 * that effect each frame. Static fields keep the previous frame's camera angles and position.
 * onRenderWorld compares them with the current camera, stores the current values, packs the deltas
 * and config values into a 48-byte uniform block in the first pass, then processes the chain on
 * the main target. Every early bail-out and reset() clear hasPreviousFrame, so the next rendered
 * frame only records camera state instead of blurring across the gap.
 */
package net.briteren.renderer;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.buffers.Std140Builder;
import com.mojang.blaze3d.resource.CrossFrameResourcePool;
import com.mojang.blaze3d.systems.RenderSystem;

import java.nio.ByteBuffer;
import java.util.List;

import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.LevelTargetBundle;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.client.renderer.PostPass;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;
import net.briteren.config.MotionBlurConfig;
import net.briteren.mixin.GameRendererAccessor;
import net.briteren.mixin.PostChainAccessor;
import net.briteren.mixin.PostPassAccessor;

import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.lwjgl.system.MemoryStack;

public class MotionBlurRenderer {
    public static final Identifier POST_EFFECT_ID = Identifier.fromNamespaceAndPath("realistic_motion_blur", "motion_blur");

    private static float prevYaw = 0.0f;
    private static float prevPitch = 0.0f;
    private static float prevRoll = 0.0f;
    private static Vec3 prevPos = Vec3.ZERO;
    /**
     * When false, the stored previous values are stale, and the next frame uses zero deltas.
     */
    private static boolean hasPreviousFrame = false;

    public static void reset() {
        hasPreviousFrame = false;
    }

    public static void onRenderWorld(GameRenderer gameRenderer, DeltaTracker deltaTracker) {
        Minecraft client = Minecraft.getInstance();
        MotionBlurConfig config = MotionBlurConfig.getInstance();
        if (!config.enabled) {
            hasPreviousFrame = false;
            return;
        }

        if (client.player == null || client.level == null) {
            hasPreviousFrame = false;
            return;
        }

        if (config.pauseInMenus && (client.isPaused() || client.gui.screen() != null)) {
            hasPreviousFrame = false;
            return;
        }

        Camera camera = gameRenderer.mainCamera();
        if (!camera.isInitialized()) {
            hasPreviousFrame = false;
            return;
        }

        float currentYaw = camera.yRot();
        float currentPitch = camera.xRot();
        Vector3f euler = new Vector3f();
        camera.rotation().getEulerAnglesYXZ(euler);
        // Roll comes from the Z Euler angle in radians and is converted to degrees to match yaw
        // and pitch.
        float currentRoll = (float) Math.toDegrees(euler.z);
        Vec3 currentPos = camera.position();

        float deltaYaw = 0.0f;
        float deltaPitch = 0.0f;
        float deltaRoll = 0.0f;
        float moveX = 0.0f;
        float moveY = 0.0f;
        float moveZ = 0.0f;

        if (hasPreviousFrame) {
            // Wrapping keeps the shortest turn: going from 350° to 10° gives -340°, which wraps to
            // 20°.
            deltaYaw = Mth.wrapDegrees(currentYaw - prevYaw);
            deltaPitch = currentPitch - prevPitch;
            deltaRoll = Mth.wrapDegrees(currentRoll - prevRoll);
            // Large jumps (teleports, snapping the view) produce no blur
            if (Math.abs(deltaYaw) > 80.0f || Math.abs(deltaPitch) > 50.0f || currentPos.distanceToSqr(prevPos) > 16.0) {
                deltaYaw = 0.0f;
                deltaPitch = 0.0f;
                deltaRoll = 0.0f;
            } else if (config.translationBlur) {
                Vector3f localDelta = new Vector3f(
                    (float)(currentPos.x - prevPos.x),
                    (float)(currentPos.y - prevPos.y),
                    (float)(currentPos.z - prevPos.z)
                );
                // Bring the world-space movement into camera space
                Quaternionf invRot = camera.rotation().conjugate(new Quaternionf());
                invRot.transform(localDelta);
                // With these scales, a one-block step along camera X gives moveX = 0.045.
                moveX = localDelta.x * 0.045f;
                moveY = localDelta.y * 0.045f;
                moveZ = localDelta.z * 0.04f;
            }
        } else {
            // First frame: the deltas stay zero, and the flag lets the next frame compare against
            // the values stored below.
            hasPreviousFrame = true;
        }

        // The rotation toggle is applied only after the jump check, so translation blur is
        // unaffected by it.
        if (!config.rotationalBlur) {
            deltaYaw = 0.0f;
            deltaPitch = 0.0f;
            deltaRoll = 0.0f;
        }

        // The previous values are updated before the post chain lookup, so they stay current even
        // when the method returns early below.
        prevYaw = currentYaw;
        prevPitch = currentPitch;
        prevRoll = currentRoll;
        prevPos = currentPos;

        float realtimeDeltaTicks = deltaTracker.getRealtimeDeltaTicks();
        // Ticks times 0.05 gives seconds at 20 ticks per second. The 0.001 floor keeps the
        // division below finite.
        float deltaSeconds = Math.max(0.001f, realtimeDeltaTicks * 0.05f);
        float lowFpsFactor = 1.0f;
        if (config.lowFpsCompensation) {
            float referenceExposure = 1.0f / 48.0f;
            // At 24 fps, 0.0208 / 0.0417 ≈ 0.5 halves the blur. At 60 fps the ratio is 1.25,
            // clamped to 1.
            lowFpsFactor = Math.min(1.0f, referenceExposure / deltaSeconds);
        }

        float fov = camera.getFov();
        // For a 70° FOV this gives tan(35°) ≈ 0.70.
        float fovFactor = (float) Math.tan(Math.toRadians(fov * 0.5f));
        float radYaw = (float)Math.toRadians(deltaYaw);
        float radPitch = (float)Math.toRadians(deltaPitch);
        float radRoll = (float)Math.toRadians(deltaRoll);

        PostChain postChain = client.getShaderManager().getPostChain(POST_EFFECT_ID, LevelTargetBundle.MAIN_TARGETS);
        if (postChain == null) {
            return;
        }

        List<PostPass> passes = ((PostChainAccessor)postChain).getPasses();
        if (passes.isEmpty()) {
            return;
        }

        // Only the first pass receives the motion uniforms.
        PostPass motionPass = passes.get(0);
        GpuBuffer uniformBuffer = ((PostPassAccessor)motionPass).getCustomUniforms().get("MotionBlurUniforms");
        // Replace the buffer if it is missing or cannot be written to
        if (uniformBuffer == null || (uniformBuffer.usage() & GpuBuffer.USAGE_COPY_DST) == 0) {
            if (uniformBuffer != null) {
                uniformBuffer.close();
            }
            uniformBuffer = RenderSystem.getDevice().createBuffer(() -> "MotionBlurUniforms", GpuBuffer.USAGE_COPY_DST | GpuBuffer.USAGE_UNIFORM, 48L);
            ((PostPassAccessor)motionPass).getCustomUniforms().put("MotionBlurUniforms", uniformBuffer);
        }
        try (MemoryStack stack = MemoryStack.stackPush()) {
            // Three std140 vec4s of four 4-byte floats each fill exactly 48 bytes, matching the
            // buffer size.
            ByteBuffer buffer = stack.malloc(48);
            Std140Builder builder = Std140Builder.intoBuffer(buffer);
            // The write order must match the uniform block layout the shader reads.
            builder.putVec4(radYaw, radPitch, radRoll, fovFactor);
            builder.putVec4(moveX, moveY, moveZ, config.blurStrength);
            builder.putVec4(config.maxBlurRadius, config.sampleCount, config.ditherStrength, lowFpsFactor);
            // The write stays inside the try block because the stack memory is released when the
            // block exits.
            RenderSystem.getDevice().createCommandEncoder().writeToBuffer(uniformBuffer.slice(), builder.get());
        }

        CrossFrameResourcePool pool = ((GameRendererAccessor)gameRenderer).getResourcePool();
        postChain.process(gameRenderer.mainRenderTarget(), pool);
    }
}
