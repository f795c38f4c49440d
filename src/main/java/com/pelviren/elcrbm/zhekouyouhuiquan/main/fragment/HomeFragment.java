/*
 * Builds the home screen as one vertical list of "guess you like" items under a single header
 * view. The header stacks a top image carousel, a four-item menu row, four quick entries, two
 * ranking image buttons with a horizontal product strip, and a recommendation image. The code
 * needs initData before applyLayoutParams, because the sizes it sets are used there, and
 * applyLayoutParams before initView, because initView attaches the headerLayout that
 * applyLayoutParams builds. Pull to refresh reloads the header data at most once per 3000 ms, and
 * load more advances pageNum and appends the next page of the list.
 */
package com.pelviren.elcrbm.zhekouyouhuiquan.main.fragment;

import common.platform.android.support.tools.EventReporter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.ybq.android.spinkit.SpinKitView;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.pelviren.elcrbm.core.CoreApplication;
import com.pelviren.elcrbm.core.bean.BannerBean;
import com.pelviren.elcrbm.core.bean.GuessLikeBean;
import com.pelviren.elcrbm.core.bean.WareBean;
import com.pelviren.elcrbm.core.view.recycler.EasyLinearLayoutManager;
import com.pelviren.elcrbm.core.view.recycler.EasyRefreshLayout;
import com.pelviren.elcrbm.zhekouyouhuiquan.R;
import com.pelviren.elcrbm.zhekouyouhuiquan.main.activity.BannerListActivity;
import com.pelviren.elcrbm.zhekouyouhuiquan.main.activity.DetailActivity;
import com.pelviren.elcrbm.zhekouyouhuiquan.main.activity.H5PageActivity;
import com.pelviren.elcrbm.zhekouyouhuiquan.main.activity.JingxuanActivity;
import com.pelviren.elcrbm.zhekouyouhuiquan.main.activity.SearchActivity;
import com.pelviren.elcrbm.zhekouyouhuiquan.main.activity.TypeActivity;
import com.pelviren.elcrbm.zhekouyouhuiquan.main.activity.TypeSectionActivity;
import com.pelviren.elcrbm.zhekouyouhuiquan.main.adapter.GuessLikeAdapter;
import com.pelviren.elcrbm.zhekouyouhuiquan.main.adapter.HorizontalAdapter;

import app.dict.StageType;
import app.http.HttpCallback;
import app.util.AppUtils;
import app.coupon.core.widget.BannerImageLoader;
import app.coupon.core.widget.view.CenteredImageSpan;
import app.coupon.core.widget.view.LoadMoreModel;
import lib.app.main.home.task.BannerLoadCallback;
import lib.app.main.home.task.HomeDataCallback;

import io.realm.internal.SyncObjectServerFacade;

import java.util.Arrays;
import java.util.List;

/*
 * 首页
 * */
public class HomeFragment extends BaseFragment implements View.OnClickListener, ViewPager.OnPageChangeListener, EasyRefreshLayout.RefreshListener {

    @BindView(R.id.iv_main_bg)
    public ImageView mainBg;

    @BindView(R.id.ll_main_header)
    public LinearLayout mainHeaderLayout;

    @BindView(R.id.tv_search_bar)
    public TextView searchBar;

    @BindView(R.id.iv_earn_guide)
    public TextView zqgl;

    @BindView(R.id.iv_save_guide)
    public TextView sqgl;

    @BindView(R.id.rl_main_list)
    public RelativeLayout mainListLayout;

    @BindView(R.id.ref_main_list)
    public EasyRefreshLayout mRefreshLayout;

    @BindView(R.id.recycler_guess_like)
    public RecyclerView mRecyclerView;

    @BindView(R.id.fl_move_top)
    public FrameLayout moveTop;

    @BindView(R.id.ll_main_empty)
    public View placeHolder;

    /**
     * Status bar height from initData. applyLayoutParams gives the placeholder view exactly this
     * height.
     */
    public int placeHolderHeight;

    /**
     * Set to baseSize in initData. The search bar height is derived from it.
     */
    public int mainHeaderHeight;

    /**
     * One-based page of the guess-like list. Page 1 replaces the list and later pages append to
     * it. onLoadMore raises it before a request, and onError lowers it again for any page above 1.
     */
    public int pageNum = 1;

    /**
     * Sent with every guess-like request as the number of items per page.
     */
    public int pageSize = 50;

    /*
    底部加载全部部分
     */
    public View footerView ;

    /**
     * Set to 70% of mainHeaderHeight: for example, baseSize 100 gives 70. It is also the
     * background corner radius, which rounds the bar's ends fully.
     */
    public int searchBarHeight;

    /**
     * Starts as the local text set in applyLayoutParams. Only a non-empty server reply in
     * loadSearchTag replaces it.
     */
    public String searchHint;

    public List<String> searchTags;
    /*
     控件
    * */
    public int bannerHeight ;

    /**
     * Handles the four menu-row items. The Integer tag that bindMenuView set (0 to 3) indexes
     * menuItems, whose order initData fixes. An item with a positive code opens TypeActivity with
     * its tag as materiel_id. Any other item opens TypeSectionActivity. Both screens receive the
     * item's localized label.
     */
    public View.OnClickListener categoryClickListener = new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            // The cast needs an Integer tag, which bindMenuView always sets before attaching this
            // listener.
            int tag = (int) v.getTag();
            StageType item = menuItems.get(tag);
            Intent intent ;
            if(item.code > 0){
                intent = new Intent(getContext(), TypeActivity.class);
                intent.putExtra("materiel_id", item.tag);
            } else{
                intent = new Intent(getContext(), TypeSectionActivity.class);
            }
            intent.putExtra("materiel_name", getResources().getString(item.labelRes));

            /*
             * 点击分类
             * */
            EventReporter.reportEvent(3, item.label);

            //启动相应的页面
            EventReporter.countClick(getContext(), 10);
            startActivity(intent);
        }
    };

    //主图
    public Banner headerBanner ;

    //轮播图的数据，点击的时候会用到
    public List<BannerBean> bannerList;
    //banner的点击监听 点击banner的时候调用
    public OnBannerListener bannerClickListener = new OnBannerListener() {
        @Override
        public void OnBannerClick(int i) {
            // Carousel position i is used directly as an index into bannerList, so the list must
            // hold its entries in the same order as the carousel images.
            if(bannerList != null && bannerList.size() > 0){
                BannerBean bannerBean = bannerList.get(i);
                if(bannerBean != null){
                    handleBannerAction(bannerBean);
                }
                EventReporter.reportEvent(5, bannerBean.getBname());
            }
        }
    };

    //主菜单数据
    public List<StageType> menuItems;
    //快捷入口的Banner数据
    public List<BannerBean> quickBannerList;

    /**
     * Handles the quick-entry row by reading entries from quickBannerList, which loadBanners
     * fills. An empty or missing list makes the click do nothing.
     */
    public View.OnClickListener quickEntryClickListener = new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            if(quickBannerList != null && quickBannerList.size() > 0){
                int index = 0;
                // sub_type_one and any other id fall to the default, so they use entry 0.
                switch (v.getId()){
                    case R.id.sub_type_two:
                        index = 1;
                        break;
                    case R.id.sub_type_three:
                        index = 2;
                        break;
                    case R.id.sub_type_four:
                        index = 3;
                        break;
                    default:
                        break;
                }
                // The index comes from the view id, not from the tag set in bindCategoryView. An
                // entry with no banner of its own does nothing.
                if (index >= quickBannerList.size()) return;
                BannerBean bannerBean = quickBannerList.get(index);

                if(bannerBean != null){
                    handleBannerAction(bannerBean);
                }
                EventReporter.reportEvent(7, bannerBean.getBname());
            }
        }
    };

    //精选推荐、明星榜单
    public View.OnClickListener rankClickListener = (view) -> {
        Intent intent;
        int imgID ;
        switch (view.getId()){
            case R.id.iv_show_more:
                intent = new Intent();
                // setClass needs a context only to name the component. The fragment's own
                // startActivity launches it.
                intent.setClass(SyncObjectServerFacade.getApplicationContext(), JingxuanActivity.class);
                intent.putExtra("title", "明星榜单");
                intent.putExtra("sltype", 1507);
                imgID = R.drawable.stage_icon_top_banner_mx;
                break;
            case R.id.iv_show_jingxuan:
                intent = new Intent();
                intent.setClass(SyncObjectServerFacade.getApplicationContext(), JingxuanActivity.class);
                intent.putExtra("title", "精选推荐");
                intent.putExtra("sltype", 1505);
                imgID = R.drawable.stage_icon_top_banner_jxtj;
                break;
            default:
                return;
        }
        intent.putExtra("bg", imgID);
        startActivity(intent);
    };

    /**
     * The position indexes wareList, which must be the list the horizontal adapter shows.
     * openWareDetail starts the detail screen for a result.
     */
    public BaseQuickAdapter.OnItemChildClickListener wareChildClickListener =
            new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            if(wareList != null && wareList.size() > 0){
                WareBean wareItem = wareList.get(position);
                openWareDetail(wareItem);
                EventReporter.reportEvent(8, wareItem.getSid());
            }
        }
    };

    /**
     * Converts the tapped GuessLikeBean into a WareBean and passes it to DetailActivity as JSON
     * under "data", the same extra that openWareDetail and handleBannerAction use. Any exception,
     * such as a position outside the list, is printed and the tap is ignored.
     */
    public BaseQuickAdapter.OnItemChildClickListener guessLikeChildClickListener =
            (adapter, view, position) -> {
        try{
            if(this.guessLikeList != null && this.guessLikeList.size() > 0){
                GuessLikeBean bean = this.guessLikeList.get(position);
                if(bean != null){
                    WareBean item = GuessLikeBean.parse(bean);
                    if(null != item){
                        // 打开详情页面
                        Intent intent = new Intent(SyncObjectServerFacade.getApplicationContext(), DetailActivity.class);
                        intent.putExtra("data", JSON.toJSONString(item));
                        startActivity(intent);
                    }
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    };

    //商品列表头部视图
    public LinearLayout headerLayout ;

    public HorizontalAdapter horizontalAdapter;
    //热门榜单数据saver
    public List<WareBean> wareList;
    //热门榜单的列表
    public RecyclerView horizontalRecyclerView ;

    //适配器和猜你喜欢列表
    public GuessLikeAdapter guessLikeAdapter;
    /*
    数据会使用到
     */
    //猜你喜欢数据
    public List<GuessLikeBean> guessLikeList;

    //空视图
    public View emptyView ;

    /*
     刷新
    */
    public long lastRefreshTime;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView() {
        // The list's own size does not change with its content, which lets the RecyclerView skip
        // some layout passes.
        mRecyclerView.setHasFixedSize(true);//设置固定是true
        mRecyclerView.setLayoutManager(new EasyLinearLayoutManager(getContext()));
        mRecyclerView.addOnScrollListener(mOnScrollListener);//设置监听器
        // Inflated against mRefreshLayout without attaching, so the view gets layout params of
        // that parent type but is not added to it.
        emptyView = getLayoutInflater().inflate(R.layout.list_empty_view, mRefreshLayout, false);
        emptyText = (TextView) emptyView.findViewById(R.id.empty_text);
        emptyLoading = (SpinKitView) emptyView.findViewById(R.id.empty_loading);
        setEmptyViewText(0,"暂无数据");

        footerView = createFooterView();

        //GuessLikeAdapter继承自baseQuickAdapter
        guessLikeAdapter = new GuessLikeAdapter(R.layout.adapter_guess_like_item, guessLikeList);
        guessLikeAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        guessLikeAdapter.isFirstOnly(true);
        // Shows the header together with the empty view, so the header stays visible while the
        // list has no items.
        guessLikeAdapter.setHeaderAndEmpty(true);
        // Load more stays off until a page returns items, which is when the success callback
        // switches it on.
        guessLikeAdapter.setEnableLoadMore(false);
        guessLikeAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        guessLikeAdapter.setOnItemChildClickListener(guessLikeChildClickListener);
        guessLikeAdapter.setEmptyView(emptyView);
        // headerLayout must already exist at this point. buildHeaderViews, called from
        // applyLayoutParams, creates it.
        guessLikeAdapter.setHeaderView(headerLayout);
        mRecyclerView.setAdapter(guessLikeAdapter);

        mRefreshLayout.setEnablePullToRefresh(true);//支持下拉刷新功能
        mRefreshLayout.setLoadMoreModel(LoadMoreModel.NONE);//上拉加载模式为none
        mRefreshLayout.setRefreshListener(this);

        // Fetches page one straight away. pageNum is still 1 here, so the result replaces the
        // list.
        loadGuessLikeData();
    }

    //加载数据
    public final void loadGuessLikeData(){

        // The request sends these snapshots, while both callbacks read the pageNum field as it is
        // when the response arrives.
        int pn = pageNum;
        int ps = pageSize;
        HttpCallback cb = new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                try{
                    List<GuessLikeBean> parsedDatas = JSON.parseArray(data, GuessLikeBean.class);
                    // Page 1 replaces the list even with a null result. A later page appends only
                    // a non-empty result.
                    if(pageNum == 1){
                        guessLikeList = parsedDatas;
                        guessLikeAdapter.setNewData(guessLikeList);
                    }
                    else{
                        if(parsedDatas != null && parsedDatas.size() > 0){
                            guessLikeList.addAll(parsedDatas);
                            //重点从头完成更新
                            guessLikeAdapter.notifyDataSetChanged();
                        }
                    }
                    // Ends the load-more spinner for every parsed response, whether it held items
                    // or not.
                    mRefreshLayout.loadMoreComplete();
                    // A null or empty parse result ends paging: load more is switched off and the
                    // "all loaded" footer is shown. Any other result removes the footer, re-enables
                    // load more and turns on the COMMON_MODEL pull-up mode, which stays NONE until
                    // then.
                    if (parsedDatas == null || parsedDatas.isEmpty()){
                        guessLikeAdapter.setEnableLoadMore(false);
                        guessLikeAdapter.setFooterView(footerView);
                    }else {
                        guessLikeAdapter.removeAllFooterView();
                        guessLikeAdapter.setEnableLoadMore(true);
                        mRefreshLayout.setLoadMoreModel(LoadMoreModel.COMMON_MODEL);
                    }
                } catch (Exception e){
                    e.printStackTrace();
                    // Sends a parse failure down the same recovery path as a network error, which
                    // also rolls back pageNum.
                    onError(-1, "json is null");
                }
            }
            @Override
            public void onError(int code, String message) {
                try{
                    // Rebinding the current list keeps whatever was shown before. If nothing has
                    // loaded yet the list is null and the empty view stays visible. A failed later
                    // page is asked for again on the next load more.
                    if (pageNum > 1) pageNum--;
                    guessLikeAdapter.setNewData(guessLikeList);
                    mRefreshLayout.loadMoreComplete();
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        };
        // The token is computed from the six values in tokenArgs in that order. initKey, today's
        // date as yyyy-MM-dd, goes into the token only and is not sent as a parameter.
        String ptype = "0";
        String para = AppUtils.getPara(CoreApplication.instance);
        String sort = "random";
        String utoken = AppUtils.getUserToken();
        String utype = "0";
        String initKey = AppUtils.formatNow("yyyy-MM-dd");//当前时间

        String[] tokenArgs = new String[]{
                utype, para, sort, ptype, utoken, initKey
        };
        String token = EventReporter.buildToken(tokenArgs);

        // Sends a form POST. The page number and page size are turned into strings by
        // concatenation.
        OkHttpUtils.
                post().
                url("https://api.coupon-hub.example/api/v2/helps/like2").
                addParams("pageNum", ""+pn).
                addParams("pageSize", ""+ps).
                addParams("ptype", ptype).
                addParams("para", para).
                addParams("sort", sort).
                addParams("token", token).
                addParams("utoken", utoken).
                addParams("utype", utype).
                build().
                execute(cb);
    }
    /**
     * Sizes the top bar from the values initData derived, installs its click handlers, and ends by
     * building the list header. That is why it must run after initData and before initView.
     */
    @Override
    public void applyLayoutParams(){
        //主背景2:1
        mainBg.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, screenWidth/2));
        mainBg.setBackgroundColor(Color.WHITE);

        //占位符
        placeHolder.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, placeHolderHeight));

        //顶部头条
        mainHeaderLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mainHeaderHeight));

        //输入框 宽度
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                (int)(screenWidth * 0.6d), searchBarHeight);
        //间距
        lp.setMargins(0, 0, 0, 10);
        searchBar.setLayoutParams(lp);
        int background = getResources().getColor(R.color.searchbar_background);
        GradientDrawable searchBg = new GradientDrawable();
        searchBg.setCornerRadius(searchBarHeight);
        searchBg.setColor(background);

        searchBar.setBackground(searchBg);
        searchBar.setOnClickListener(this);

        searchHint = "复制宝贝标题搜索";
        // Redraws the bar with the leading search icon and the current hint.
        updateSearchBarText();

        //攻略图标
        int widthAndHgt = screenWidth/15;
        Drawable icon = getResources().getDrawable(R.drawable.icon_earn_guide);
        icon.setBounds(0, 0, widthAndHgt, widthAndHgt);
        // setCompoundDrawables uses the bounds set just above, so the computed size is what
        // appears on screen.
        zqgl.setCompoundDrawables(null, icon, null,null);
        zqgl.setText("赚钱攻略");
        zqgl.setOnClickListener(this);

        Drawable icon2 = getResources().getDrawable(R.drawable.icon_save_guide);
        icon2.setBounds(0, 0, widthAndHgt, widthAndHgt);
        sqgl.setCompoundDrawables(null, icon2, null,null);
        sqgl.setText("省钱攻略");
        sqgl.setOnClickListener(this);

        mainListLayout.setBackgroundColor(Color.WHITE);

        buildHeaderViews();//关键
    }
    /**
     * Creates one vertical LinearLayout with five sections, added top to bottom: carousel, menu
     * row, quick-entry row, ranking block with its horizontal list, and recommendation image. Each
     * section's child views get their listeners here.
     */
    public void buildHeaderViews(){
        int padding ;
        headerLayout = new LinearLayout(getContext());
        headerLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        headerLayout.setOrientation(LinearLayout.VERTICAL);

        // Padding for the ranking block, a fifth of baseSize: for example, 100 gives 20.
        padding = baseSize / 5;

        //头图
        View topBannerView = getLayoutInflater().inflate(R.layout.home_header_banner, null);
        bannerHeight = (int)(baseSize * 2.8d);
        headerLayout.addView(topBannerView, new
                LinearLayout
                .LayoutParams(screenWidth, bannerHeight));

        headerBanner = (Banner) topBannerView.findViewById(R.id.mBanner);
        headerBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        headerBanner.setImageLoader(new BannerImageLoader());
        headerBanner.setIndicatorGravity(BannerConfig.CENTER);
        headerBanner.setBannerAnimation(Transformer.Default);
        // Carousel taps go to bannerClickListener, which reads bannerList by position.
        headerBanner.setOnBannerListener(bannerClickListener);

        //加载广告图
        EventReporter.loadTopBanners(
                new BannerLoadCallback(this));

        //菜单
        View menuView = getLayoutInflater().inflate(R.layout.home_menu_view, null);

        LinearLayout.LayoutParams menuViewLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Space above and below the menu row, a quarter of baseSize: for example, 100 gives 25.
        int separation = baseSize/4;
        menuViewLp.setMargins(0, separation, 0, separation);
        headerLayout.addView(menuView, menuViewLp);
        // Each menu view gets its label, icon and Integer tag 0 to 3 from its own id.
        bindMenuView((TextView)menuView.findViewById(R.id.sub_menu_one));
        bindMenuView((TextView)menuView.findViewById(R.id.sub_menu_two));
        bindMenuView((TextView)menuView.findViewById(R.id.sub_menu_three));
        bindMenuView((TextView)menuView.findViewById(R.id.sub_menu_four));

        //分类入口，统一给定一个下边界
        View menuBannerView = getLayoutInflater().inflate(R.layout.home_menu_banner, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0, baseSize/4);
        headerLayout.addView(menuBannerView, lp);

        // Each quick entry gets its label, icon and tag from its id. Its click, however, picks the
        // entry by view id.
        bindCategoryView(
                (TextView)menuBannerView.findViewById(R.id.sub_type_one));
        bindCategoryView(
                (TextView)menuBannerView.findViewById(R.id.sub_type_two));
        bindCategoryView(
                (TextView)menuBannerView.findViewById(R.id.sub_type_three));
        bindCategoryView(
                (TextView)menuBannerView.findViewById(R.id.sub_type_four));

        //热门榜单
        View stickView = getLayoutInflater().inflate(R.layout.home_popular_banner, null);
        headerLayout.addView(stickView);
        stickView.setPadding(padding, padding, padding, padding);

        ImageView moreBtn = (ImageView)stickView.findViewById(R.id.iv_show_more);
        moreBtn.setOnClickListener(rankClickListener);
        EventReporter.loadImage(getContext(), R.drawable.stage_icon_top_banner_mx, screenWidth, screenWidth/3, moreBtn);

        //精选热门内容
        horizontalRecyclerView = (RecyclerView)stickView.findViewById(R.id.recycler_horizontal);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        horizontalRecyclerView.setLayoutManager(layoutManager);
        // Nested scrolling stays on for the inner horizontal list, which sits inside the vertical
        // list.
        horizontalRecyclerView.setNestedScrollingEnabled(true);
        // wareList can still be null when the adapter is created.
        horizontalAdapter = new HorizontalAdapter(R.layout.adapter_popular_item, wareList);
        horizontalAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        horizontalAdapter.isFirstOnly(true);
        horizontalAdapter.setOnItemChildClickListener(wareChildClickListener);
        // The strip has no header, so it shows no header together with an empty view.
        horizontalAdapter.setHeaderAndEmpty(false);
        horizontalAdapter.setEnableLoadMore(false);
        horizontalRecyclerView.setAdapter(horizontalAdapter);


        ImageView jingxuanBtn = (ImageView) stickView.findViewById(R.id.iv_show_jingxuan);
        jingxuanBtn.setOnClickListener(rankClickListener);
        EventReporter.loadImage(getContext(), R.drawable.stage_icon_top_banner_jxtj, screenWidth, screenWidth/3, jingxuanBtn);

        View view = getLayoutInflater().inflate(R.layout.home_remommend_banner, null);
        headerLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        ImageView imageView = (ImageView) view.findViewById(R.id.ivRecommend);
        // The recommendation image is a third of the screen width, centered, with baseSize/2 above
        // and below it.
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(screenWidth /3, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp2.gravity = Gravity.CENTER_HORIZONTAL;
        int i =baseSize /2;
        lp2.setMargins(0, i, 0, i);
        imageView.setLayoutParams(lp2);
    }
    /**
     * Fetches a search hint from the server. A null or empty reply keeps the current hint. A
     * non-empty reply is shown at once and saved under "searchbar_hint". A failure only runs the
     * base handling.
     */
    public final void loadSearchTag(){
        HttpCallback cb = new HttpCallback(){
            @Override
            public void onSuccess(String data) {
                if(!TextUtils.isEmpty(data)){
                    searchHint = data;

                    updateSearchBarText();
                    EventReporter.saveString(getContext(), "searchbar_hint", searchHint);
                }
            }

            @Override
            public void onFailure(Exception e) {
                super.onFailure(e);
            }
        };
        OkHttpUtils.post().url("https://api.coupon-hub.example/api/v1/shops/searchTag").build().execute(cb);
    }
    public final void updateSearchBarText(){
        // The prefix is eight characters. Its first six, "[icon]", are drawn as the image span,
        // and the two spaces separate the icon from the hint.
        String preText = "[icon]  ";
        preText += searchHint;

        SpannableString ss = new SpannableString(preText);
        Drawable icon = getResources().getDrawable(R.drawable.searchbar_icon);
        // The icon is a third of baseSize square: for example, 100 gives 33.
        icon.setBounds(0, 0, baseSize/3, baseSize/3);
        CenteredImageSpan span = new CenteredImageSpan(icon, 1);
        ss.setSpan(span, 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        searchBar.setText(ss);
    }
    /**
     * Derives the sizes that applyLayoutParams uses, fixes the menu order, starts the search-hint,
     * quick-banner and product-strip requests, and places the back-to-top button.
     */
    @Override
    public void initData(){
        super.initData();
        placeHolderHeight = AppUtils.getStatusBarHeight(getContext());
        mainHeaderHeight = baseSize;
        searchBarHeight = (int)(mainHeaderHeight * 0.70d);

        // The order must match the tags 0 to 3 that bindMenuView assigns by view id, because
        // categoryClickListener indexes this list with those tags.
        menuItems =
                Arrays.asList(
                        StageType.fromCode(6),
                        StageType.fromCode(7),
                        StageType.fromCode(8),
                        StageType.fromCode(-1));

        loadSearchTag();
        loadBanners();
        EventReporter.loadWareList(14, -1, 0, 0, 1, 500,
                new HomeDataCallback(this));

        // The back-to-top button is 80% of baseSize square: for example, 100 gives 80. It is
        // pinned bottom-right with a right margin of 40 and a bottom margin of 80.
        int iconWh = (int)(baseSize*0.8d);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(iconWh, iconWh);
        lp.gravity = Gravity.RIGHT|Gravity.BOTTOM;
        lp.setMargins(0, 0, iconWh/2, iconWh);
        moveTop.setLayoutParams(lp);
        moveTop.setOnClickListener(this);
    }

    /**
     * Fetches the quick-entry banners for the current rid. A non-empty result replaces
     * quickBannerList and does not end the refresh here. An empty result or a failed request ends
     * the refresh. A parse exception is only printed.
     */
    public final void loadBanners(){
        HttpCallback cb = new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                try{
                    List<BannerBean> parsedDatas = JSON.parseArray(data, BannerBean.class);
                    if(parsedDatas == null || parsedDatas.size() <= 0){
                        finishRefreshing();
                    } else{
                        quickBannerList = parsedDatas;
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception e) {
                finishRefreshing();
            }
        };
        OkHttpUtils.
                post().
                url("https://api.coupon-hub.example/api/v1/activitys/banners2").
                addParams("rid", AppUtils.getRid()).
                build().
                execute(cb);
    }

    /**
     * Stores keys under "keys" in the fragment's argument bundle, which Android keeps when it
     * recreates the fragment.
     */
    public static HomeFragment newInstance(String keys) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString("keys", keys);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Pull to refresh reloads the search hint, the top banners, the quick banners and the product
     * strip, but not the guess-like list.
     */
    @Override
    public void onRefresh() {
        // This throttles refreshes using the time of the last finishRefreshing. For example, a
        // finish at 10000 ms and a pull at 11500 ms give a gap of 1500 ms, under 3000. The spinner
        // then closes at once and lastRefreshTime becomes 11500, so the next real reload needs a
        // pull at 14500 ms or later.
        if(System.currentTimeMillis() - lastRefreshTime >= 3000){
            loadSearchTag();
            EventReporter.loadTopBanners(new BannerLoadCallback(this));
            loadBanners();
            EventReporter.loadWareList(14, -1, 0, 0, 1, 500,
                    new HomeDataCallback(this));
        } else{
            finishRefreshing();
        }
    }

    /**
     * The default branch covers sub_menu_one: its label, its tools icon and tag 0. The other three
     * ids get tags 1 to 3. The icon is 0.9 times baseSize square: for example, 100 gives 90.
     */
    public final void bindMenuView(TextView menuTv){
        int textRes = R.string.home_type_a;
        int drawable = R.drawable.icon_menu_tools;
        int menuClicked;
        switch (menuTv.getId()){
            case R.id.sub_menu_two:
                textRes = R.string.home_type_b;
                drawable = R.drawable.icon_menu_worth_buy;
                menuClicked = 1;
                break;
            case R.id.sub_menu_three:
                textRes = R.string.home_type_c;
                drawable = R.drawable.icon_menu_tuan;
                menuClicked = 2;
                break;
            case R.id.sub_menu_four:
                textRes = R.string.home_type_d;
                drawable = R.drawable.icon_menu_surprise;
                menuClicked = 3;
                break;
            default:
                menuClicked = 0;
                break;
        }
        Drawable icon = getResources().getDrawable(drawable);
        icon.setBounds(0, 0, (int)(baseSize*0.9d),
                (int)(baseSize*0.9d));
        menuTv.setCompoundDrawables(null, icon, null,null);
        menuTv.setCompoundDrawablePadding(10);
        menuTv.setText(getString(textRes));
        menuTv.setTag(menuClicked);
        menuTv.setOnClickListener(categoryClickListener);
    }
    /**
     * Mirrors bindMenuView for the quick-entry row. The default branch covers sub_type_one with
     * tag 0, and the other three ids get tags 1 to 3.
     */
    public final void bindCategoryView(TextView menuTv){
        int textRes = R.string.category_selection;
        int drawable = R.drawable.category_selection;
        int menuClicked ;
        switch (menuTv.getId()){
            case R.id.sub_type_two:
                textRes = R.string.hot_label;
                drawable = R.drawable.hot_label;
                menuClicked = 1;
                break;
            case R.id.sub_type_three:
                textRes = R.string.rule_introduction;
                drawable = R.drawable.rule_introduction;
                menuClicked = 2;
                break;
            case R.id.sub_type_four:
                textRes = R.string.subsidy;
                drawable = R.drawable.subsidy;
                menuClicked = 3;
                break;
            default:
                menuClicked = 0;
                break;
        }
        Drawable icon = getResources().getDrawable(drawable);
        icon.setBounds(0, 0, (int)(baseSize*0.9d),
                (int)(baseSize*0.9d));
        menuTv.setCompoundDrawables(null, icon, null,null);
        menuTv.setCompoundDrawablePadding(10);
        menuTv.setText(getString(textRes));
        menuTv.setTag(menuClicked);
        menuTv.setOnClickListener(quickEntryClickListener);
    }

    @Override
    public void hideMoveTop(){
        moveTop.setVisibility(View.GONE);
    }
    /**
     * Runs the base handling first, then shows the back-to-top button.
     */
    @Override
    public void showMoveTop(){
        super.showMoveTop();
        moveTop.setVisibility(View.VISIBLE);
    }

    /**
     * Every banner tap is counted with its btype before the switch. Type 0 opens links. Type 1
     * parses shops as a WareBean and opens its detail page. Type 2 opens a banner list for a
     * section number. Type 3 opens links only if it is non-empty. Any other type is only counted.
     */
    public final void handleBannerAction(BannerBean bannerBean){
        int btype = bannerBean.getBtype();
        EventReporter.countClick(getContext(), btype);
        switch (btype){
            case 0:
                AppUtils.openLink(getContext(), bannerBean.getLinks());
                break;
            case 1:
                String json = bannerBean.getShops();
                // An empty shops string, or one that parses to null, ends the tap without opening
                // anything.
                if(TextUtils.isEmpty(json)){
                    return;
                }
                WareBean gs = JSON.parseObject(json, WareBean.class);
                if(gs == null){
                    return;
                }
                Intent intent = new Intent(getContext(), DetailActivity.class);
                intent.putExtra("data", JSON.toJSONString(gs));
                startActivity(intent);
                break;
            case 2:
                Intent listIntent = new Intent(getContext(), BannerListActivity.class);
                // For type 2, links must hold a decimal integer, since Integer.parseInt reads it.
                listIntent.putExtra("section", Integer.parseInt(bannerBean.getLinks()));
                listIntent.putExtra("title", bannerBean.getBname());
                startActivity(listIntent);
                break;
            case 3:
                String pkg = bannerBean.getLinks();
                if(TextUtils.isEmpty(pkg)){
                    return;
                }
                AppUtils.openLink(getContext(), pkg);
                break;
        }
    }

    /**
     * Carousel autoplay starts on resume and stops on pause, so it only advances while the page is
     * in the foreground. headerBanner is null until buildHeaderViews has run.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("HomeFragment");//统计页面
        try{
            if(headerBanner != null){
                headerBanner.startAutoPlay();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HomeFragment");
        if (null != headerBanner) {
            headerBanner.stopAutoPlay();
        }
    }

    /**
     * Closes the spinner only if a refresh is running. The timestamp is updated either way, which
     * starts the 3000 ms window that onRefresh checks.
     */
    public void finishRefreshing(){
        if(mRefreshLayout != null && mRefreshLayout.isRefreshing()){
            mRefreshLayout.refreshComplete();
        }
        lastRefreshTime = System.currentTimeMillis();
    }
    /**
     * Passes request code 2019 both as an extra and to startActivityForResult. The click is
     * counted even when item is null.
     */
    public final void openWareDetail(WareBean item){
        if(item != null){
            Intent intent = new Intent(getActivity(), DetailActivity.class);
            intent.putExtra("data", JSON.toJSONString(item));
            intent.putExtra("reqcode", 2019);
            startActivityForResult(intent, 2019);
        }
        EventReporter.countClick(getContext(), 30);
    }

    /**
     * The result is passed to the base class only. Nothing here reacts to code 2019.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The ViewPager page-change callbacks are implemented with empty bodies.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Raises the page first, so the request asks for the next page. onError lowers it again if
     * that page fails.
     */
    @Override
    public void onLoadMore() {
        ++pageNum;
        loadGuessLikeData();
    }

    /**
     * Handles the two guide labels, the search bar and the back-to-top button, the four views
     * whose listener is this fragment.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_earn_guide:
                AppUtils.openWebPage(getContext(), H5PageActivity.class, "赚钱攻略", AppUtils.getEarnGuideUrl(), true);
                break;
            case R.id.iv_save_guide:
                AppUtils.openWebPage(getContext(), H5PageActivity.class, "省钱攻略", AppUtils.getSaveGuideUrl(), true);
                EventReporter.reportEvent(1, "");
                break;
            case R.id.tv_search_bar:
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
                EventReporter.reportEvent(0, "");
                break;
            case R.id.fl_move_top:
                // Hides the button before scrolling. Position 0 is the header, so the scroll ends
                // at the very top of the list.
                hideMoveTop();
                mRecyclerView.smoothScrollToPosition(0);
                break;
        }
    }
}
