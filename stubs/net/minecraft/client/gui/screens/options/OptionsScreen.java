// Stand-in for Minecraft's Options screen.
package net.minecraft.client.gui.screens.options;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class OptionsScreen extends Screen {
    /**
     * Takes no parent screen or options, unlike Minecraft's constructor.
     */
    public OptionsScreen() {
        super(Component.literal("Options"));
    }
}
