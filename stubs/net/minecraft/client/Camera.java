// Stand-in for Minecraft's camera: its rotation is built from yaw and pitch as the game builds it.
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;

public class Camera {
    private Vec3 position = Vec3.ZERO;
    private float yRot;
    private float xRot;
    private boolean initialized;
    private final Quaternionf rotation = new Quaternionf();

    public void setup(Vec3 position, float yRot, float xRot) {
        this.position = position;
        this.yRot = yRot;
        this.xRot = xRot;
        this.rotation.rotationYXZ((float) Math.PI - (float) Math.toRadians(yRot), (float) -Math.toRadians(xRot), 0.0f);
        this.initialized = true;
    }

    public Vec3 position() {
        return position;
    }

    public float yRot() {
        return yRot;
    }

    public float xRot() {
        return xRot;
    }

    public Quaternionf rotation() {
        return rotation;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * In this stub, the field of view is fixed at 70, whereas the game's follows the player's
     * setting and effects such as sprinting.
     */
    public float getFov() {
        return 70.0f;
    }
}
