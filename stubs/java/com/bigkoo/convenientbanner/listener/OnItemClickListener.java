// Stand-in for bigkoo ConvenientBanner's OnItemClickListener: not the real library; written from its
// callers. Told the data position of the banner page that was tapped.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
