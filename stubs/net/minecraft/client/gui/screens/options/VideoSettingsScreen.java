// Stand-in for Minecraft's Video Settings screen.
package net.minecraft.client.gui.screens.options;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class VideoSettingsScreen extends Screen {
    /**
     * Takes no parent screen or options, unlike Minecraft's constructor.
     */
    public VideoSettingsScreen() {
        super(Component.literal("Video Settings"));
    }
}
