/*
 * Shows one product's detail screen, built from a WareBean that arrives as JSON in the launching
 * intent. The product's collected flag and short link are merged from a cached Realm copy, and the
 * product is saved back as browsed. A RecyclerView holds two header views, and its items are
 * similar products loaded page by page. The first header holds the image banner, prices, coupon
 * and seller scores; the second holds a detail-image list. Scrolling fades the top bar, picks one
 * of three tab radio buttons from the header heights, and shows or hides a move-to-top button.
 * initViews adds the two headers that only layoutViews creates, and both read ware, which only
 * initData sets, so the base class must call them in the order initData, layoutViews, initViews.
 */
package com.pelviren.elcrbm.zhekouyouhuiquan.main.activity;

import common.platform.android.support.tools.EventReporter;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.pelviren.elcrbm.core.bean.WareBean;
import com.pelviren.elcrbm.core.bean.wxy.ConvertBean;
import com.pelviren.elcrbm.core.bean.wxy.SearchBean;
import com.pelviren.elcrbm.core.bean.wxy.detail.DetailBean;
import com.pelviren.elcrbm.core.bean.wxy.detail.EvalBean;
import com.pelviren.elcrbm.core.bean.wxy.detail.SellerBean;
import com.pelviren.elcrbm.core.view.recycler.EasyLinearLayoutManager;
import com.pelviren.elcrbm.core.view.recycler.EasyRefreshLayout;
import com.pelviren.elcrbm.zhekouyouhuiquan.R;
import com.pelviren.elcrbm.zhekouyouhuiquan.main.adapter.DetailSameAdapter;
import com.pelviren.elcrbm.zhekouyouhuiquan.main.adapter.ImageAdapter;

import app.http.convert.ConvertCallback;
import app.coupon.core.net.callback.SearchCallback;
import app.coupon.core.popup.PopupHelper;
import app.coupon.core.popup.ShareMenu;
import app.store.DetailBeanRepository;
import app.store.SaveWareBean;
import app.coupon.core.store.TransactionErrorHandler;
import app.coupon.core.store.WareRepository;
import app.util.AppUtils;
import app.coupon.core.util.CountdownObserver;
import app.coupon.core.util.NextConsumer;
import app.coupon.core.util.SubscribeConsumer;
import app.coupon.core.widget.BannerImageLoader;
import app.coupon.core.widget.IconSpan;
import app.coupon.core.widget.view.CenteredImageSpan;
import app.coupon.core.widget.view.LoadMoreModel;
import app.coupon.main.detail.callback.CouponFetchCallback;
import app.callback.DetailCallback;
import app.coupon.main.detail.callback.DetailFetchCallback;
import app.coupon.main.detail.callback.SellerFetchCallback;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.RealmQuery;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 宝贝详情界面
 */
public class DetailActivity extends BaseActivity implements
        View.OnClickListener,
        ViewPager.OnPageChangeListener,
        CompoundButton.OnCheckedChangeListener,
        BaseQuickAdapter.OnItemChildClickListener,
        EasyRefreshLayout.RefreshListener {

    /**
     * Base label for the collect button; updateCollectButton prefixes "已" when the ware is
     * collected.
     */
    private static final String LABEL_COLLECT = "收藏";

    public TextView mCollect, mShare, mPurchase;
    public EasyRefreshLayout mRefreshLayout;
    public RecyclerView mRecyclerView;
    public FrameLayout moveTop, btmLayout;
    /**
     * headerView and thumbHeaderView become the adapter's first and second headers, and their
     * measured heights set the tab thresholds in scrollListener. emptyView stands in for the
     * similar list until a page arrives. placeholdView is given the status bar height in
     * layoutViews.
     */
    public View headerView, thumbHeaderView, footerView, emptyView, placeholdView;
    public TextView pageIndicator, descScore, servScore, postScore, titleText, afterCouponPrice, originalPrice, handsOnCount, fansCount, shopName, couponButton, fcodeText, descLevel, servLevel, postLevel;
    public ImageView shopIcon, back, backb;
    public CheckBox collectCheckBox;
    public RelativeLayout bannerLayout;
    public LinearLayout headLayout;
    public RadioButton bbRb, xqRb, tjRb;
    public RecyclerView imageRecycler;
    public Banner banner;
    public ImageAdapter imageAdapter;
    /**
     * Detail image URLs for the thumb header list. They stay null until the collect checkbox is
     * first checked and detail data is on hand.
     */
    public List<String> detailImages;
    public PopupHelper popupHelper;
    public WareRepository cacheRepository;
    public DetailBeanRepository detailRepository;
    /**
     * Parsed from the "data" intent extra in initData; almost every method dereferences it without
     * a null check.
     */
    public WareBean ware;
    /**
     * Stored by setDetail from outside callbacks; onCheckedChanged reads its item_detail list.
     */
    public DetailBean detail;
    /**
     * Null until the first page arrives. Page 1 replaces the list object, and later non-empty
     * pages are appended to it.
     */
    public List<SearchBean> similarItems;
    public DetailSameAdapter similarAdapter;
    /**
     * pageNumber starts at 1, rises in onLoadMore and falls back on a failed later page.
     * scrollOffset is the running sum of vertical scroll deltas.
     */
    public int statusBarHeight, pageNumber = 1, pageSize = 50, scrollOffset;
    /**
     * Banner image URLs; initData leaves at least one entry in it.
     */
    public List<String> images;

    /**
     * RecyclerView reports only per-event deltas, so this listener keeps the absolute position
     * itself in scrollOffset and derives the header fade and the active tab from it.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            scrollOffset += dy;
            // Alpha is a quarter of the offset, clamped at both ends. For example, offset 400
            // gives 100, offset 980 or more gives 255, and offset 40 or less gives 0.
            int newAlpha = scrollOffset / 4;
            if (newAlpha >= 245) {
                newAlpha = 255;
            } else if (newAlpha <= 10) newAlpha = 0;
            if (newAlpha != 0 || newAlpha != 255) {
                // Each zero-length, fill-after animation acts as an instant alpha set from the
                // previous headAlpha to the new one. The back button moves the opposite way, so it
                // fades out as the header bar becomes opaque.
                back.startAnimation(createFadeAnimation(255 - headAlpha, 255 - newAlpha));
                headLayout.startAnimation(createFadeAnimation(headAlpha, newAlpha));
            }
            // Remembered so that the next animation starts from the alpha shown now.
            headAlpha = newAlpha;

            final int offset = scrollOffset;
            // thumbIndex is the offset where the thumb header starts, and detailIndex is where the
            // similar items start, because the two headers sit in that order.
            final int thumbIndex = headerView.getMeasuredHeight();
            final int detailIndex = thumbIndex + thumbHeaderView.getMeasuredHeight();

            // Each tab switches three unitSize early. With a header of 1000, a thumb header of 600
            // and unitSize 100, an offset of 1300 or more checks tjRb, 700 to 1299 checks xqRb,
            // and anything lower checks bbRb. An already checked button is left as it is.
            if (offset >= detailIndex - unitSize * 3) {
                if (tjRb.isChecked()) return;
                tjRb.setChecked(true);
            } else if (offset >= thumbIndex - unitSize * 3) {
                if (xqRb.isChecked()) return;
                xqRb.setChecked(true);
            } else {
                if (bbRb.isChecked()) return;
                bbRb.setChecked(true);
            }
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int stateCode) {
            super.onScrollStateChanged(recyclerView, stateCode);
            // Checked only when the scroll state changes, not on every scroll step. The button
            // appears once the offset reaches twice scrollThreshold.
            if (scrollOffset < scrollThreshold * 2) hideMoveTop();
            else showMoveTop();
        }

    };

    /**
     * Last alpha, from 0 to 255, applied to headLayout. It starts at 0, so the bar begins fully
     * transparent.
     */
    public int headAlpha = 0;

    /**
     * Maps 0 to 255 onto 0 to 1 and rounds to two decimals by formatting and reparsing. For
     * example, 100 gives 0.392…, which is formatted as "0.39" and parsed back to 0.39.
     */
    public final float toAlphaValue(int alpha) {
        return Float.parseFloat(new DecimalFormat("0.00").format(alpha / 255.0f));
    }

    public final AlphaAnimation createFadeAnimation(int fromAlpha, int toAlpha) {
        final AlphaAnimation mAnimation = new AlphaAnimation(toAlphaValue(fromAlpha), toAlphaValue(toAlpha));
        mAnimation.setDuration(0);
        mAnimation.setFillAfter(true);
        return mAnimation;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_detail;
    }

    @Override
    public void initData() {
        super.initData();
        // Used by layoutViews for the back button's top margin and the placeholder height.
        statusBarHeight = AppUtils.getStatusBarHeight(this);
        Intent intent = getIntent();
        // A missing or empty "data" extra leaves ware null.
        if (intent != null && intent.hasExtra("data")) {
            String value = intent.getStringExtra("data");
            if (!TextUtils.isEmpty(value)) {
                ware = JSON.parseObject(value, WareBean.class);
            }
        }
        // The banner uses the small images. When there are none, the list holds the single sicon,
        // so the banner always has at least one image.
        if (ware != null) images = ware.getSmallImages();
        if (images == null) images = new ArrayList<>();
        if (images.size() <= 0) images.add(ware.getSicon());
        // Both repositories are opened here and closed in onDestroy.
        cacheRepository = new WareRepository();
        detailRepository = new DetailBeanRepository();
    }

    @Override
    public void initViews() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new EasyLinearLayoutManager(this));
        mRecyclerView.addOnScrollListener(scrollListener);
        // Inflated against mRefreshLayout only for layout params; passing false keeps it
        // unattached, so the adapter can own it as the empty view.
        emptyView = getLayoutInflater().inflate(R.layout.layout_view_loading, mRefreshLayout, false);
        RelativeLayout.LayoutParams loadingParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        loadingParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        emptyView.findViewById(R.id.view_loading_layout).setLayoutParams(loadingParams);
        emptyText = emptyView.findViewById(R.id.view_loading_text);
        loadingView = emptyView.findViewById(R.id.view_loading_pb);
        setLoadingState(2);
        footerView = createFooterView();
        // similarItems is still null here, so the adapter starts empty and shows emptyView until
        // the first setNewData.
        similarAdapter = new DetailSameAdapter(R.layout.item_detail_recycler, similarItems);
        similarAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        similarAdapter.isFirstOnly(true);
        // Load-more stays off until a non-empty page arrives in loadSimilarProducts.
        similarAdapter.setEnableLoadMore(false);
        similarAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        similarAdapter.setOnItemChildClickListener(this);
        // Keeps the headers visible while the empty view is shown. The scroll thresholds depend on
        // the order in which the two headers are added.
        similarAdapter.setHeaderAndEmpty(true);
        similarAdapter.addHeaderView(headerView);
        similarAdapter.addHeaderView(thumbHeaderView);
        similarAdapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(similarAdapter);
        // Pull-to-refresh is off, and onRefresh does nothing. Load-more starts as NONE and is
        // switched on by the first non-empty page.
        mRefreshLayout.setEnablePullToRefresh(false);
        mRefreshLayout.setLoadMoreModel(LoadMoreModel.NONE);
        mRefreshLayout.setRefreshListener(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The bottom margin of unitSize matches the height initBottomBar gives the bottom bar, so
        // the list ends above it.
        params.setMargins(0, 0, 0, unitSize);
        mRefreshLayout.setLayoutParams(params);
        // The first page is requested before the cache lookup and arrives asynchronously.
        loadSimilarProducts();
        // Look up the cached copy of this ware
        RealmQuery<WareBean> query = cacheRepository.database.where(WareBean.class);
        query.equalTo("sid", ware.getSid());
        WareBean cacheBean = query.findFirst();
        if (cacheBean != null) {
            ware.setCollected(cacheBean.isCollected());
            if (TextUtils.isEmpty(ware.getCrslink())) {
                String crslink = cacheBean.getCrslink();
                if (!TextUtils.isEmpty(crslink) && !crslink.equals("null")) ware.setCrslink(crslink);
            }
        }
        // Stamps the view time and the browsed flag, then writes the ware asynchronously through
        // SaveWareBean. The returned task is kept in saveTask.
        ware.setDtime(AppUtils.formatNow("yyyy_MM_dd HH:mm:ss"));
        ware.setBrowsed(true);
        cacheRepository.saveTask = cacheRepository.database.executeTransactionAsync(new SaveWareBean(ware), null, null);
        // Runs after the cached collected flag is merged, so the button shows the stored state.
        updateCollectButton();
        String sid = ware.getSid();
        DetailCallback detailCallback = new DetailCallback(this);
        // Queries all DetailBean rows asynchronously. The listener runs on each change to the
        // results and hands them, with this ware's sid, to findDetail.
        detailRepository.realm.where(DetailBean.class).findAllAsync()
                .addChangeListener(results -> DetailBeanRepository.findDetail(sid, detailCallback, results));
        EventReporter.reportEvent(0, ware.getSid());
    }

    /**
     * 加载更多相似商品
     */
    public final void loadSimilarProducts() {
        // Searches by product name for page pageNumber with 50 items per page. The callback
        // decides between replacing and appending from pageNumber.
        EventReporter.searchProducts(ware.getSname(), pageNumber, pageSize, 40, true, new SearchCallback() {

            @Override
            public void onSuccess(List<SearchBean> value) {
                super.onSuccess(value);
                try {
                    // Page 1 replaces both the list and the adapter data. A later page is appended
                    // only when it is non-empty.
                    if (pageNumber == 1) {
                        similarItems = value;
                        similarAdapter.setNewData(similarItems);
                    } else if (value != null && value.size() > 0) {
                        similarItems.addAll(value);
                        similarAdapter.notifyDataSetChanged();
                    }
                    // Called on every success path, so the refresh layout always ends its
                    // load-more state.
                    mRefreshLayout.loadMoreComplete();
                    // A non-empty page keeps load-more on and removes the footer. An empty or null
                    // page turns load-more off and shows footerView as the end marker.
                    if (value != null && value.size() > 0) {
                        similarAdapter.removeAllFooterView();
                        similarAdapter.setEnableLoadMore(true);
                        mRefreshLayout.setLoadMoreModel(LoadMoreModel.COMMON_MODEL);
                    } else {
                        similarAdapter.setEnableLoadMore(false);
                        similarAdapter.setFooterView(footerView);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    onFailure(-1, new Exception("json is null"));
                }
            }

            @Override
            public void onFailure(int code, Exception ex) {
                try {
                    // a failed later page is asked for again on the next load more
                    if (pageNumber > 1) pageNumber--;
                    // Resets the adapter to the current list, which brings back emptyView if no
                    // page has loaded yet.
                    similarAdapter.setNewData(similarItems);
                    mRefreshLayout.loadMoreComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * The return type is inferred from the assignment target, so callers need no cast.
     */
    public <T extends View> T findViewOf(View view, int id) {
        return view.findViewById(id);
    }

    public final void updateCollectButton() {
        // A null ware counts as not collected.
        boolean collected = ware == null ? false : ware.isCollected();
        String text = (collected ? "已" : "") + LABEL_COLLECT;
        int drawable = collected ? R.drawable.icon_item_detail_collected : R.drawable.icon_item_detail_collect;
        int color = collected ? R.color.color_item_detail_collected : R.color.color_item_detail_collect;
        Drawable drawable2 = getResources().getDrawable(drawable);
        // The icon is a third of unitSize and drawn above the text.
        drawable2.setBounds(0, 0, unitSize / 3, unitSize / 3);
        mCollect.setCompoundDrawables(null, drawable2, null, null);
        mCollect.setCompoundDrawablePadding(10);
        mCollect.setText(text);
        mCollect.setTextColor(getResources().getColor(color));
    }

    /**
     * Reads images and ware, so it depends on initData having run. The views built here are later
     * added as the adapter's first header.
     */
    public final void initHeaderView() {
        headerView = getLayoutInflater().inflate(R.layout.layout_detail_header, null);
        bannerLayout = findViewOf(headerView, R.id.detail_banner_layout);
        banner = findViewOf(headerView, R.id.detail_banner);
        pageIndicator = findViewOf(headerView, R.id.detail_page_indi);
        titleText = findViewOf(headerView, R.id.detail_title);
        afterCouponPrice = findViewOf(headerView, R.id.detail_after_coupon);
        originalPrice = findViewOf(headerView, R.id.detail_price);
        handsOnCount = findViewOf(headerView, R.id.detail_hands_on);
        fcodeText = findViewOf(headerView, R.id.detail_fcode_text);
        shopIcon = findViewOf(headerView, R.id.detail_shop_icon);
        shopName = findViewOf(headerView, R.id.detail_shop_name);
        fansCount = findViewOf(headerView, R.id.detail_fans_count);
        descScore = findViewOf(headerView, R.id.detail_desc_score);
        descLevel = findViewOf(headerView, R.id.detail_desc_level);
        servScore = findViewOf(headerView, R.id.detail_serv_score);
        servLevel = findViewOf(headerView, R.id.detail_serv_level);
        postScore = findViewOf(headerView, R.id.detail_post_score);
        postLevel = findViewOf(headerView, R.id.detail_post_level);
        couponButton = findViewOf(headerView, R.id.detail_coupon_btn);
        // Makes the banner square, screen width on each side.
        bannerLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, screenWidth));
        // Banner config
        banner.setBannerStyle(0);
        banner.setImageLoader(new BannerImageLoader());
        banner.setBannerAnimation(Transformer.Default);
        // Page changes drive the indicator text in onPageScrolled.
        banner.setOnPageChangeListener(this);
        banner.setImages(images);
        banner.start();
        // Banner page indicator config
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(unitSize, unitSize / 2);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.setMargins(0, 0, unitSize / 2, unitSize / 2);
        pageIndicator.setLayoutParams(params);
        GradientDrawable indiDrawable = new GradientDrawable();
        indiDrawable.setColor(Color.parseColor("#50000000"));
        // A radius of 100 exceeds half the box height, so both ends are fully round.
        indiDrawable.setCornerRadius(100f);
        pageIndicator.setBackground(indiDrawable);
        // mtype 0 picks one marketplace icon and any other value picks the other. The same test
        // chooses the price label below.
        Drawable drawable = getResources().getDrawable(ware.getMtype() == 0 ? R.drawable.color_layer_taobao : R.drawable.color_layer_tmall);
        drawable.setBounds(0, 0, unitSize / 3, unitSize / 3);
        CenteredImageSpan imageSpan = new CenteredImageSpan(drawable, 0);
        String title = ware.getSname();
        // Two leading spaces: the first is replaced by the icon span over range 0 to 1, and the
        // second separates the icon from the title.
        SpannableString spannableString = new SpannableString("  " + title);
        spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleText.setText(spannableString);
        titleText.setCustomSelectionActionModeCallback(actionModeCallback);
        float couponValue = ware.getCoupon();
        float result = EventReporter.calcCouponPrice(ware.getSprice(), couponValue);
        SpannableStringBuilder couponPriceStrBuilder = new SpannableStringBuilder("券后价￥");
        String resultText = EventReporter.formatPrice(result);
        couponPriceStrBuilder.append(resultText);
        // The prefix "券后价￥" is four characters long. The bold span runs from index 3, the currency
        // sign, to the end.
        couponPriceStrBuilder.setSpan(new StyleSpan(Typeface.BOLD), 3, couponPriceStrBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(25, true);
        int idx = resultText.indexOf(".");
        // The size span starts at index 4, the first digit, and stops at the decimal point. For
        // "19.90", idx is 2, so the span covers indices 4 to 6, the "19". Without a point the
        // whole number is enlarged.
        couponPriceStrBuilder.setSpan(sizeSpan, 4, idx < 0 ? couponPriceStrBuilder.length() : idx + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        afterCouponPrice.setText(couponPriceStrBuilder);
        // The struck-through price shows sprice when there is a coupon, otherwise syprice.
        originalPrice.setText((ware.getMtype() == 0 ? "淘宝" : "天猫") + "价:" + EventReporter.formatPrice(couponValue > 0 ? ware.getSprice() : ware.getSyprice()));
        originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        handsOnCount.setText(ware.getSales() + "已购买");
        // With earnings off, fcodeText is removed from the layout. With earnings on but a fcode of
        // 0 or less, only its text is cleared.
        boolean isOpenEarning = AppUtils.isEarningOpen();
        if (isOpenEarning) {
            int fcodePercent = ware.getFcode();
            if (fcodePercent > 0) {
                Resources resources = getResources();
                String template = resources.getString(R.string.item_home_product_fcode, "￥" + AppUtils.formatFcode(fcodePercent));
                fcodeText.setText(template);
                GradientDrawable fcodeDrawable = new GradientDrawable();
                fcodeDrawable.setCornerRadius(8f);
                fcodeDrawable.setColor(getResources().getColor(R.color.color_fcode_bg_green));
                // An alpha of 30 out of 255 gives a faint tint behind the text.
                fcodeDrawable.setAlpha(30);
                fcodeText.setBackground(fcodeDrawable);
            } else fcodeText.setText("");
        } else fcodeText.setVisibility(View.GONE);
        int shopIconSize = this.unitSize / 3;
        shopIcon.setLayoutParams(new LinearLayout.LayoutParams(shopIconSize, shopIconSize));
        int couponButtonWidth = (int) (screenWidth * 0.9);
        // The button is 90% of the screen width with a height at a 10:54 ratio. For example, a
        // width of 972 gives a height of 180.
        int couponButtonHeight = couponButtonWidth * 10 / 54;
        int topMargin = this.unitSize / 5;
        RelativeLayout.LayoutParams couponParams = new RelativeLayout.LayoutParams(couponButtonWidth, couponButtonHeight);
        couponParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        couponParams.setMargins(0, topMargin, 0, topMargin);
        couponButton.setLayoutParams(couponParams);
        String couponText = EventReporter.formatPrice(ware.getCoupon());
        SpannableStringBuilder couponBuilder = new SpannableStringBuilder("￥" + couponText + "元优惠券");
        // The 30dp span covers only the amount, from index 1 to its length plus one. For "5.00"
        // that is indices 1 to 5, after the currency sign.
        couponBuilder.setSpan(new AbsoluteSizeSpan(30, true), 1, couponText.length() + 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        couponButton.setText(couponBuilder);
        couponButton.setPadding(this.unitSize, 0, 0, 0);
        // Clicks reach onClick under detail_coupon_btn.
        couponButton.setOnClickListener(this);
    }

    public final void initThumbHeader() {
        thumbHeaderView = getLayoutInflater().inflate(R.layout.layout_detail_header_non_scroll, null);
        // A click on the collect layout toggles the checkbox in onClick, and the checkbox's change
        // handler loads or clears the detail images.
        findViewOf(thumbHeaderView, R.id.detail_collect_layout).setOnClickListener(this);
        collectCheckBox = findViewOf(thumbHeaderView, R.id.detail_check_collect);
        // sized to its word (宝贝详情) and box
        RelativeLayout.LayoutParams checkParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        checkParams.addRule(RelativeLayout.CENTER_VERTICAL);
        checkParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        checkParams.setMargins(0, 0, unitSize / 3, 0);
        collectCheckBox.setLayoutParams(checkParams);
        collectCheckBox.setOnCheckedChangeListener(this);
        imageRecycler = findViewOf(thumbHeaderView, R.id.detail_thumb_images);
        // Nested scrolling is off and auto-measure is on, so the list takes its full height and
        // the outer RecyclerView scrolls it.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        imageRecycler.setLayoutManager(layoutManager);
        imageRecycler.setHasFixedSize(true);
        imageRecycler.setNestedScrollingEnabled(false);
        // detailImages is null here, so the list stays empty until onCheckedChanged fills it.
        imageAdapter = new ImageAdapter(R.layout.item_detail_image, detailImages);
        imageAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        imageAdapter.isFirstOnly(true);
        imageAdapter.setEnableLoadMore(false);
        imageAdapter.disableLoadMoreIfNotFullPage(imageRecycler);
        imageRecycler.setAdapter(imageAdapter);
        ImageView detailLoading = findViewOf(thumbHeaderView, R.id.detail_loading);
        // The loading image is two fifths of the screen width, centred, with half a unitSize above
        // and below.
        LinearLayout.LayoutParams loadingParams = new LinearLayout.LayoutParams(screenWidth * 2 / 5, LinearLayout.LayoutParams.WRAP_CONTENT);
        loadingParams.setMargins(0, unitSize / 2, 0, unitSize / 2);
        loadingParams.gravity = Gravity.CENTER_HORIZONTAL;
        detailLoading.setLayoutParams(loadingParams);
    }

    public final void initBottomBar() {
        // The bar is unitSize high at the bottom, matching the list's bottom margin from
        // initViews.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, unitSize);
        params.gravity = Gravity.BOTTOM;
        btmLayout.setLayoutParams(params);
        // Each button is 35% of the screen width and 80% of unitSize high.
        int btmBtnWidth = (int) (screenWidth * 0.35);
        int btmBtnHeight = (int) (unitSize * 0.8);
        int btnIconSize = unitSize / 3;
        updateCollectButton();
        LinearLayout.LayoutParams lpa = new LinearLayout.LayoutParams(btmBtnWidth, btmBtnHeight);
        lpa.gravity = Gravity.CENTER_VERTICAL;
        mShare.setLayoutParams(lpa);
        Drawable drawable1 = getResources().getDrawable(R.drawable.icon_item_detail_purchase);
        drawable1.setBounds(0, 0, btnIconSize, btnIconSize);
        SpannableString shareStr = new SpannableString("icon  " + getString(R.string.item_detail_copy));
        // The first four characters, "icon", are replaced by the drawable. The two spaces after
        // them act as a gap before the label.
        shareStr.setSpan(new IconSpan(drawable1), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mShare.setText(shareStr);
        int color1 = getResources().getColor(R.color.color_item_detail_after_coupon);
        int color2 = getResources().getColor(R.color.colorP);
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{color1, color2});
        float radius = btmBtnHeight;
        // Radii pairs run top-left, top-right, bottom-right, bottom-left. This button is rounded
        // on its left side and the second on its right, so together they form one pill. The radius
        // equals the height, which is more than half of it, so the ends are fully round.
        gradientDrawable.setCornerRadii(new float[]{radius, radius, 0, 0, 0, 0, radius, radius});
        mShare.setBackground(gradientDrawable);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(btmBtnWidth, btmBtnHeight);
        lp.gravity = Gravity.CENTER_VERTICAL;
        lp.setMargins(0, 0, unitSize / 3, 0);
        mPurchase.setLayoutParams(lp);
        Drawable drawable2 = getResources().getDrawable(R.drawable.icon_item_detail_copy);
        drawable2.setBounds(0, 0, btnIconSize, btnIconSize);
        SpannableString purchaseStr = new SpannableString("icon  " + getString(R.string.item_detail_purchase));
        purchaseStr.setSpan(new IconSpan(drawable2), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mPurchase.setText(purchaseStr);
        int color3 = getResources().getColor(R.color.color_item_detail_image);
        int color4 = getResources().getColor(R.color.colorPrimary);
        GradientDrawable gradientDrawable2 = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{color3, color4});
        gradientDrawable2.setCornerRadii(new float[]{0, 0, radius, radius, radius, radius, 0, 0});
        mPurchase.setBackground(gradientDrawable2);
    }

    @Override
    public void layoutViews() {
        // Any exception here is only printed, and it skips the remaining header and bottom bar
        // setup.
        try {
            final int backSize = (int) (unitSize * 0.6);
            final int margin = unitSize / 6;
            RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(backSize, backSize);
            // The back button sits below the status bar, offset by statusBarHeight plus margin.
            // backb gets no such offset.
            backParams.setMargins(margin * 2, statusBarHeight + margin, 0, margin);
            back.setLayoutParams(backParams);
            placeholdView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight));
            RelativeLayout.LayoutParams backbParams = new RelativeLayout.LayoutParams(backSize, backSize);
            backbParams.setMargins(margin * 2, margin, 0, margin);
            backb.setLayoutParams(backbParams);
            bbRb.setText("宝贝");
            xqRb.setText("详情");
            tjRb.setText("推荐");
            // moveTop is four fifths of unitSize. Its bottom margin of unitSize plus its own size
            // keeps it above the bottom bar.
            int btmSize = 4 * unitSize / 5;
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(btmSize, btmSize);
            lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            lp.setMargins(0, 0, btmSize / 2, unitSize + btmSize);
            moveTop.setLayoutParams(lp);
            // Builds the views that initViews then adds as the first and second adapter headers.
            initHeaderView();
            initThumbHeader();
            initBottomBar();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onResumeAction() {
        // Re-applied on each resume, so the window and status bar style survive returning from
        // other screens.
        EventReporter.applyWindowStyle(this);
        EventReporter.applyStatusBarMode(this, true);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // The result code is always 123. The reqcode extra of 2019 is added only when this screen
        // was started with a "reqcode" extra.
        if (!getIntent().hasExtra("reqcode")) ;
        else intent.putExtra("reqcode", 2019);
        setResult(123, intent);
        finish();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Handles only the listeners set in the header code; the other ids are handled by
        // onClicked.
        switch (id) {
            case R.id.detail_coupon_btn:
                fetchCouponLink();
                EventReporter.reportClick(0, ware.getSid());
                break;
            case R.id.detail_collect_layout:
                // Only toggles the box; the image loading happens in onCheckedChanged.
                collectCheckBox.setChecked(!collectCheckBox.isChecked());
                break;
            default:
                break;
        }
    }

    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.detail_back:
            case R.id.detail_back_b:
                onBackPressed();
                break;
            case R.id.detail_collect_text: {
                // Updates memory and the button first, then persists the flag asynchronously
                // through updateCollected, keyed by sid. Transaction errors go to
                // TransactionErrorHandler.
                boolean collect = !ware.isCollected();
                ware.setCollected(collect);
                updateCollectButton();
                String sid = ware.getSid();
                cacheRepository.collectTask = cacheRepository.database.executeTransactionAsync(
                        realm -> WareRepository.updateCollected(sid, collect, realm), new TransactionErrorHandler(null));
                EventReporter.reportClick(2, ware.getSid());
                break;
            }
            case R.id.power_copy_link:
                fetchCouponLink();
                EventReporter.reportClick(1, ware.getSid());
                break;
            case R.id.power_copy_voucher: {
                // Shows the popup and a five-step countdown. When a link (short, else long) and a
                // token are both present, the popup is closed and the share menu opens at once;
                // otherwise the link is converted first through CouponFetchCallback.
                popupHelper = new PopupHelper(this);
                popupHelper.showPopup();
                startCountdown(5, 1);
                String token = ware.getCrtoken();
                String tmpUrl = ware.getCrslink();
                if (TextUtils.isEmpty(tmpUrl)) tmpUrl = ware.getCrllink();
                if (TextUtils.isEmpty(tmpUrl) || TextUtils.isEmpty(token)) {
                    EventReporter.convertLink(ware.getSid(), new CouponFetchCallback(this));
                } else {
                    dismissPopup();
                    showShareMenu(ware);
                }
                EventReporter.reportClick(3, ware.getSid());
                break;
            }
            case R.id.detail_goto_baby:
            case R.id.detail_rb_baby:
                bbRb.setChecked(true);
                // Checks the first tab directly instead of waiting for the scroll listener.
                mRecyclerView.smoothScrollToPosition(0);
                break;
            case R.id.detail_goto_detail:
                mRecyclerView.smoothScrollToPosition(300);
                break;
            case R.id.detail_goto_top:
                // Jumps to the top without animation.
                mRecyclerView.scrollToPosition(0);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the cached short link directly. Otherwise it converts the link, opens the new short
     * link, and starts a ten-step countdown while the request runs.
     */
    public final void fetchCouponLink() {
        popupHelper = new PopupHelper(this);
        popupHelper.showPopup();
        String tmpUrl = ware.getCrslink();
        if (!TextUtils.isEmpty(tmpUrl)) {
            AppUtils.openUrl(this, tmpUrl);
        } else {
            final String sid = ware.getSid();
            EventReporter.convertLink(sid, new ConvertCallback() {

                @Override
                public void onSuccess(ConvertBean value) {
                    // The token, short link and long link are kept on the ware for the share menu
                    // and saved to the cache with saveShareLink.
                    String tpwd = value.getTbk_pwd();
                    String slink = value.getCoupon_short_url();
                    String llink = value.getCoupon_click_url();
                    ware.setCrtoken(tpwd);
                    ware.setCrslink(slink);
                    ware.setCrllink(llink);
                    openUrl(slink);
                    if (cacheRepository != null) cacheRepository.saveShareLink(sid, slink, llink, tpwd);
                }

                @Override
                public void onFailure(int code, Exception ex) {
                    // On conversion failure, falls back to the ware's own coupon or product link.
                    openCouponLink(DetailActivity.this);
                }

            });
            startCountdown(10, 0);
            EventReporter.reportEvent(1, sid);
        }
    }

    public final void showShareMenu(final WareBean ware) {
        final ShareMenu shareMenu = new ShareMenu(this);
        shareMenu.setOnItemClickListener(view -> {
            switch (view.getId()) {
                case R.id.share_copy_link: {
                    // Prefers the short link over the long one. If both are empty, nothing is
                    // copied and the menu stays open.
                    String url = ware.getCrslink();
                    if (TextUtils.isEmpty(url)) url = ware.getCrllink();
                    if (TextUtils.isEmpty(url)) return;
                    EventReporter.copyToClipboard(DetailActivity.this, url);
                    AppUtils.showToast("链接已复制");
                    shareMenu.dismissPopup();
                } return;
                case R.id.share_copy_token: {
                    String token = ware.getCrtoken();
                    // A token that is empty, "无" or the literal "null" is not copied.
                    if (TextUtils.isEmpty(token) || token.equals("无") || token.equals("null"))
                        return;
                    EventReporter.copyToClipboard(this, token);
                    AppUtils.showToast("淘口令已复制");
                    shareMenu.dismissPopup();
                } return;
                case R.id.share_moment:
                case R.id.share_wechat:
                case R.id.share_session:
                // The default shares this body, and the inner switch returns for any id other than
                // the three share ids.
                default: {
                    int channel;
                    switch (view.getId()) {
                        case R.id.share_moment:
                            channel = 1;
                            break;
                        case R.id.share_wechat:
                            channel = 0;
                            break;
                        case R.id.share_session:
                            channel = 2;
                            break;
                        default:
                            return;
                    }
                    // ShareBaobeiActivity receives the channel number (moment 1, wechat 0, session
                    // 2) and the whole ware as JSON.
                    Intent intent = new Intent(DetailActivity.this, ShareBaobeiActivity.class);
                    intent.putExtra("channel", channel);
                    intent.putExtra("bean", JSON.toJSONString(ware));
                    startActivity(intent);
                    shareMenu.dismissPopup();
                }
            }
        });
        shareMenu.showPopup();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks cover a destroy before initData created the repositories.
        if (cacheRepository != null) cacheRepository.close();
        if (detailRepository != null) detailRepository.close();
    }

    public final void dismissPopup() {
        // popupHelper is set only when a popup was opened, so it can be null here.
        if (popupHelper != null) popupHelper.dismissPopup();
    }

    public final void openUrl(String url) {
        AppUtils.openUrl(this, url);
    }

    /**
     * Fills the shop icon, name and fan count, then the three score rows. Each evaluation is
     * matched by its type "desc", "serv" or "post"; any other type is skipped.
     */
    public final void bindSeller(SellerBean seller) {
        EventReporter.loadRoundImage(this, 5, seller.getShopIcon(), shopIcon);
        shopName.setText(seller.getShopName());
        fansCount.setText("粉丝:" + seller.getFans());
        List<EvalBean> evals = seller.getEvaluates();
        if (evals != null) {
            for (EvalBean eval : evals) {
                TextView levelText = null;
                if (eval.getType().equals("desc")) {
                    descScore.setText(eval.getScore());
                    descLevel.setText(eval.getLevelText());
                    levelText = descLevel;
                } else if (eval.getType().equals("serv")) {
                    servScore.setText(eval.getScore());
                    servLevel.setText(eval.getLevelText());
                    levelText = servLevel;
                } else if (eval.getType().equals("post")) {
                    postScore.setText(eval.getScore());
                    postLevel.setText(eval.getLevelText());
                    levelText = postLevel;
                } else continue;
                // The level string is parsed as an int to choose the badge colour. A non-numeric
                // level throws NumberFormatException out of this method.
                setLevelBackground(levelText, Integer.parseInt(eval.getLevel()));
            }
        }
    }

    public final void setLevelBackground(TextView text, int code) {
        int color;
        // -1 gives colorPrimary, 0 gives the "equal" colour, and any other value, such as 1, gives
        // the neutral colour.
        switch (code) {
            case -1:
                color = R.color.colorPrimary;
                break;
            case 0:
                color = R.color.color_seller_level_equal;
                break;
            default:
                color = R.color.color_seller_level_neutral;
                break;
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(5f);
        gradientDrawable.setColor(getResources().getColor(color));
        text.setBackground(gradientDrawable);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // When checked, the method fills the list from detail's item_detail list. If detail or
        // that list is missing or empty, it requests the detail through SellerFetchCallback and
        // returns, leaving the list as it was.
        if (isChecked) {
            if (detailImages == null || detailImages.size() <= 0) {
                // 详情图
                List<String> detailImageList;
                if (detail == null || (detailImageList = detail.getItem_detail()) == null || detailImageList.size() <= 0) {
                    EventReporter.fetchDetail(ware.getSid(), ware.getMtype(), false, new SellerFetchCallback(this));
                    return;
                }
                // subList over the full range is a view of the whole detail list.
                detailImages = detailImageList.subList(0, detailImageList.size());
            }
            imageAdapter.setNewData(detailImages);
        } else {
            // Unchecking clears the list.
            imageAdapter.setNewData(null);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            if (similarItems != null && similarItems.size() > 0) {
                // The position indexes similarItems directly. An out-of-range position throws and
                // is caught below.
                SearchBean temp = similarItems.get(position);
                if (temp != null) {
                    Intent intent = new Intent(getApplicationContext(), DetailActivity.class);
                    // Converts the item to a ware and passes it as the "data" JSON extra that
                    // initData reads, opening a new detail screen.
                    intent.putExtra("data", JSON.toJSONString(SearchBean.parse(temp)));
                    startActivity(intent);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int pos, float posOffset, int posOffsetPixels) {
        try {
            if (pageIndicator != null)
                pageIndicator.setText((pos + 1) + "/" + (images == null ? 0 : images.size()));
        } catch (Exception ex) {
        }
    }

    @Override
    public void onPageSelected(int i) {
    }

    @Override
    public void showMoveTop() {
        if (moveTop != null) moveTop.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideMoveTop() {
        if (moveTop != null) moveTop.setVisibility(View.GONE);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes any open popup when the screen stops; countdowns are also bound to STOP.
        dismissPopup();
    }

    // Loads the next page of similar products
    @Override
    public void onLoadMore() {
        // The page number is raised before the request; onFailure lowers it again for any page
        // after the first.
        pageNumber++;
        loadSimilarProducts();
    }

    @Override
    public void onRefresh() {
    }

    public static void openCouponLink(DetailActivity activity) {
        // Used when link conversion fails: cllink when the ware has a coupon, otherwise sllink.
        AppUtils.openUrl(activity, activity.ware.getCoupon() > 0 ? activity.ware.getCllink() : activity.ware.getSllink());
    }

    public static void requestDetail(DetailActivity activity) {
        // Asks for the ware's detail, passing true, with DetailFetchCallback as the receiver.
        EventReporter.fetchDetail(activity.ware.getSid(), activity.ware.getMtype(), true, new DetailFetchCallback(activity));
    }

    public static DetailBean setDetail(DetailActivity activity, DetailBean baseBean) {
        // Returns the same bean so callers can chain on it.
        activity.detail = baseBean;
        return baseBean;
    }

    public static void hidePopup(DetailActivity activity) {
        activity.dismissPopup();
    }

    public static void setSellerInfo(DetailActivity activity, SellerBean sellerBean) {
        activity.bindSeller(sellerBean);
    }

    public static Banner getBanner(DetailActivity activity) {
        return activity.banner;
    }

    public final void startCountdown(final int countTotal, final int flag) {
        CountdownObserver<Integer> observer = new CountdownObserver<Integer>() {
        };

        // Emits countTotal ticks one second apart, the first at once, and maps each index through
        // countdownValue. For example, 5 gives indices 0 to 4 over about four seconds. doOnNext
        // and doOnComplete come after observeOn, so they run on the main thread. bindUntilEvent
        // ends the stream when the activity stops.
        Flowable.interval(0, 1, TimeUnit.SECONDS)
                .take(countTotal).map(along -> AppUtils.countdownValue(countTotal, along))
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .doOnSubscribe(new SubscribeConsumer(observer))
                .doOnNext(new NextConsumer(observer))
                .doOnComplete(() -> AppUtils.completeCountdown(observer)).compose(bindUntilEvent(ActivityEvent.STOP)).subscribe();
    }

    /**
     * Replaces the title's text-selection menu with the item_copy_title menu.
     */
    public ActionMode.Callback actionModeCallback = new ActionMode.Callback() {

        private Menu menu;

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.item_copy_title, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Kept so that the copy action can close the menu.
            this.menu = menu;
            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            switch (item.getItemId()) {
                case R.id.item_select_all:
                    titleText.onTextContextMenuItem(android.R.id.selectAll);
                    break;
                case R.id.item_copy_title_text:
                    // Copies the whole title, not only the selection. trim drops the two leading
                    // spaces, including the one under the marketplace icon.
                    String text = titleText.getText().toString().trim();
                    EventReporter.copyToClipboard(getApplicationContext(), text);
                    AppUtils.showToast("已复制到剪切板");
                    menu.close();
                    break;
                default:
                    break;
            }
            // Returns true for every item, so even unknown items are treated as handled.
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
        }

    };

}
