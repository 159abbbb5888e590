// Stand-in for Minecraft's post chain: processing draws nothing and prints each pass's uniform blocks.
package net.minecraft.client.renderer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.resource.CrossFrameResourcePool;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;

public class PostChain {
    private final List<PostPass> passes = new ArrayList<>();

    static PostChain load(Identifier id) {
        // The JSON is read from the class path, not through Minecraft's resource manager, so
        // resource packs play no part; a missing file gives null.
        try (InputStream in = PostChain.class.getResourceAsStream("/assets/" + id.namespace() + "/post_effect/" + id.path() + ".json")) {
            if (in == null) {
                return null;
            }
            PostChain chain = new PostChain();
            JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement pass : json.getAsJsonArray("passes")) {
                // Only each pass's uniforms are read; its program, inputs and output target are
                // ignored.
                chain.passes.add(new PostPass(pass.getAsJsonObject().getAsJsonObject("uniforms")));
            }
            return chain;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Both arguments are ignored.
     */
    public void process(RenderTarget mainTarget, CrossFrameResourcePool resourcePool) {
        passes.forEach(PostPass::addToFrame);
    }
}
