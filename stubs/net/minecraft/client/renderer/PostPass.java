// Stand-in for Minecraft's post pass: its uniform blocks are made from the post effect's JSON, with uniform usage only.
package net.minecraft.client.renderer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.buffers.Std140Builder;
import com.mojang.blaze3d.systems.RenderSystem;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PostPass {
    private final Map<String, GpuBuffer> customUniforms = new HashMap<>();

    PostPass(JsonObject uniforms) {
        if (uniforms == null) {
            return;
        }
        for (String name : uniforms.keySet()) {
            List<JsonElement> entries = uniforms.getAsJsonArray(name).asList();
            // Each entry is packed as a vec4 of its first four values, whatever its declared type,
            // unlike Minecraft, which packs each uniform by its type; under std140 a vec4 takes 16
            // bytes, so three entries give a 48-byte buffer.
            Std140Builder builder = Std140Builder.intoBuffer(ByteBuffer.allocate(16 * entries.size()));
            for (JsonElement entry : entries) {
                List<JsonElement> v = entry.getAsJsonObject().getAsJsonArray("value").asList();
                builder.putVec4(v.get(0).getAsFloat(), v.get(1).getAsFloat(), v.get(2).getAsFloat(), v.get(3).getAsFloat());
            }
            GpuBuffer buffer = RenderSystem.getDevice().createBuffer(() -> name, GpuBuffer.USAGE_UNIFORM, 16L * entries.size());
            RenderSystem.getDevice().createCommandEncoder().writeToBuffer(buffer.slice(), builder.get());
            customUniforms.put(name, buffer);
        }
    }

    void addToFrame() {
        // The buffers are printed instead of bound to a shader: two vec4 entries print as four
        // floats, a slash, then four more.
        customUniforms.forEach((name, buffer) -> {
            StringBuilder line = new StringBuilder("uniforms " + name + ":");
            FloatBuffer floats = buffer.data().asFloatBuffer();
            for (int i = 0; i < floats.limit(); i++) {
                line.append(i > 0 && i % 4 == 0 ? " /" : "").append(String.format(Locale.ROOT, " %.4f", floats.get(i)));
            }
            System.out.println(line);
        });
    }
}
