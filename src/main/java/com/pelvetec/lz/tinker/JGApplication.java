/*
 * Bootstraps Tinker by giving its application base class flags 15, the delegate and loader class
 * names, and load verification off.
 */
package com.pelvetec.lz.tinker;

import com.tencent.tinker.loader.app.TinkerApplication;

public class JGApplication extends TinkerApplication {
    public JGApplication() {
        super(15,
                "com.pelvetec.lz.tinker.SampleApplicationLike",
                "com.tencent.tinker.loader.TinkerLoader",
                false);
    }
}
