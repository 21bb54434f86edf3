/*
 * Maps integer ids to three variants through a lookup array sorted by id.
 */
package com.lorvario.minepal.entity.variant;

import java.util.Arrays;
import java.util.Comparator;

public enum TigaVariant {
    DEFAULT(0),
    RED(1),
    BLUE(2);

    private static final TigaVariant[] BY_ID = Arrays.stream(values()).sorted(Comparator.comparingInt(TigaVariant::getId)).toArray(TigaVariant[]::new);
    private final int id;

    TigaVariant(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public static TigaVariant byId(int id) {
        // Ids wrap by the variant count, so 4 % 3 = 1 gives RED; the id must be non-negative.
        return BY_ID[id % BY_ID.length];
    }
}
