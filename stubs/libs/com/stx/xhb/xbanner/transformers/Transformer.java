// Stand-in for the unserved com.stx.xhb.xbanner library: the page switch effects (Default = plain slide).
package com.stx.xhb.xbanner.transformers;

public enum Transformer {
    Default
}
