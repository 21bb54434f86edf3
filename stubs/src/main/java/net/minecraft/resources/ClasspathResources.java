// Stand-in for the game API: the host's resource finder (what the game's pack repository does), reading files from the classpath.
package net.minecraft.resources;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Stream;

public final class ClasspathResources {
    private ClasspathResources() { }

    public static ClassLoader loader() {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        return cl != null ? cl : ClasspathResources.class.getClassLoader();
    }

    public static Map<String, String> readAll(String root, Predicate<String> filter) {
        Map<String, String> out = new TreeMap<>();
        Set<String> seen = new HashSet<>();
        try {
            Enumeration<URL> urls = loader().getResources(root);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if (!seen.add(url.toString())) continue;
                URI uri = url.toURI();
                if ("jar".equals(uri.getScheme())) {
                    FileSystem fs;
                    try { fs = FileSystems.newFileSystem(uri, Map.of()); }
                    catch (FileSystemAlreadyExistsException e) { fs = FileSystems.getFileSystem(uri); }
                    collect(fs.getPath("/" + root), fs.getPath("/"), filter, out);
                } else if ("file".equals(uri.getScheme())) {
                    Path dir = Paths.get(uri);
                    Path base = dir;
                    for (String ignored : root.split("/")) base = base.getParent();
                    collect(dir, base, filter, out);
                }
            }
        } catch (IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException("cannot read classpath resources under " + root, e);
        }
        return out;
    }

    private static void collect(Path dir, Path base, Predicate<String> filter, Map<String, String> out) throws IOException {
        if (!Files.isDirectory(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            s.filter(Files::isRegularFile).forEach(p -> {
                String rel = base.relativize(p).toString().replace('\\', '/');
                if (rel.startsWith("/")) rel = rel.substring(1);
                if (!filter.test(rel)) return;
                try (InputStream in = Files.newInputStream(p)) {
                    out.putIfAbsent(rel, new String(in.readAllBytes(), StandardCharsets.UTF_8));
                } catch (IOException e) { throw new UncheckedIOException(e); }
            });
        }
    }
}
