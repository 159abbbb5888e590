/*
 * Client entry point that loads the motion blur settings, registers eight key bindings in one
 * custom category, and changes the shared MotionBlurConfig singleton when those keys are pressed.
 * A handler at the end of every client tick drains each key's queued presses. For each press it
 * changes the matching setting and writes the file, and when a player exists it shows a status
 * line in the overlay. A second handler adds a button to the options and video settings screens
 * that opens MotionBlurConfigScreen. The config is loaded before either handler is registered, so
 * both see the stored values.
 */
package net.briteren;

import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.options.OptionsScreen;
import net.minecraft.client.gui.screens.options.VideoSettingsScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.briteren.config.MotionBlurConfig;
import net.briteren.gui.MotionBlurConfigScreen;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RealisticMotionBlurClient implements ClientModInitializer {
    public static final String MOD_ID = "realistic_motion_blur";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Category shared by every binding below; its identifier is namespaced with MOD_ID, so all
     * eight bindings are grouped under it.
     */
    public static final KeyMapping.Category CATEGORY = KeyMapping.Category.register(
            Identifier.fromNamespaceAndPath(MOD_ID, "category")
    );

    /**
     * Set once in onInitializeClient and read on every tick; the tick handler dereferences them
     * without null checks, so they must be assigned before the first tick.
     */
    private static KeyMapping toggleKey;
    private static KeyMapping configKey;

    private static KeyMapping increaseStrengthKey;
    private static KeyMapping decreaseStrengthKey;
    private static KeyMapping toggleLowFpsKey;
    private static KeyMapping toggleTranslationKey;
    private static KeyMapping toggleRotationKey;
    private static KeyMapping resetDefaultsKey;

    @Override
    public void onInitializeClient() {
        LOGGER.info("Initializing Realistic Motion Blur for Minecraft 26.2 (Fabric)...");
        // Loaded first so the tick handler and the settings screen, which both read the singleton
        // through getInstance, see the stored values instead of the built-in defaults.
        MotionBlurConfig.load();

        toggleKey = KeyMappingHelper.registerKeyMapping(
                new KeyMapping("key.realistic_motion_blur.toggle", GLFW.GLFW_KEY_O, CATEGORY)
        );

        configKey = KeyMappingHelper.registerKeyMapping(
                new KeyMapping("key.realistic_motion_blur.config", GLFW.GLFW_KEY_M, CATEGORY)
        );

        increaseStrengthKey = KeyMappingHelper.registerKeyMapping(
                new KeyMapping("key.realistic_motion_blur.increase_strength", GLFW.GLFW_KEY_L, CATEGORY)
        );
        decreaseStrengthKey = KeyMappingHelper.registerKeyMapping(
                new KeyMapping("key.realistic_motion_blur.decrease_strength", GLFW.GLFW_KEY_K, CATEGORY)
        );
        toggleLowFpsKey = KeyMappingHelper.registerKeyMapping(
                new KeyMapping("key.realistic_motion_blur.toggle_low_fps", GLFW.GLFW_KEY_N, CATEGORY)
        );
        // These three bindings start unbound (UNKNOWN key) and only fire once the player assigns a
        // key in the controls menu.
        toggleTranslationKey = KeyMappingHelper.registerKeyMapping(
                new KeyMapping("key.realistic_motion_blur.toggle_translation", InputConstants.UNKNOWN.getValue(), CATEGORY)
        );
        toggleRotationKey = KeyMappingHelper.registerKeyMapping(
                new KeyMapping("key.realistic_motion_blur.toggle_rotation", InputConstants.UNKNOWN.getValue(), CATEGORY)
        );
        resetDefaultsKey = KeyMappingHelper.registerKeyMapping(
                new KeyMapping("key.realistic_motion_blur.reset", InputConstants.UNKNOWN.getValue(), CATEGORY)
        );

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Fetched on every tick rather than captured once, so it always reads whatever
            // instance load last installed.
            MotionBlurConfig config = MotionBlurConfig.getInstance();

            // Each loop drains every press queued since the last tick, so two quick presses toggle
            // twice and each press writes the file.
            while (toggleKey.consumeClick()) {
                config.enabled = !config.enabled;
                config.save();
                // Without a player, for example on the title screen, the setting still changes and
                // is saved; only the message is skipped.
                if (client.player != null) {
                    client.player.sendOverlayMessage(Component.literal("§6[Motion Blur]§r " + (config.enabled ? "§aEnabled" : "§cDisabled")));
                }
            }

            while (configKey.consumeClick()) {
                // The screen open at that moment, possibly null, becomes the parent that the
                // settings screen returns to when closed.
                client.gui.setScreen(new MotionBlurConfigScreen(client.gui.screen()));
            }

            while (increaseStrengthKey.consumeClick()) {
                // Adds 0.1, rounds to one decimal and caps at 2.0; from the default 0.85 the sum
                // 0.95 times 10 is 9.5, which rounds to 10, giving 1.0, shown as 100%.
                config.blurStrength = Math.min(2.0f, Math.round((config.blurStrength + 0.1f) * 10.0f) / 10.0f);
                config.save();
                if (client.player != null) {
                    client.player.sendOverlayMessage(Component.literal("§6[Motion Blur]§r Intensity: §e" + (int)(config.blurStrength * 100) + "%"));
                }
            }
            while (decreaseStrengthKey.consumeClick()) {
                // Mirrors the step above with a floor of 0.0; 0.85 minus 0.1 is 0.75, 7.5 rounds
                // to 8, giving 0.8, shown as 80%.
                config.blurStrength = Math.max(0.0f, Math.round((config.blurStrength - 0.1f) * 10.0f) / 10.0f);
                config.save();
                if (client.player != null) {
                    client.player.sendOverlayMessage(Component.literal("§6[Motion Blur]§r Intensity: §e" + (int)(config.blurStrength * 100) + "%"));
                }
            }
            while (toggleLowFpsKey.consumeClick()) {
                config.lowFpsCompensation = !config.lowFpsCompensation;
                config.save();
                if (client.player != null) {
                    client.player.sendOverlayMessage(Component.literal("§6[Motion Blur]§r Low FPS Mode: " + (config.lowFpsCompensation ? "§aAdaptive" : "§cFixed")));
                }
            }
            while (toggleTranslationKey.consumeClick()) {
                config.translationBlur = !config.translationBlur;
                config.save();
                if (client.player != null) {
                    client.player.sendOverlayMessage(Component.literal("§6[Motion Blur]§r Translation Blur: " + (config.translationBlur ? "§aEnabled" : "§cDisabled")));
                }
            }
            while (toggleRotationKey.consumeClick()) {
                config.rotationalBlur = !config.rotationalBlur;
                config.save();
                if (client.player != null) {
                    client.player.sendOverlayMessage(Component.literal("§6[Motion Blur]§r Rotation Blur: " + (config.rotationalBlur ? "§aEnabled" : "§cDisabled")));
                }
            }
            // resetToDefaults saves on its own, so this loop needs no separate save call.
            while (resetDefaultsKey.consumeClick()) {
                config.resetToDefaults();
                if (client.player != null) {
                    client.player.sendOverlayMessage(Component.literal("§6[Motion Blur]§r §cAll settings reset to defaults!"));
                }
            }
        });

        // Runs after any screen initializes; only the two options screens get the button, 100
        // pixels wide at the top with a 10-pixel right margin, and the screen it was added to
        // becomes the parent of the settings screen.
        ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
            if (screen instanceof OptionsScreen || screen instanceof VideoSettingsScreen) {
                Screens.getWidgets(screen).add(
                        Button.builder(
                                Component.literal("§6Motion Blur..."),
                                button -> client.gui.setScreen(new MotionBlurConfigScreen(screen))
                        ).bounds(screen.width - 110, 6, 100, 20).build()
                );
            }
        });

        LOGGER.info("Realistic Motion Blur successfully loaded! Keys: O (Toggle), M (Settings), L (+Intensity), K (-Intensity), N (Low FPS Mode)");
    }
}
