// Stand-in for Fabric Loader's class loading, which applies the mod's mixins.
package net.fabricmc.loader.launch;

import com.google.gson.*;

import java.io.*;
import java.lang.reflect.*;
import java.net.*;

import org.spongepowered.asm.launch.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;

public class ModClassLoader extends ClassLoader {
    public static JsonObject metadata;
    static IMixinTransformer transformer;

    public ModClassLoader(ClassLoader parent) {
        super(parent);
    }

    @Override
    protected synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        URL url = getParent().getResource(name.replace('.', '/') + ".class");
        // Classes from jars, from this package or already loaded go to the parent without mixins,
        // whereas Fabric's loader also applies mixins to classes in jars.
        if (url == null || !url.getProtocol().equals("file") || name.startsWith(getClass().getPackageName()) || findLoadedClass(name) != null) {
            return super.loadClass(name, resolve);
        }
        try (InputStream in = url.openStream()) {
            byte[] bytes = transform(name, in.readAllBytes());
            return defineClass(name, bytes, 0, bytes.length);
        } catch (Exception e) {
            throw new ClassNotFoundException(name, e);
        }
    }

    private static byte[] transform(String name, byte[] bytes) throws Exception {
        // Mixin starts on the first class this loader transforms, not before launch as under
        // Fabric's launcher.
        if (metadata == null) {
            metadata = JsonParser.parseReader(new InputStreamReader(getSystemResourceAsStream("fabric.mod.json"))).getAsJsonObject();
            MixinBootstrap.init();
            metadata.getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        }
        return transformer.transformClassBytes(name, name, bytes);
    }
}
