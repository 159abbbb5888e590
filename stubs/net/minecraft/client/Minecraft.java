// Stand-in for Minecraft's client: calls the client entrypoints, then plays the player's actions from standard input.
package net.minecraft.client;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.options.OptionsScreen;
import net.minecraft.client.gui.screens.options.VideoSettingsScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.ShaderManager;
import net.minecraft.world.phys.Vec3;

public class Minecraft {
    private static Minecraft instance;

    public final Font font = new Font();
    public final Gui gui = new Gui(this);
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    public LocalPlayer player;
    public ClientLevel level;
    private final GameRenderer gameRenderer = new GameRenderer();
    private final ShaderManager shaderManager = new ShaderManager();

    public static Minecraft getInstance() {
        return instance;
    }

    public ShaderManager getShaderManager() {
        return shaderManager;
    }

    /**
     * In this stub, any open screen counts as a pause, unlike the game, which pauses only in
     * single player and only under a screen that pauses the game.
     */
    public boolean isPaused() {
        return gui.screen() != null;
    }

    public static void main(List<String> entrypoints) throws Exception {
        instance = new Minecraft();
        for (String entrypoint : entrypoints) {
            ((ClientModInitializer) Class.forName(entrypoint).getDeclaredConstructor().newInstance()).onInitializeClient();
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!line.isBlank()) {
                instance.act(line.trim().split(" +"));
            }
        }
    }

    private void act(String[] action) throws IOException {
        String rest = String.join(" ", Arrays.copyOfRange(action, 1, action.length));
        switch (action[0]) {
            case "join" -> {
                player = new LocalPlayer();
                level = new ClientLevel();
            }
            case "leave" -> {
                player = null;
                level = null;
                gui.setScreen(null);
            }
            case "press" -> {
                for (String key : rest.split(" ")) {
                    keyMappings.stream().filter(mapping -> mapping.key == key.charAt(0)).forEach(mapping -> mapping.clickCount++);
                }
                // In this stub, the client ticks once per press action, after all listed keys are
                // counted, so "press O O" gives both presses to one tick. The game instead ticks
                // twenty times a second on its own timer.
                ClientTickEvents.END_CLIENT_TICK.listeners().forEach(listener -> listener.onEndTick(this));
            }
            case "bind" -> bind(action[1], action[2].charAt(0));
            case "open" -> gui.setScreen(action[1].equals("video") ? new VideoSettingsScreen() : new OptionsScreen());
            case "click" -> widget(rest, AbstractWidget.class).ifPresent(AbstractWidget::onClick);
            case "slide" -> widget(rest.substring(0, rest.lastIndexOf(' ')), AbstractSliderButton.class)
                    .ifPresent(slider -> slider.setValue(Double.parseDouble(action[action.length - 1])));
            case "show" -> {
                if (gui.screen() != null) {
                    gui.screen().extractRenderState(new GuiGraphicsExtractor(), 0, 0, 0.0f);
                }
            }
            case "camera" -> gameRenderer.mainCamera().setup(
                    new Vec3(Double.parseDouble(action[1]), Double.parseDouble(action[2]), Double.parseDouble(action[3])),
                    Float.parseFloat(action[4]), Float.parseFloat(action[5]));
            case "frame" -> {
                float ticks = Float.parseFloat(action[1]);
                gameRenderer.renderLevel(() -> ticks);
            }
            default -> System.out.println("unknown action: " + action[0]);
        }
    }

    private <T extends AbstractWidget> Optional<T> widget(String text, Class<T> type) {
        Optional<T> found = gui.screen() == null ? Optional.empty() : gui.screen().widgets().stream()
                .filter(type::isInstance).map(type::cast).filter(widget -> widget.getMessage().getString().contains(text)).findFirst();
        if (found.isEmpty()) {
            System.out.println("no widget matches: " + text);
        }
        return found;
    }

    // Assigns a key as the Controls screen does, which names the mapping and its category through the language file.
    private void bind(String name, int key) throws IOException {
        for (KeyMapping mapping : keyMappings) {
            if (mapping.name.equals(name)) {
                mapping.key = key;
                String namespace = mapping.category.id().namespace();
                try (Reader reader = new InputStreamReader(Minecraft.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json"), StandardCharsets.UTF_8)) {
                    Map<?, ?> language = new Gson().fromJson(reader, Map.class);
                    System.out.println("controls: " + language.get("key.category." + namespace + "." + mapping.category.id().path())
                            + " / " + language.get(name) + " = " + (char) key);
                }
                return;
            }
        }
        System.out.println("no key mapping: " + name);
    }
}
