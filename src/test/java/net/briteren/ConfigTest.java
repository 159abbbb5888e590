/*
 * Checks how MotionBlurConfig is loaded, clamped and saved. Most tests start the client as a
 * separate process in a new temporary folder through StandIn. They seed or read
 * config/realistic_motion_blur.json and compare its text with StandIn.DEFAULTS, while one test
 * calls validate directly. A key press is used only to make the running mod save, because the
 * settings of that process can be seen only in the file it writes.
 */
package net.briteren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.briteren.config.MotionBlurConfig;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigTest {
    @TempDir
    Path dir;

    @Test
    void firstStartLoadsTheModAndWritesTheDefaults() throws Exception {
        // There is no config folder yet, so the file compared below must have been created by the
        // mod on its first start.
        String out = StandIn.run(dir);
        assertTrue(out.contains("Realistic Motion Blur successfully loaded!"), out);
        assertEquals(StandIn.DEFAULTS, Files.readString(StandIn.configFile(dir)));
    }

    @Test
    void validateClampsEveryNumber() {
        MotionBlurConfig config = new MotionBlurConfig();
        // The values fall outside their ranges on both sides (9.0 and 1.0 above, 1 and -1 below),
        // so the asserts show the bounds 2.5, 0.15, 4 and 0.
        config.blurStrength = 9.0f;
        config.sampleCount = 1;
        config.maxBlurRadius = 1.0f;
        config.ditherStrength = -1.0f;
        config.validate();
        assertEquals(2.5f, config.blurStrength);
        assertEquals(4, config.sampleCount);
        assertEquals(0.15f, config.maxBlurRadius);
        assertEquals(0.0f, config.ditherStrength);
    }

    // Pressing N saves the loaded settings with only Low FPS Mode flipped.
    @Test
    void fileValuesAreClampedAndMissingFieldsKeepTheirDefaults() throws Exception {
        // Only two fields are present. The sampleCount of 10 read back shows that absent fields
        // keep the constructor's defaults, and 9.0 comes back as 2.5.
        StandIn.writeConfig(dir, "{\"blurStrength\": 9.0, \"enabled\": false}");
        StandIn.run(dir, "press N");
        MotionBlurConfig config = StandIn.config(dir);
        assertEquals(2.5f, config.blurStrength);
        assertFalse(config.enabled);
        assertEquals(10, config.sampleCount);
        // Low FPS Mode is true in the defaults, so false here is the N press, not the file.
        assertFalse(config.lowFpsCompensation);
    }

    @Test
    void emptyFileChangesNothing() throws Exception {
        StandIn.writeConfig(dir, "");
        StandIn.run(dir, "press N");
        // Gson reads an empty string as null, so every default survives and the saved file differs
        // from DEFAULTS only in the flipped Low FPS Mode.
        assertEquals(StandIn.DEFAULTS.replace("\"lowFpsCompensation\": true", "\"lowFpsCompensation\": false"),
                Files.readString(StandIn.configFile(dir)));
    }

    @Test
    void unreadableFileGivesDefaultsAndStaysUntilTheNextSave() throws Exception {
        StandIn.writeConfig(dir, "{not json");
        String out = StandIn.run(dir);
        assertTrue(out.contains("Error loading motion blur configuration, using defaults."), out);
        // The failed load leaves the broken text on disk instead of overwriting it.
        assertEquals("{not json", Files.readString(StandIn.configFile(dir)));
        // Two O presses turn the mod off and back on, so the save they force writes the plain
        // defaults.
        StandIn.run(dir, "press O", "press O");
        assertEquals(StandIn.DEFAULTS, Files.readString(StandIn.configFile(dir)));
    }
}
