// Stand-in for Banner 1.x (com.youth.banner, not served): page change animations. This banner
// switches pages without animation, so the transformers are plain ids.
package com.youth.banner;

public final class Transformer {
    public static final int Default = 0;

    private Transformer() {
    }
}
