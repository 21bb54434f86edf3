package com.lorvario.minepal.config;

import com.google.gson.Gson;
import com.lorvario.minepal.Main;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

/**
 * The gun list, read once from config/minepal-guns.json if present, else from the defaults that
 * ship with the mod (data/minepal/config/guns.json). First match wins, so the order of the file is
 * kept. Never null; empty if nothing could be read.
 */
public class ModConfigs {
    public static final String DEFAULTS = "/data/minepal/config/guns.json";
    public static final Path FILE = Path.of("config", "minepal-guns.json");
    public static List<GunStack> gunStacks = load();

    private static List<GunStack> load() {
        try (InputStream in = Files.exists(FILE) ? Files.newInputStream(FILE) : ModConfigs.class.getResourceAsStream(DEFAULTS);
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return List.of(new Gson().fromJson(reader, GunStack[].class));
        } catch (Exception e) {
            Main.LOGGER.warn("Failed to read the gun config", e);
            return List.of();
        }
    }
}
