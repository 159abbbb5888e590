// Stand-in for Minecraft's shader manager: post chains are loaded once from assets/NAMESPACE/post_effect/PATH.json.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.Identifier;

public class ShaderManager {
    private final Map<Identifier, PostChain> postChains = new HashMap<>();

    public PostChain getPostChain(Identifier id, Set<Identifier> allowedTargets) {
        return postChains.computeIfAbsent(id, PostChain::load);
    }
}
