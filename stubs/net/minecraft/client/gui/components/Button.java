// Stand-in for Minecraft's button: a click presses it.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    private final OnPress onPress;

    private Button(Component message, OnPress onPress) {
        super(message);
        this.onPress = onPress;
    }

    public static Builder builder(Component message, OnPress onPress) {
        return new Builder(message, onPress);
    }

    @Override
    public void onClick() {
        onPress.onPress(this);
    }

    public interface OnPress {
        void onPress(Button button);
    }

    public record Builder(Component message, OnPress onPress) {
        /**
         * In this stub, the builder ignores bounds and tooltip, whereas Minecraft's builder stores
         * both on the button it builds.
         */
        public Builder bounds(int x, int y, int width, int height) {
            return this;
        }

        public Builder tooltip(Tooltip tooltip) {
            return this;
        }

        public Button build() {
            return new Button(message, onPress);
        }
    }
}
