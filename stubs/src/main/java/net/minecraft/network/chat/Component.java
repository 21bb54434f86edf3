// Stand-in for the game API: a chat text (literal or translated) with a style and appended parts, and its JSON form.
package net.minecraft.network.chat;

import com.google.gson.*;
import net.minecraft.ChatFormatting;

import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

public interface Component {
    static MutableComponent m_237113_(String text) { return new MutableComponent(text, null, new Object[0]); }
    static MutableComponent m_237115_(String key) { return new MutableComponent(null, key, new Object[0]); }
    static MutableComponent m_237110_(String key, Object... args) { return new MutableComponent(null, key, args); }
    static MutableComponent empty() { return m_237113_(""); }

    Style getStyle();
    List<Component> getSiblings();
    String ownText();
    default String getString() {
        StringBuilder b = new StringBuilder(ownText());
        for (Component c : getSiblings()) b.append(c.getString());
        return b.toString();
    }
    default void visit(BiConsumer<Style, String> out) { visit(out, Style.EMPTY); }
    default void visit(BiConsumer<Style, String> out, Style parent) {
        Style s = getStyle().applyTo(parent);
        String own = ownText();
        if (!own.isEmpty()) out.accept(s, own);
        for (Component c : getSiblings()) c.visit(out, s);
    }
    MutableComponent copy();

    class Serializer {
        private Serializer() { }

        public static MutableComponent m_130701_(String json) {
            return json == null ? null : fromTree(JsonParser.parseString(json));
        }

        public static String toJson(Component c) { return toTree(c).toString(); }

        public static MutableComponent fromTree(JsonElement e) {
            if (e == null || e.isJsonNull()) return null;
            if (e.isJsonPrimitive()) return m_237113_(e.getAsString());
            if (e.isJsonArray()) {
                MutableComponent first = null;
                for (JsonElement x : e.getAsJsonArray()) { MutableComponent c = fromTree(x); if (first == null) first = c; else first.m_7220_(c); }
                if (first == null) throw new JsonParseException("Unexpected empty array of components");
                return first;
            }
            JsonObject o = e.getAsJsonObject();
            MutableComponent c;
            // Only text and translate objects are read; keybind, score, selector and nbt objects,
            // which the game accepts, throw below.
            if (o.has("text")) c = m_237113_(o.get("text").getAsString());
            else if (o.has("translate")) {
                Object[] args = new Object[0];
                if (o.has("with")) {
                    JsonArray w = o.getAsJsonArray("with");
                    args = new Object[w.size()];
                    for (int i = 0; i < args.length; i++) {
                        JsonElement a = w.get(i);
                        args[i] = a.isJsonPrimitive() ? a.getAsString() : fromTree(a);
                    }
                }
                c = m_237110_(o.get("translate").getAsString(), args);
            } else throw new JsonParseException("Don't know how to turn " + e + " into a Component");
            // Click and hover events, insertion text and font are neither read nor written; the
            // game's Style carries them.
            Style s = Style.EMPTY;
            if (o.has("color")) {
                String col = o.get("color").getAsString();
                ChatFormatting f = ChatFormatting.getByName(col);
                if (f != null && f.isColor()) s = s.applyFormat(f);
                else if (col.startsWith("#")) s = s.withColor(Integer.parseInt(col.substring(1), 16));
                else throw new JsonParseException("Invalid color " + col);
            }
            for (ChatFormatting f : new ChatFormatting[]{ChatFormatting.BOLD, ChatFormatting.ITALIC, ChatFormatting.UNDERLINE, ChatFormatting.STRIKETHROUGH, ChatFormatting.OBFUSCATED}) {
                String name = f == ChatFormatting.UNDERLINE ? "underlined" : f.getName();
                if (o.has(name) && o.get(name).getAsBoolean()) s = s.applyFormat(f);
            }
            c.setStyle(s);
            if (o.has("extra")) for (JsonElement x : o.getAsJsonArray("extra")) c.m_7220_(fromTree(x));
            return c;
        }

        public static JsonElement toTree(Component c) {
            JsonObject o = new JsonObject();
            MutableComponent m = (MutableComponent) c;
            if (m.getKey() == null) o.addProperty("text", m.getText());
            else {
                o.addProperty("translate", m.getKey());
                if (m.getArgs().length > 0) {
                    JsonArray w = new JsonArray();
                    for (Object a : m.getArgs()) w.add(a instanceof Component ac ? toTree(ac) : new JsonPrimitive(String.valueOf(a)));
                    o.add("with", w);
                }
            }
            Style s = c.getStyle();
            if (s.getColor() != null) {
                String name = String.format("#%06X", s.getColor());
                for (ChatFormatting f : ChatFormatting.values()) if (s.getColor().equals(f.getColor())) name = f.getName();
                o.addProperty("color", name);
            }
            for (Map.Entry<String, Boolean> f : Map.of("bold", s.isBold(), "italic", s.isItalic(), "underlined", s.isUnderlined(),
                    "strikethrough", s.isStrikethrough(), "obfuscated", s.isObfuscated()).entrySet())
                if (f.getValue()) o.addProperty(f.getKey(), true);
            if (!c.getSiblings().isEmpty()) {
                JsonArray extra = new JsonArray();
                for (Component x : c.getSiblings()) extra.add(toTree(x));
                o.add("extra", extra);
            }
            return o;
        }
    }
}
