/*
 * Two load-more modes, with no fields or behaviour of their own.
 */
package app.coupon.core.widget.view;

/** How EasyRefreshLayout loads more: not at all, or when the list is scrolled to its last item. */
public enum LoadMoreModel {
    NONE,
    COMMON_MODEL
}
