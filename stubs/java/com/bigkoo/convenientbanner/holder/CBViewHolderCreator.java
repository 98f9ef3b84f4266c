// Stand-in for bigkoo ConvenientBanner's CBViewHolderCreator: not the real library; written from its
// callers. Gives the banner a new Holder for each page it builds.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
