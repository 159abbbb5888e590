/*
 * Checks the values the mod writes into its MotionBlurUniforms block, one printed line per
 * rendered frame. A camera action sets the x, y and z position and then yaw and pitch in degrees.
 * A frame action renders with the given tick delta. blur assembles an expected line from a
 * rotation vector, a movement vector and a low-FPS factor, with the other fields fixed.
 */
package net.briteren;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RenderTest {
    private static final String STILL = "0.0000 0.0000 0.0000";

    @TempDir
    Path dir;

    private static String blur(String rotation, String movement, String lowFps) {
        return "uniforms MotionBlurUniforms: " + rotation + " 0.7002 / " + movement + " 0.8500 / 0.0450 10.0000 1.0000 " + lowFps;
    }

    @Test
    void cameraChangesBetweenFramesDriveTheBlur() throws Exception {
        String out = StandIn.run(dir, "frame 0.333", "join", "camera 0 64 0 0 0", "frame 0.333", "camera 0 64 0 2 0", "frame 0.333",
                "camera 0 64 0 359 0", "frame 0.333", "camera 0 64 0 1 0", "frame 0.333", "camera 0 64 0 91 0", "frame 0.333",
                "camera 0 64 0 89 10", "frame 0.833", "camera 0 64 0 91 10", "frame 0.333", "camera 0 64 0 0 0", "frame 0.333",
                "camera 0 64 1 0 0", "frame 0.333", "camera 0 64 11 0 0", "frame 0.333", "press N", "frame 0.833",
                "bind key.realistic_motion_blur.toggle_translation T", "press T", "camera 0 64 12 0 0", "frame 0.333",
                "press O", "frame 0.333", "press O", "open options", "frame 0.333", "click Motion Blur...", "click Pause", "frame 0.333");
        // Rotation is the change since the previous frame in radians: a turn from 0 to 2 degrees
        // gives 0.0349, and 2 to 359 takes the short way, -3 degrees or -0.0524. The 90-degree
        // turns and the 10-block move give no blur. A one-block step in z shows as -0.04. The
        // 0.833 frame gives a factor of 0.5002 only while Low FPS Mode is adaptive. After N it
        // stays 1.0.
        assertEquals(List.of(blur(STILL, STILL, "1.0000"), blur("0.0349 0.0000 0.0000", STILL, "1.0000"),
                blur("-0.0524 0.0000 0.0000", STILL, "1.0000"), blur("0.0349 0.0000 0.0000", STILL, "1.0000"),
                blur(STILL, STILL, "1.0000"), blur("-0.0349 0.1745 0.0000", STILL, "0.5002"),
                blur("0.0349 0.0000 0.0000", STILL, "1.0000"), blur(STILL, STILL, "1.0000"),
                blur(STILL, "0.0000 0.0000 -0.0400", "1.0000"), blur(STILL, STILL, "1.0000"), blur(STILL, STILL, "1.0000"),
                blur(STILL, STILL, "1.0000"), blur(STILL, STILL, "1.0000")), StandIn.lines(out, "uniforms MotionBlurUniforms"));
    }
}
