/*
 * Holds the motion blur settings as one shared mutable instance, stored as pretty-printed JSON in
 * the loader's config directory. load replaces the instance from disk and clamps its numeric
 * fields through validate. save writes the current field values and only logs failures, and
 * resetToDefaults restores the initial values and saves. Callers edit the public fields directly
 * and call save themselves.
 */
package net.briteren.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MotionBlurConfig {
    private static final Logger LOGGER = LoggerFactory.getLogger("RealisticMotionBlur/Config");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("realistic_motion_blur.json");

    /**
     * Starts as defaults so getInstance returns usable values even before load; load may swap in a
     * new object, and any reference taken earlier keeps pointing at the old one.
     */
    private static MotionBlurConfig INSTANCE = new MotionBlurConfig();

    /**
     * These initial values must match resetToDefaults; Gson builds a fresh instance through the
     * default constructor, so keys missing from the file keep these values.
     */
    public boolean enabled = true;
    public float blurStrength = 0.85f;
    public int sampleCount = 10;
    public float maxBlurRadius = 0.045f;
    public boolean lowFpsCompensation = true;
    public float ditherStrength = 1.0f;
    public boolean rotationalBlur = true;
    public boolean translationBlur = true;
    public boolean pauseInMenus = true;

    public static MotionBlurConfig getInstance() {
        return INSTANCE;
    }

    public void resetToDefaults() {
        this.enabled = true;
        this.blurStrength = 0.85f;
        this.sampleCount = 10;
        this.maxBlurRadius = 0.045f;
        this.lowFpsCompensation = true;
        this.ditherStrength = 1.0f;
        this.rotationalBlur = true;
        this.translationBlur = true;
        this.pauseInMenus = true;
        this.save();
    }

    public static void load() {
        // On a first run the defaults are written out so the file exists afterwards.
        if (!Files.exists(CONFIG_PATH)) {
            INSTANCE = new MotionBlurConfig();
            INSTANCE.save();
            return;
        }

        try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
            MotionBlurConfig config = GSON.fromJson(reader, MotionBlurConfig.class);
            // An empty file parses to null, which leaves the current instance in place.
            if (config != null) {
                INSTANCE = config;
                INSTANCE.validate();
            }
        } catch (Exception e) {
            // Bad JSON or a read error falls back to defaults without rewriting the file.
            LOGGER.error("Error loading motion blur configuration, using defaults.", e);
            INSTANCE = new MotionBlurConfig();
        }
    }

    public void save() {
        try {
            // Creates the config folder if needed, so a save works even before that folder exists.
            Files.createDirectories(CONFIG_PATH.getParent());
            try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
                GSON.toJson(this, writer);
            }
        } catch (Exception e) {
            LOGGER.error("Failed to save motion blur configuration.", e);
        }
    }

    public void validate() {
        // Only the four numeric settings are clamped; the booleans need no range check.
        this.blurStrength = Math.clamp(this.blurStrength, 0.0f, 2.5f);
        this.sampleCount = Math.clamp(this.sampleCount, 4, 32);
        this.maxBlurRadius = Math.clamp(this.maxBlurRadius, 0.005f, 0.15f);
        this.ditherStrength = Math.clamp(this.ditherStrength, 0.0f, 2.0f);
    }
}
