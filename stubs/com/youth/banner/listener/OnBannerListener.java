// Stand-in for the youth banner's OnBannerListener (not served here): a click on the page at position.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
