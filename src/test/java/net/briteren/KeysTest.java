/*
 * Drives the mod's key mappings in a fresh client through StandIn and checks the overlay messages
 * and the saved file. A join action gives the client a player. A press action counts the listed
 * keys on their mappings and then runs one tick. A bind action assigns a key to a mapping that
 * starts with none. The overlay lines are picked out of the process output by their "overlay: "
 * prefix.
 */
package net.briteren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.briteren.config.MotionBlurConfig;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class KeysTest {
    /**
     * The § colour codes appear verbatim in the printed text, so every expected message must carry
     * them too.
     */
    private static final String TAG = "overlay: §6[Motion Blur]§r ";

    @TempDir
    Path dir;

    @Test
    void keysChangeAndSaveTheSettingsInAWorld() throws Exception {
        // O toggles off, then "O O" toggles twice within one tick, giving two messages, then O
        // turns it on again. That makes six overlay lines, and the saved state is enabled. M opens
        // the settings screen and shows no overlay.
        String out = StandIn.run(dir, "join", "press O", "press O O", "press N", "press N", "press O", "press M");
        assertEquals(List.of(TAG + "§cDisabled", TAG + "§aEnabled", TAG + "§cDisabled", TAG + "Low FPS Mode: §cFixed",
                TAG + "Low FPS Mode: §aAdaptive", TAG + "§aEnabled"), StandIn.lines(out, "overlay: "));
        assertTrue(StandIn.config(dir).enabled);
        assertTrue(out.endsWith("screen: Realistic Motion Blur - Settings\n"), out);
    }

    // Every step lands on a tenth: 0.85 + 0.1 rounds to 1.0, then 1.1 ... 2.0, where it stays; K goes down to 0.
    @Test
    void strengthStepsByTenthsBetweenZeroAndTwo() throws Exception {
        // The expected list holds 12 + 21 = 33 entries, one per press, because a press at either
        // bound still shows the unchanged percentage.
        String out = StandIn.run(dir, "join", "press" + " L".repeat(12), "press" + " K".repeat(21));
        List<String> expected = new ArrayList<>();
        for (int percent : new int[] {100, 110, 120, 130, 140, 150, 160, 170, 180, 190, 200, 200,
                190, 180, 170, 160, 150, 140, 130, 120, 110, 100, 90, 80, 70, 60, 50, 40, 30, 20, 10, 0, 0}) {
            expected.add(TAG + "Intensity: §e" + percent + "%");
        }
        assertEquals(expected, StandIn.lines(out, "overlay: "));
        assertEquals(0.0f, StandIn.config(dir).blurStrength);
    }

    @Test
    void withoutAPlayerTheSettingChangesSilently() throws Exception {
        // The O press before join and the N press after leave both happen with no player, so
        // nothing is shown, yet both settings still reach the file as false.
        String out = StandIn.run(dir, "press O", "join", "leave", "press N");
        assertEquals(List.of(), StandIn.lines(out, "overlay: "));
        MotionBlurConfig config = StandIn.config(dir);
        assertFalse(config.enabled);
        assertFalse(config.lowFpsCompensation);
    }

    @Test
    void unboundKeysWorkOnceBoundAndResetSavesTheDefaults() throws Exception {
        // The first T press comes while the mapping has no key, so it changes nothing. Only the T
        // press after binding produces a message.
        String out = StandIn.run(dir, "join", "press T", "bind key.realistic_motion_blur.toggle_translation T", "press T",
                "bind key.realistic_motion_blur.toggle_rotation R", "press R", "press L",
                "bind key.realistic_motion_blur.reset X", "press X");
        // Both names in this line are looked up in the mod's language file, so it fails if either
        // key is missing there.
        assertTrue(out.contains("controls: Realistic Motion Blur / Toggle Translation Blur = T"), out);
        assertEquals(List.of(TAG + "Translation Blur: §cDisabled", TAG + "Rotation Blur: §cDisabled",
                TAG + "Intensity: §e100%", TAG + "§cAll settings reset to defaults!"), StandIn.lines(out, "overlay: "));
        // Reset restores the toggles turned off above and the 1.0 strength set by L, so the file
        // matches DEFAULTS exactly.
        assertEquals(StandIn.DEFAULTS, Files.readString(StandIn.configFile(dir)));
    }
}
