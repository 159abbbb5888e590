/*
 * Helpers shared by the tests. run launches a new JVM on the test classpath with standin.Launch as
 * main class and the given folder as working directory. It sends each action as one line on
 * standard input and returns the combined output once the process exits. The other helpers locate,
 * write and parse the mod's config file under that folder.
 */
package net.briteren;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.briteren.config.MotionBlurConfig;

/**
 * Starts the stand-in loader in a folder as a player does, types the actions and returns what the client printed.
 */
final class StandIn {
    /**
     * Tests compare saved files with this text, so they pass only if the mod saves with the same
     * pretty-printed Gson layout and the same field defaults.
     */
    static final String DEFAULTS = new GsonBuilder().setPrettyPrinting().create().toJson(new MotionBlurConfig());

    static String run(Path dir, String... actions) throws Exception {
        // Standard error is merged into the output, so a crash trace ends up in the returned text
        // and in the failure message below.
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "--enable-native-access=ALL-UNNAMED", "--sun-misc-unsafe-memory-access=allow",
                "-cp", System.getProperty("java.class.path"), "standin.Launch")
                .directory(dir.toFile()).redirectErrorStream(true).start();
        // Closing the writer ends standard input, which lets the client's line-reading loop reach
        // its end and the process exit.
        try (Writer in = process.outputWriter()) {
            in.write(String.join("\n", actions));
        }
        // All output is drained before waitFor, so a child that fills its pipe cannot stall the
        // wait.
        String out = new String(process.getInputStream().readAllBytes());
        assertEquals(0, process.waitFor(), out);
        return out;
    }

    static List<String> lines(String out, String prefix) {
        return out.lines().filter(line -> line.startsWith(prefix)).toList();
    }

    static Path configFile(Path dir) {
        return dir.resolve("config/realistic_motion_blur.json");
    }

    static void writeConfig(Path dir, String text) throws Exception {
        Files.createDirectories(configFile(dir).getParent());
        Files.writeString(configFile(dir), text);
    }

    static MotionBlurConfig config(Path dir) throws Exception {
        return new Gson().fromJson(Files.readString(configFile(dir)), MotionBlurConfig.class);
    }
}
