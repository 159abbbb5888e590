// Stand-in for Fabric Loader's launcher: applies the mixins of each fabric.mod.json, then starts the stand-in client.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public class Launch extends ClassLoader {
    // The JDK and the libraries load as they are; the game, the loader's API and the mods pass through Mixin.
    private static final List<String> PARENT_FIRST = List.of("java.", "javax.", "jdk.", "sun.", "com.sun.", "org.", "com.google.", "standin.");

    private final IMixinTransformer transformer;

    private Launch(IMixinTransformer transformer) {
        super(Launch.class.getClassLoader());
        this.transformer = transformer;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (PARENT_FIRST.stream().anyMatch(name::startsWith)) {
            return super.loadClass(name, resolve);
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded != null) {
                return loaded;
            }
            try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
                if (in == null) {
                    throw new ClassNotFoundException(name);
                }
                byte[] bytes = transformer.transformClassBytes(name, name, in.readAllBytes());
                return defineClass(name, bytes, 0, bytes.length);
            } catch (IOException e) {
                throw new ClassNotFoundException(name, e);
            }
        }
    }

    private static List<String> strings(JsonArray array, String key) {
        List<String> values = new ArrayList<>();
        for (JsonElement element : array) {
            // Object entries yield only their config or value; Fabric's environment and adapter
            // fields are ignored, so a mixin config that Fabric would limit to the server is
            // applied here as well.
            values.add(element.isJsonObject() ? element.getAsJsonObject().get(key).getAsString() : element.getAsString());
        }
        return values;
    }

    public static void main(String[] args) throws Exception {
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        List<String> entrypoints = new ArrayList<>();
        // Each fabric.mod.json on the class path is read, with none of the dependency or version
        // checks Fabric Loader makes before loading mods.
        for (URL url : Collections.list(Launch.class.getClassLoader().getResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
                if (mod.has("mixins")) {
                    strings(mod.getAsJsonArray("mixins"), "config").forEach(Mixins::addConfiguration);
                }
                JsonObject points = mod.getAsJsonObject("entrypoints");
                if (points != null && points.has("client")) {
                    entrypoints.addAll(strings(points.getAsJsonArray("client"), "value"));
                }
            }
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);

        Launch loader = new Launch(((StandInMixinService) MixinService.getService()).createTransformer());
        Thread.currentThread().setContextClassLoader(loader);
        loader.loadClass("net.minecraft.client.Minecraft").getMethod("main", List.class).invoke(null, entrypoints);
    }
}
