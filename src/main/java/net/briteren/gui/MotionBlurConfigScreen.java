/*
 * In-game settings screen for motion blur, with toggle buttons and sliders in two 150-pixel
 * columns. Each widget writes its change straight into the shared config and saves it at once. A
 * slider keeps a 0..1 position, and lambdas written for each setting turn that position into a
 * label and into a value in the config's own units. Reset restores the defaults and rebuilds every
 * widget so they show the new values. Done or any other close saves again and returns to the
 * parent screen.
 */
package net.briteren.gui;

import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.briteren.config.MotionBlurConfig;

public class MotionBlurConfigScreen extends Screen {
    private final Screen parent;
    /**
     * The config instance current when the screen is constructed; every widget edits this object
     * directly.
     */
    private final MotionBlurConfig config;

    public MotionBlurConfigScreen(Screen parent) {
        super(Component.literal("Realistic Motion Blur - Settings"));
        this.parent = parent;
        this.config = MotionBlurConfig.getInstance();
    }

    @Override
    protected void init() {
        // The left column starts 155 pixels left of center and the right column 5 pixels right of
        // it, so the two 150-wide widgets leave a 10-pixel gap and span 310 pixels; rows step 24
        // pixels down from y 40.
        int centerX = this.width / 2;
        int startY = 40;
        int buttonWidth = 150;
        int buttonHeight = 20;
        int spacing = 24;

        // Each toggle flips its field, rebuilds its own label from the new value, then saves.
        this.addRenderableWidget(Button.builder(this.getEnabledText(), button -> {
            this.config.enabled = !this.config.enabled;
            button.setMessage(this.getEnabledText());
            this.config.save();
        }).bounds(centerX - 155, startY, buttonWidth, buttonHeight).tooltip(Tooltip.create(Component.literal("Globally enable or disable motion blur."))).build());

        this.addRenderableWidget(Button.builder(this.getLowFpsCompensationText(), button -> {
            this.config.lowFpsCompensation = !this.config.lowFpsCompensation;
            button.setMessage(this.getLowFpsCompensationText());
            this.config.save();
        }).bounds(centerX + 5, startY, buttonWidth, buttonHeight).tooltip(Tooltip.create(Component.literal("Dynamically normalizes shutter exposure at low framerates (<45 FPS) to eliminate smeary blur and stutter."))).build());

        startY += spacing;

        // The slider position is strength divided by 2, so 0..1 covers 0.0 to 2.0; the default
        // 0.85 sits at 0.425 and its label reads 85%.
        this.addRenderableWidget(new ConfigSlider(centerX - 155, startY, buttonWidth, buttonHeight,
                this.config.blurStrength / 2.0,
                val -> Component.literal(String.format("Strength: %d%%", (int)(val * 200))),
                val -> { this.config.blurStrength = (float)(val * 2.0); this.config.save(); }
        ));

        // Maps 0..1 to a radius from 0.010 to 0.100; the default 0.045 sits near 0.389 and its
        // label reads 4.5%.
        this.addRenderableWidget(new ConfigSlider(centerX + 5, startY, buttonWidth, buttonHeight,
                (this.config.maxBlurRadius - 0.010) / 0.09,
                val -> Component.literal(String.format("Max Radius: %.1f%%", (0.010 + val * 0.09) * 100.0)),
                val -> { this.config.maxBlurRadius = (float)(0.010 + val * 0.09); this.config.save(); }
        ));

        startY += spacing;

        // Maps 0..1 to 4..24 samples and truncates to an int; the default 10 sits at 0.3.
        this.addRenderableWidget(new ConfigSlider(centerX - 155, startY, buttonWidth, buttonHeight,
                (this.config.sampleCount - 4.0) / 20.0,
                val -> Component.literal(String.format("Samples: %d", (int)(4 + val * 20))),
                val -> { this.config.sampleCount = (int)(4 + val * 20); this.config.save(); }
        ));

        // Uses the same 0..2 mapping as strength; the default 1.0 sits at 0.5 and its label reads
        // 100%.
        this.addRenderableWidget(new ConfigSlider(centerX + 5, startY, buttonWidth, buttonHeight,
                this.config.ditherStrength / 2.0,
                val -> Component.literal(String.format("Anti-Banding: %d%%", (int)(val * 200))),
                val -> { this.config.ditherStrength = (float)(val * 2.0); this.config.save(); }
        ));

        startY += spacing;

        this.addRenderableWidget(Button.builder(this.getRotationalBlurText(), button -> {
            this.config.rotationalBlur = !this.config.rotationalBlur;
            button.setMessage(this.getRotationalBlurText());
            this.config.save();
        }).bounds(centerX - 155, startY, buttonWidth, buttonHeight).tooltip(Tooltip.create(Component.literal("Applies motion blur when rotating the camera (mouse movement)."))).build());

        this.addRenderableWidget(Button.builder(this.getTranslationBlurText(), button -> {
            this.config.translationBlur = !this.config.translationBlur;
            button.setMessage(this.getTranslationBlurText());
            this.config.save();
        }).bounds(centerX + 5, startY, buttonWidth, buttonHeight).tooltip(Tooltip.create(Component.literal("Applies directional radial blur when sprinting, falling, or flying."))).build());

        startY += spacing;

        // Spans both columns, 310 pixels wide.
        this.addRenderableWidget(Button.builder(this.getPauseInMenusText(), button -> {
            this.config.pauseInMenus = !this.config.pauseInMenus;
            button.setMessage(this.getPauseInMenusText());
            this.config.save();
        }).bounds(centerX - 155, startY, 310, buttonHeight).tooltip(Tooltip.create(Component.literal("Disables motion blur while in inventories, chat, or pause menus."))).build());

        this.addRenderableWidget(Button.builder(Component.literal("§cReset to Defaults"), button -> {
            // resetToDefaults keeps the same object, so this screen's reference stays valid;
            // clearing and re-running init is needed because the existing labels and slider
            // positions would still show the old values.
            this.config.resetToDefaults();
            this.clearWidgets();
            this.init();
        }).bounds(centerX - 155, this.height - 30, 145, buttonHeight).tooltip(Tooltip.create(Component.literal("Restores all motion blur settings to their recommended default values."))).build());

        this.addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, button -> this.onClose())
                .bounds(centerX + 10, this.height - 30, 145, buttonHeight).build());
    }

    private Component getEnabledText() {
        return Component.literal("Motion Blur: " + (this.config.enabled ? "§aEnabled" : "§cDisabled"));
    }

    private Component getLowFpsCompensationText() {
        return Component.literal("Low FPS Mode: " + (this.config.lowFpsCompensation ? "§aAdaptive" : "§cFixed"));
    }

    private Component getRotationalBlurText() {
        return Component.literal("Rotation Blur: " + (this.config.rotationalBlur ? "§aYes" : "§cNo"));
    }

    private Component getTranslationBlurText() {
        return Component.literal("Translation Blur: " + (this.config.translationBlur ? "§aYes" : "§cNo"));
    }

    private Component getPauseInMenusText() {
        return Component.literal("Pause in Menus: " + (this.config.pauseInMenus ? "§aYes" : "§cNo"));
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphicsExtractor, int mouseX, int mouseY, float partialTick) {
        // Draws a translucent dark backdrop and the centered title first; super then draws the
        // widgets on top of them.
        graphicsExtractor.fill(0, 0, this.width, this.height, 0xC0101010);
        graphicsExtractor.centeredText(this.font, this.title, this.width / 2, 16, 0xFFFFFFFF);
        super.extractRenderState(graphicsExtractor, mouseX, mouseY, partialTick);
    }

    @Override
    public void onClose() {
        // Saves once more on close, then returns to the parent, which may be null.
        this.config.save();
        if (this.minecraft != null) {
            this.minecraft.gui.setScreen(this.parent);
        }
    }

    // Slider holding a 0..1 value that the callbacks map to a config field and its label.
    private static class ConfigSlider extends AbstractSliderButton {
        /**
         * Turns the current 0..1 value into the slider's label.
         */
        private final Function<Double, Component> messageProvider;
        /**
         * Writes the 0..1 value back into the config.
         */
        private final Consumer<Double> onApply;

        public ConfigSlider(int x, int y, int width, int height, double initialValue, Function<Double, Component> messageProvider, Consumer<Double> onApply) {
            // The position is clamped to 0..1 because stored values can lie outside a slider's
            // span, for example 32 samples gives 1.4. The first label, however, is built from the
            // unclamped value, so it shows the stored number until the slider moves.
            super(x, y, width, height, messageProvider.apply(initialValue), Math.clamp(initialValue, 0.0, 1.0));
            this.messageProvider = messageProvider;
            this.onApply = onApply;
        }

        @Override
        protected void updateMessage() {
            // Rebuilds the label from the current value so it stays in step with the slider
            // position.
            this.setMessage(this.messageProvider.apply(this.value));
        }

        @Override
        protected void applyValue() {
            // Passes each applied value to onApply, which in this screen also saves, so every
            // change during a drag writes the file.
            this.onApply.accept(this.value);
        }
    }
}
