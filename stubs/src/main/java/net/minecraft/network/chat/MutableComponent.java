// Stand-in for the game API: a chat text that can be styled and appended to.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class MutableComponent implements Component {
    private final String text, key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    MutableComponent(String text, String key, Object[] args) { this.text = text; this.key = key; this.args = args; }

    public String getText() { return text; }
    public String getKey() { return key; }
    public Object[] getArgs() { return args; }
    @Override public Style getStyle() { return style; }
    @Override public List<Component> getSiblings() { return siblings; }

    public MutableComponent setStyle(Style s) { style = s; return this; }
    public MutableComponent m_130940_(ChatFormatting f) { style = style.applyFormat(f); return this; }
    public MutableComponent m_130944_(ChatFormatting... fs) { for (ChatFormatting f : fs) m_130940_(f); return this; }
    public MutableComponent m_130946_(String s) { return m_7220_(Component.m_237113_(s)); }
    public MutableComponent m_7220_(Component c) { siblings.add(c); return this; }

    @Override public String ownText() {
        if (key == null) return text;
        String pattern = Language.getInstance().m_6834_(key);
        StringBuilder b = new StringBuilder();
        int next = 0;
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (c != '%' || i + 1 >= pattern.length()) { b.append(c); continue; }
            char d = pattern.charAt(i + 1);
            if (d == '%') { b.append('%'); i++; }
            else if (d == 's') { b.append(arg(next++)); i++; }
            else {
                int j = i + 1;
                while (j < pattern.length() && Character.isDigit(pattern.charAt(j))) j++;
                if (j > i + 1 && pattern.startsWith("$s", j)) { b.append(arg(Integer.parseInt(pattern.substring(i + 1, j)) - 1)); i = j + 1; }
                else b.append(c);
            }
        }
        return b.toString();
    }

    private String arg(int i) {
        // An argument index out of range gives empty text here; the game instead shows the whole
        // translation pattern unformatted.
        if (i < 0 || i >= args.length) return "";
        return args[i] instanceof Component c ? c.getString() : String.valueOf(args[i]);
    }

    /**
     * Siblings are deep-copied here; the game's copy puts the same sibling components into a new
     * list.
     */
    @Override public MutableComponent copy() {
        MutableComponent c = new MutableComponent(text, key, args.clone());
        c.style = style;
        for (Component s : siblings) c.siblings.add(s.copy());
        return c;
    }

    @Override public boolean equals(Object o) {
        return o instanceof MutableComponent m && Objects.equals(m.text, text) && Objects.equals(m.key, key)
                && Arrays.equals(m.args, args) && m.style.equals(style) && m.siblings.equals(siblings);
    }
    @Override public int hashCode() { return Objects.hash(text, key, Arrays.hashCode(args), style, siblings); }
    @Override public String toString() { return getString(); }
}
