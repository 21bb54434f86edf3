// Stand-in for the game API: the look of a chat component (colour and text formats); immutable.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

import java.util.Objects;

public final class Style {
    public static final Style EMPTY = new Style(null, false, false, false, false, false);
    private final Integer color;
    private final boolean bold, italic, underlined, strikethrough, obfuscated;

    private Style(Integer color, boolean bold, boolean italic, boolean underlined, boolean strikethrough, boolean obfuscated) {
        this.color = color; this.bold = bold; this.italic = italic; this.underlined = underlined;
        this.strikethrough = strikethrough; this.obfuscated = obfuscated;
    }

    public Integer getColor() { return color; }
    public boolean isBold() { return bold; }
    public boolean isItalic() { return italic; }
    public boolean isUnderlined() { return underlined; }
    public boolean isStrikethrough() { return strikethrough; }
    public boolean isObfuscated() { return obfuscated; }
    public boolean isEmpty() { return equals(EMPTY); }

    public Style withColor(Integer rgb) { return new Style(rgb, bold, italic, underlined, strikethrough, obfuscated); }
    public Style withBold(boolean b) { return new Style(color, b, italic, underlined, strikethrough, obfuscated); }
    public Style withItalic(boolean b) { return new Style(color, bold, b, underlined, strikethrough, obfuscated); }

    public Style applyFormat(ChatFormatting f) {
        switch (f) {
            case RESET: return EMPTY;
            case BOLD: return withBold(true);
            case ITALIC: return withItalic(true);
            case UNDERLINE: return new Style(color, bold, italic, true, strikethrough, obfuscated);
            case STRIKETHROUGH: return new Style(color, bold, italic, underlined, true, obfuscated);
            case OBFUSCATED: return new Style(color, bold, italic, underlined, strikethrough, true);
            default: return withColor(f.getColor());
        }
    }

    /**
     * Formats are plain flags OR'd with the parent's, so a child cannot switch off bold or italic
     * set above it; the game's Style keeps unset formats as null and lets a child's explicit false
     * win.
     */
    public Style applyTo(Style parent) {
        return new Style(color != null ? color : parent.color, bold || parent.bold, italic || parent.italic,
                underlined || parent.underlined, strikethrough || parent.strikethrough, obfuscated || parent.obfuscated);
    }

    @Override public boolean equals(Object o) {
        return o instanceof Style s && Objects.equals(s.color, color) && s.bold == bold && s.italic == italic
                && s.underlined == underlined && s.strikethrough == strikethrough && s.obfuscated == obfuscated;
    }
    @Override public int hashCode() { return Objects.hash(color, bold, italic, underlined, strikethrough, obfuscated); }
    @Override public String toString() {
        return "Style{color=" + (color == null ? "none" : String.format("#%06X", color)) + (bold ? ",bold" : "") + (italic ? ",italic" : "")
                + (underlined ? ",underlined" : "") + (strikethrough ? ",strikethrough" : "") + (obfuscated ? ",obfuscated" : "") + "}";
    }
}
