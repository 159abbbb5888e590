/*
 * Checks the mod's settings screen: how the Options and Video Settings screens reach it, what it
 * draws, and what its widgets save. Screens are inspected through the printed output, where
 * "screen: " marks a screen being set and "text: " a label drawn by a show action. widgets builds
 * the twelve labels the settings screen is expected to draw, in order, from the value texts given.
 */
package net.briteren;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ScreensTest {
    private static final String SETTINGS = "screen: Realistic Motion Blur - Settings";

    @TempDir
    Path dir;

    private static List<String> shown(String out) {
        // Screen changes and drawn labels share one list, so their relative order is checked as
        // well.
        return out.lines().filter(line -> line.startsWith("screen: ") || line.startsWith("text: ")).toList();
    }

    /**
     * yes fills all three on/off rows with one value, so callers pass a single colour-coded Yes or
     * No.
     */
    private static List<String> widgets(String strength, String radius, String samples, String dither, String yes) {
        return List.of("text: Realistic Motion Blur - Settings", "text: Motion Blur: §aEnabled", "text: Low FPS Mode: §aAdaptive",
                "text: Strength: " + strength, "text: Max Radius: " + radius, "text: Samples: " + samples,
                "text: Anti-Banding: " + dither, "text: Rotation Blur: " + yes, "text: Translation Blur: " + yes,
                "text: Pause in Menus: " + yes, "text: §cReset to Defaults", "text: Done");
    }

    @Test
    void optionsAndVideoSettingsOpenTheSettingsAndDoneReturns() throws Exception {
        String out = StandIn.run(dir, "open options", "show", "click Motion Blur...", "show", "click Done", "show",
                "open video", "click Motion Blur...", "click Done", "leave", "join", "press M", "click Done", "click Nothing");
        // Done returns to whichever screen opened the settings. When M opened them in game, Done
        // leaves no screen, and the later click finds nothing.
        List<String> expected = new ArrayList<>(List.of("screen: Options", "text: §6Motion Blur...", SETTINGS));
        expected.addAll(widgets("85%", "4.5%", "10", "100%", "§aYes"));
        expected.addAll(List.of("screen: Options", "text: §6Motion Blur...", "screen: Video Settings", SETTINGS,
                "screen: Video Settings", "screen: none", SETTINGS, "screen: none"));
        assertEquals(expected, shown(out));
        assertEquals(List.of("no widget matches: Nothing"), StandIn.lines(out, "no widget"));
    }

    @Test
    void widgetsChangeAndSaveTheSettingsAndResetRebuildsThem() throws Exception {
        // Each click turns one default-true toggle off. The slider positions 0.75, 0.5, 1 and 0
        // are saved as 1.5, 0.055, 24 and 0.0.
        StandIn.run(dir, "open options", "click Motion Blur...", "click Motion Blur", "click Low FPS Mode", "click Rotation Blur",
                "click Translation Blur", "click Pause in Menus", "slide Strength 0.75", "slide Max Radius 0.5", "slide Samples 1",
                "slide Anti-Banding 0");
        // The expected file is derived from DEFAULTS by swapping each default for the value set
        // above, with every true becoming false.
        assertEquals(StandIn.DEFAULTS.replace("true", "false").replace("0.85", "1.5").replace("10", "24")
                .replace("0.045", "0.055").replace("1.0", "0.0"), Files.readString(StandIn.configFile(dir)));

        // A new process loads the file saved by the first run, so these labels show what was
        // persisted.
        String out = StandIn.run(dir, "open video", "click Motion Blur...", "show", "click Reset to Defaults", "show");
        List<String> widgets = shown(out);
        // Two screen lines and the title come first in the output, so the labels sit two places
        // later than in widgets: indices 5 to 8 are Strength through Anti-Banding.
        assertEquals(widgets("150%", "5.5%", "24", "0%", "§cNo").subList(3, 7), widgets.subList(5, 9));
        assertEquals("text: Motion Blur: §cDisabled", widgets.get(3));
        // No screen line appears between the two shows, so the second block of twelve starts right
        // at index 14: reset rebuilds the widgets on the open screen.
        assertEquals(widgets("85%", "4.5%", "10", "100%", "§aYes"), widgets.subList(14, 26));
        assertEquals(StandIn.DEFAULTS, Files.readString(StandIn.configFile(dir)));
    }
}
