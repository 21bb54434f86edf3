// Stand-in for the game API: the mod loader's part (find mods by META-INF/mods.toml, construct them, fire the loading events).
package net.minecraftforge.fml;

import net.minecraft.resources.ClasspathResources;
import net.minecraft.server.Bootstrap;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public final class ModLoader {
    public record ModInfo(String modId, Object instance, FMLJavaModLoadingContext context) { }

    private static final List<ModInfo> MODS = new ArrayList<>();
    private static boolean loaded;

    private ModLoader() { }

    public static List<ModInfo> mods() { return Collections.unmodifiableList(MODS); }

    public static boolean isLoaded() { return loaded; }

    public static synchronized void loadMods() {
        if (loaded) return;
        loaded = true;
        Bootstrap.bootStrap();
        ClassLoader cl = ClasspathResources.loader();
        try {
            Enumeration<URL> tomls = cl.getResources("META-INF/mods.toml");
            Set<String> seen = new HashSet<>();
            while (tomls.hasMoreElements()) {
                URL url = tomls.nextElement();
                if (seen.add(url.toString())) loadModFile(url, cl);
            }
        } catch (IOException | java.net.URISyntaxException | ReflectiveOperationException e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
        for (IForgeRegistry<?> registry : ForgeRegistries.all()) postAll(new RegisterEvent(registry));
        Map<EntityType<? extends LivingEntity>, AttributeSupplier> attributes = new LinkedHashMap<>();
        postAll(new EntityAttributeCreationEvent(attributes));
        attributes.forEach(DefaultAttributes::put);
        postAll(new FMLCommonSetupEvent());
        // Client setup is always posted here, whereas Forge fires FMLClientSetupEvent only on the
        // physical client.
        postAll(new FMLClientSetupEvent());
    }

    private static void postAll(Event event) {
        for (ModInfo mod : MODS) {
            FMLJavaModLoadingContext.setCurrent(mod.context());
            mod.context().getModEventBus().post(event);
        }
    }

    private static void loadModFile(URL toml, ClassLoader cl) throws IOException, java.net.URISyntaxException, ReflectiveOperationException {
        Set<String> modIds = new LinkedHashSet<>();
        try (InputStream in = toml.openStream()) {
            Matcher m = Pattern.compile("(?m)^\\s*modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            while (m.find()) modIds.add(m.group(1));
        }
        List<Class<?>> modClasses = new ArrayList<>(), subscribers = new ArrayList<>();
        for (String name : annotatedClassNames(toml)) {
            Class<?> c = Class.forName(name, false, cl);
            if (c.isAnnotationPresent(Mod.class)) modClasses.add(c);
            if (c.isAnnotationPresent(Mod.EventBusSubscriber.class)) subscribers.add(c);
        }
        for (Class<?> modClass : modClasses) {
            String modId = modClass.getAnnotation(Mod.class).value();
            if (!modIds.contains(modId)) throw new IllegalStateException("@Mod(\"" + modId + "\") " + modClass.getName() + " is not declared in " + toml);
            FMLJavaModLoadingContext ctx = new FMLJavaModLoadingContext(modId);
            FMLJavaModLoadingContext.setCurrent(ctx);
            var ctor = modClass.getDeclaredConstructor();
            ctor.setAccessible(true);
            Object instance;
            try { instance = ctor.newInstance(); }
            catch (java.lang.reflect.InvocationTargetException e) { throw new IllegalStateException("Constructing mod " + modId + " failed", e.getCause()); }
            MODS.add(new ModInfo(modId, instance, ctx));
            for (Class<?> sub : subscribers) {
                Mod.EventBusSubscriber ann = sub.getAnnotation(Mod.EventBusSubscriber.class);
                boolean forMod = ann.modid().isEmpty() ? modClasses.size() == 1 : ann.modid().equals(modId);
                // A subscriber is registered only when its value includes CLIENT, so this loader
                // always acts as the client side, whereas Forge checks the annotation against the
                // side it is actually running on.
                if (forMod && Arrays.asList(ann.value()).contains(Dist.CLIENT)) ann.bus().bus().get().register(sub);
            }
        }
    }

    private static List<String> annotatedClassNames(URL toml) throws IOException, java.net.URISyntaxException {
        URI uri = toml.toURI();
        Path root;
        if ("jar".equals(uri.getScheme())) {
            FileSystem fs;
            try { fs = FileSystems.newFileSystem(uri, Map.of()); } catch (FileSystemAlreadyExistsException e) { fs = FileSystems.getFileSystem(uri); }
            root = fs.getPath("/");
        } else root = Paths.get(uri).getParent().getParent();
        byte[] marker = "net/minecraftforge/fml/common/Mod".getBytes(StandardCharsets.UTF_8);
        List<String> out = new ArrayList<>();
        try (Stream<Path> s = Files.walk(root)) {
            for (Path p : (Iterable<Path>) s.filter(f -> f.toString().endsWith(".class"))::iterator) {
                // Candidates are found by searching each class file's raw bytes for the internal
                // name of Mod rather than by Forge's annotation scan. The match is a prefix, so
                // names such as Mod$EventBusSubscriber also match, and any class merely referring
                // to Mod is loaded here and then filtered by its real annotations.
                if (!contains(Files.readAllBytes(p), marker)) continue;
                String rel = root.relativize(p).toString().replace('\\', '/');
                out.add(rel.substring(0, rel.length() - 6).replace('/', '.'));
            }
        }
        Collections.sort(out);
        return out;
    }

    private static boolean contains(byte[] data, byte[] marker) {
        outer:
        for (int i = 0; i + marker.length <= data.length; i++) {
            for (int j = 0; j < marker.length; j++) if (data[i + j] != marker[j]) continue outer;
            return true;
        }
        return false;
    }
}
