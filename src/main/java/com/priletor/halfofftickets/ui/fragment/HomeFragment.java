/*
 * Builds the home screen: a pull-to-refresh product list with a header that holds an ad slider, a
 * nearby row and a four-tile block of newest products. When the activity is created, the search
 * and message buttons are wired, the slider is filled from the locally stored ad image list, and
 * an advertisement request starts, followed by a location lookup. The ad callback re-reads the
 * stored slider images and then requests the newest product list, whose callback fills the four
 * tiles and keeps the list for taps. A location result puts the city on the newest row and asks
 * the list adapter to load products for that place. A tile tap places the chosen product in
 * TempDataUtil and opens the booking screen with its id.
 */
package com.priletor.halfofftickets.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.bamboo.businesslogic.collection.model.ModuleList;
import com.bamboo.businesslogic.portal.BusinessDaoManagerPortal;
import com.bamboo.commonlogic.error.BaseError;
import com.bamboo.commonlogic.exception.DaoManagerException;
import com.bamboo.commonlogic.module.BaseDBModule;
import com.bamboo.utils.StringUtil;
import com.bamboo.utils.ToastUtil;
import com.daimajia.slider.library.SliderLayout;
import com.priletor.halfofftickets.R;
import com.priletor.halfofftickets.logic.business.entity.ProductInfo;
import com.priletor.halfofftickets.logic.business.logicmanager.delegate.IProductListLogicManagerDelegate;
import com.priletor.halfofftickets.logic.business.protocol.AdvertisementListProtocolExecutor;
import com.priletor.halfofftickets.logic.business.protocol.ProductListNearbyProtocolExecutor;
import com.priletor.halfofftickets.logic.business.protocol.ProductListProtocolExecutor;
import com.priletor.halfofftickets.logic.portal.AppLogicManagerPortal;
import com.priletor.halfofftickets.ui.activity.base.BasePullListAdapter;
import com.priletor.halfofftickets.ui.adapter.business.ProductListNearbyAdapter;
import com.priletor.halfofftickets.ui.fragment.base.BasePullListLocFragment;
import com.priletor.halfofftickets.ui.view.common.LoadingView;
import com.priletor.halfofftickets.ui.view.common.navigation.NavigationBarItemFactory;
import com.priletor.halfofftickets.ui.widget.holder.ViewHolderUtil;
import com.priletor.halfofftickets.util.ActivityUtil;
import com.priletor.halfofftickets.util.DefaultConfigUtil;
import com.priletor.halfofftickets.util.ListKeyUtil;
import com.priletor.halfofftickets.util.PropertyPersistanceUtil;
import com.priletor.halfofftickets.util.TempDataUtil;
import com.priletor.halfofftickets.util.business.ad.AdUtil;
import com.priletor.halfofftickets.util.image.SliderUtil;
import com.priletor.halfofftickets.util.ui.UITextViewUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Inherits mListView, mListAdapter, startLocation and the location callback from the base
 * fragment, and acts as the click listener for the header tiles, header rows, search bar and
 * message icon.
 */
public class HomeFragment extends BasePullListLocFragment implements View.OnClickListener {

    /**
     * Type code passed to ListKeyUtil.adImageListKey to choose which stored ad image list feeds
     * the slider.
     */
    private String mType = "1";
    private SliderLayout mADSlider;
    private RelativeLayout mPictureLayout;
    private ImageView mPicture;

    /**
     * Last ad image list read from storage. It is left as is when a lookup finds nothing, so the
     * slider may be rebuilt from the previous list or from null.
     */
    private List<BaseDBModule> mImageMultiList = null;
    /**
     * Products from the last nearby and newest responses. Tile taps look them up by 1-based index,
     * and they stay null until the first response arrives.
     */
    private List mNearbyList = null;
    private List mNewestList = null;

    private NearbyViewHolder mNearbyHolder = null;
    private BlockViewHolder mNewestHolder = null;

    /**
     * Request parameters for the ad list, built in initParams with the current login id.
     */
    private AdvertisementListProtocolExecutor mAdProtocolExecuter = null;
    // 协议
    protected ProductListNearbyProtocolExecutor mNearbyProtocolExecutor = null;
    // 协议
    protected ProductListProtocolExecutor mProtocolExecutor = null;

    /**
     * Runs after the content view exists, so getView() in initViews is non-null. The slider is
     * filled from stored data before requestADData starts, so it has content while the network
     * round trip is pending.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        reloadData();
        requestADData();
        hideDivider(true);
    }

    /**
     * Only the superclass state is saved. Lists and header content are rebuilt by
     * onActivityCreated.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * The three executors are built with the login id read here, and the two product executors are
     * set to the home page size.
     */
    @Override
    protected void initParams() {
        this.mAdProtocolExecuter = new AdvertisementListProtocolExecutor(PropertyPersistanceUtil.getLoginId());
        this.mNearbyProtocolExecutor = new ProductListNearbyProtocolExecutor(PropertyPersistanceUtil.getLoginId());
        this.mNearbyProtocolExecutor.setmExecutorParamsHomePageSize();
        this.mProtocolExecutor = new ProductListProtocolExecutor(PropertyPersistanceUtil.getLoginId(), "1");
        this.mProtocolExecutor.setmExecutorParamsHomePageSize();
    }

    /**
     * Inflates the header once and adds it above the list items, which shifts view positions
     * relative to adapter indexes (see onListItemClick). Each of the four tiles gets the same set
     * of views.
     */
    @Override
    public void initHeaderView() {
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.view_homefragment_header, null);
        mADSlider = (SliderLayout) headerView.findViewById(R.id.id_ad_slider);
        SliderUtil.setDefaultTransformer(mADSlider, null);

        mPictureLayout = (RelativeLayout) headerView.findViewById(R.id.id_ad_pic_layout);
        mPicture = (ImageView) headerView.findViewById(R.id.id_ad_pic);
        // The single-picture ad area starts hidden, and nothing in this class makes it visible.
        mPictureLayout.setVisibility(View.GONE);

        // Only rowLayout is assigned here; a click on it opens the nearby list (see onClick).
        mNearbyHolder = new NearbyViewHolder();
        mNearbyHolder.rowLayout = (RelativeLayout) headerView.findViewById(R.id.id_common_layout1);
        mNearbyHolder.rowLayout.setOnClickListener(this);

        mNewestHolder = new BlockViewHolder();
        mNewestHolder.rowLayout = (RelativeLayout) headerView.findViewById(R.id.id_common_layout2);
        mNewestHolder.rowLayout.setOnClickListener(this);
        mNewestHolder.rowText = (TextView) headerView.findViewById(R.id.id_common_edittext1);

        // Tiles map to newest products in this order: layout61/block4 is item 1, layout51/block1
        // is item 2, layout52/block2 is item 3 and layout53/block3 is item 4. onClick and
        // loadNewestData follow the same order.
        mNewestHolder.block1 = new ViewHolderUtil.OrderViewHolder();
        mNewestHolder.block2 = new ViewHolderUtil.OrderViewHolder();
        mNewestHolder.block3 = new ViewHolderUtil.OrderViewHolder();
        mNewestHolder.block4 = new ViewHolderUtil.OrderViewHolder();

        mNewestHolder.block4.layout = (LinearLayout) headerView.findViewById(R.id.id_common_layout61);
        mNewestHolder.block4.layout.setOnClickListener(this);
        mNewestHolder.block4.productImage = (ImageView) headerView.findViewById(R.id.id_common_imageview8);
        mNewestHolder.block4.productName = (TextView) headerView.findViewById(R.id.id_common_text81);
        mNewestHolder.block4.productPrice = (TextView) headerView.findViewById(R.id.id_common_text82);
        mNewestHolder.block4.productOriginalPrice = (TextView) headerView.findViewById(R.id.id_common_text83);
        // The original price is struck through so it reads as the price before the discount shown
        // in productPrice.
        mNewestHolder.block4.productOriginalPrice.getPaint().setStrikeThruText(true);
        mNewestHolder.block4.status = (TextView) headerView.findViewById(R.id.id_common_edittext81);
        mNewestHolder.block4.sellerName = (TextView) headerView.findViewById(R.id.id_common_text84);

        mNewestHolder.block1.layout = (LinearLayout) headerView.findViewById(R.id.id_common_layout51);
        mNewestHolder.block1.layout.setOnClickListener(this);
        mNewestHolder.block1.productImage = (ImageView) headerView.findViewById(R.id.id_common_imageview5);
        mNewestHolder.block1.productName = (TextView) headerView.findViewById(R.id.id_common_text51);
        mNewestHolder.block1.productPrice = (TextView) headerView.findViewById(R.id.id_common_text52);
        mNewestHolder.block1.productOriginalPrice = (TextView) headerView.findViewById(R.id.id_common_text53);
        mNewestHolder.block1.productOriginalPrice.getPaint().setStrikeThruText(true);
        mNewestHolder.block1.status = (TextView) headerView.findViewById(R.id.id_common_edittext51);
        mNewestHolder.block1.sellerName = (TextView) headerView.findViewById(R.id.id_common_text54);

        mNewestHolder.block2.layout = (LinearLayout) headerView.findViewById(R.id.id_common_layout52);
        mNewestHolder.block2.layout.setOnClickListener(this);
        mNewestHolder.block2.productImage = (ImageView) headerView.findViewById(R.id.id_common_imageview6);
        mNewestHolder.block2.productName = (TextView) headerView.findViewById(R.id.id_common_text61);
        mNewestHolder.block2.productPrice = (TextView) headerView.findViewById(R.id.id_common_text62);
        mNewestHolder.block2.productOriginalPrice = (TextView) headerView.findViewById(R.id.id_common_text63);
        mNewestHolder.block2.productOriginalPrice.getPaint().setStrikeThruText(true);
        mNewestHolder.block2.status = (TextView) headerView.findViewById(R.id.id_common_edittext61);
        mNewestHolder.block2.sellerName = (TextView) headerView.findViewById(R.id.id_common_text64);

        mNewestHolder.block3.layout = (LinearLayout) headerView.findViewById(R.id.id_common_layout53);
        mNewestHolder.block3.layout.setOnClickListener(this);
        mNewestHolder.block3.productImage = (ImageView) headerView.findViewById(R.id.id_common_imageview7);
        mNewestHolder.block3.productName = (TextView) headerView.findViewById(R.id.id_common_text71);
        mNewestHolder.block3.productPrice = (TextView) headerView.findViewById(R.id.id_common_text72);
        mNewestHolder.block3.productOriginalPrice = (TextView) headerView.findViewById(R.id.id_common_text73);
        mNewestHolder.block3.productOriginalPrice.getPaint().setStrikeThruText(true);
        mNewestHolder.block3.status = (TextView) headerView.findViewById(R.id.id_common_edittext71);
        mNewestHolder.block3.sellerName = (TextView) headerView.findViewById(R.id.id_common_text74);

        mListView.addHeaderView(headerView);
    }

    /**
     * Wires the top bar, which lives in the fragment's own view rather than in the list header.
     * Both the search bar and the message icon are handled in onClick.
     */
    public void initViews() {
        ViewHolderUtil.SearchBarViewHolder searchHolder = new ViewHolderUtil.SearchBarViewHolder();
        searchHolder.layout = (RelativeLayout) this.getView().findViewById(R.id.id_common_searchbar);
        searchHolder.layout.setOnClickListener(this);
        TextView searchText = (TextView) this.getView().findViewById(R.id.id_common_search);
        UITextViewUtils.setHintControl(searchText, "请输入景点名称");
        // 消息
        RelativeLayout msgLayout = (RelativeLayout) this.getView().findViewById(R.id.id_common_msg);
        msgLayout.setOnClickListener(this);
    }

    /**
     * Fills the tiles from mNewestList, which must be non-null when this runs. The first product
     * goes to block4 and uses its second image field, and the next three go to block1 through
     * block3 with the main image. With three products, for example, block3 is untouched and keeps
     * its old content.
     */
    private void loadNewestData() {
        if (mNewestList.size() > 0) {
            ProductInfo bookDetail = (ProductInfo) mNewestList.get(0);
            // Image paths are appended to the configured web base URL. Picasso shows a gray
            // placeholder until the image loads and fits it to the view size.
            Picasso.with(getActivity()).load(DefaultConfigUtil.getConfigWebUrl() + bookDetail.getmImage2())
                    .placeholder(R.drawable.bg_gray).fit().into(mNewestHolder.block4.productImage);
            mNewestHolder.block4.productName.setText(bookDetail.getmName());
            mNewestHolder.block4.productPrice.setText(bookDetail.getmPrice());
            mNewestHolder.block4.productOriginalPrice.setText(bookDetail.getmOriginalPrice());
            mNewestHolder.block4.sellerName.setText(bookDetail.getmSellerDescription());
            mNewestHolder.block4.status.setText(bookDetail.getmInventory());
        }
        if (mNewestList.size() > 1) {
            ProductInfo bookDetail = (ProductInfo) mNewestList.get(1);
            Picasso.with(getActivity()).load(DefaultConfigUtil.getConfigWebUrl() + bookDetail.getmImage())
                    .placeholder(R.drawable.bg_gray).fit().into(mNewestHolder.block1.productImage);
            mNewestHolder.block1.productName.setText(bookDetail.getmName());
            mNewestHolder.block1.productPrice.setText(bookDetail.getmPrice());
            mNewestHolder.block1.productOriginalPrice.setText(bookDetail.getmOriginalPrice());
            mNewestHolder.block1.sellerName.setText(bookDetail.getmSellerDescription());
            mNewestHolder.block1.status.setText(bookDetail.getmInventory());
        }
        if (mNewestList.size() > 2) {
            ProductInfo bookDetail = (ProductInfo) mNewestList.get(2);
            Picasso.with(getActivity()).load(DefaultConfigUtil.getConfigWebUrl() + bookDetail.getmImage())
                    .placeholder(R.drawable.bg_gray).fit().into(mNewestHolder.block2.productImage);
            mNewestHolder.block2.productName.setText(bookDetail.getmName());
            mNewestHolder.block2.productPrice.setText(bookDetail.getmPrice());
            mNewestHolder.block2.productOriginalPrice.setText(bookDetail.getmOriginalPrice());
            mNewestHolder.block2.sellerName.setText(bookDetail.getmSellerDescription());
            mNewestHolder.block2.status.setText(bookDetail.getmInventory());
        }
        if (mNewestList.size() > 3) {
            ProductInfo bookDetail = (ProductInfo) mNewestList.get(3);
            Picasso.with(getActivity()).load(DefaultConfigUtil.getConfigWebUrl() + bookDetail.getmImage())
                    .placeholder(R.drawable.bg_gray).fit().into(mNewestHolder.block3.productImage);
            mNewestHolder.block3.productName.setText(bookDetail.getmName());
            mNewestHolder.block3.productPrice.setText(bookDetail.getmPrice());
            mNewestHolder.block3.productOriginalPrice.setText(bookDetail.getmOriginalPrice());
            mNewestHolder.block3.sellerName.setText(bookDetail.getmSellerDescription());
            mNewestHolder.block3.status.setText(bookDetail.getmInventory());
        }
    }

    /**
     * Only refreshes the slider from storage. The product lists arrive later through the
     * delegates.
     */
    private void reloadData() {
        initImages();
    }

    /**
     * Reads the stored ad image list under the key for mType and rebuilds the slider from it. A
     * storage failure is only logged, and the slider is then not rebuilt.
     */
    private void initImages() {
        // 获取首页轮播图片信息
        try {
            ModuleList<BaseDBModule> imageMultiList = BusinessDaoManagerPortal.moduleListDaoManager().findModuleList(
                    ListKeyUtil.adImageListKey(mType, true));
            if (imageMultiList != null) {
                mImageMultiList = imageMultiList.getBaseModules();
            }
            AdUtil.initImageMultiPager(getActivity(), mADSlider, mImageMultiList);
        } catch (DaoManagerException e) {
            e.printStackTrace();
        }

    }

    /**
     * Routes taps by view id. The header rows open full lists, and the tiles open the booking
     * screen for the matching product. Nearby ids layout21, layout11, layout12 and layout13 pass
     * 1, 2, 3 and 4. The newest tiles pass the index given in the mapping in initHeaderView, so
     * layout61 passes 1.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_common_searchbar:
                // 搜索栏
                ActivityUtil.startActivityProductListSearch(getActivity(), PropertyPersistanceUtil.getLoginId());
                break;
            case R.id.id_common_msg:
                // 消息
                ActivityUtil.startActivityNewsList(getActivity(), PropertyPersistanceUtil.getLoginId());
                break;
            case R.id.id_common_layout1:
                ActivityUtil.startActivityProductListNearby(getActivity(), PropertyPersistanceUtil.getLoginId());
                break;
            case R.id.id_common_layout11:
                goProductDetailNearyby(2);
                break;
            case R.id.id_common_layout12:
                goProductDetailNearyby(3);
                break;
            case R.id.id_common_layout13:
                goProductDetailNearyby(4);
                break;
            case R.id.id_common_layout2:
                ActivityUtil.startActivityProductList(getActivity(), PropertyPersistanceUtil.getLoginId());
                break;
            case R.id.id_common_layout21:
                goProductDetailNearyby(1);
                break;
            case R.id.id_common_layout51:
                goProductDetailNewest(2);
                break;
            case R.id.id_common_layout52:
                goProductDetailNewest(3);
                break;
            case R.id.id_common_layout53:
                goProductDetailNewest(4);
                break;
            case R.id.id_common_layout61:
                goProductDetailNewest(1);
                break;
        }
    }

    /**
     * Opens booking for the index-th (1-based) nearby product. It returns quietly when no list has
     * arrived or the list is too short, for example index 4 with three items. The product is
     * placed in TempDataUtil before the booking screen is started with its id.
     */
    private void goProductDetailNearyby(int index) {
        if (mNearbyList == null || mNearbyList.size() < index) {
            return;
        }
        ProductInfo productInfo = (ProductInfo) mNearbyList.get(index - 1);
        TempDataUtil.getInstance().setmProductTempInfo(productInfo);
        ActivityUtil.startActivityOrderBook(getActivity(), productInfo.getmId());
    }

    /**
     * Same steps as goProductDetailNearyby, over mNewestList. The layout51 tile passes 2, so it
     * opens mNewestList.get(1).
     */
    private void goProductDetailNewest(int index) {
        if (mNewestList == null || mNewestList.size() < index) {
            return;
        }
        ProductInfo productInfo = (ProductInfo) mNewestList.get(index - 1);
        TempDataUtil.getInstance().setmProductTempInfo(productInfo);
        ActivityUtil.startActivityOrderBook(getActivity(), productInfo.getmId());
    }

     /**
      * Starts the chain of ad list, then stored slider images, then newest products (see
      * mAdDelegate), and then asks for a location fix, whose result reaches onLocationReceive.
      */
     public void requestADData() {
     AppLogicManagerPortal.businessLogicManager().requestAdvertisementList(mAdProtocolExecuter, mAdDelegate);
     startLocation();
     }
    public static class NearbyViewHolder {
        private RelativeLayout rowLayout;
        private TextView rowText;
    }

    /**
     * Holds the newest row and its four product tiles. rowText shows the city from the latest
     * location fix.
     */
    public static class BlockViewHolder {
        private RelativeLayout rowLayout;
        private TextView rowText;
        public ViewHolderUtil.OrderViewHolder block1;
        public ViewHolderUtil.OrderViewHolder block2;
        public ViewHolderUtil.OrderViewHolder block3;
        public ViewHolderUtil.OrderViewHolder block4;
    }

    /**
     * Handles the advertisement response. On success the stored ad image list is re-read, and the
     * response list itself is not used here. Only then is the newest product list requested, so a
     * failed ad request also means no newest products. On failure the waiting indicator is hidden,
     * the error's message is shown (or the fixed fallback when error is null), and the adapter's
     * request is marked finished.
     */
    IProductListLogicManagerDelegate mAdDelegate = new IProductListLogicManagerDelegate() {

        @Override
        public void onLogicManagerCommonError(BaseError error) {
            LoadingView.hideWaiting(HomeFragment.this.getActivity());
            String errorMsg = "获取景点失败";
            errorMsg = error != null ? error.getmErrorMsg() : errorMsg;
            ToastUtil.showText(HomeFragment.this.getActivity(), errorMsg);
            ((ProductListNearbyAdapter) mListAdapter).requestFinish();
        }

        @Override
        public void onRequestListFinish(List list, String cursor, int count, int totalCount) {
            initImages();
             AppLogicManagerPortal.businessLogicManager().requestProductList(mProtocolExecutor, mDelegate);
        }

        @Override
        public void onRequestFail(BaseError error) {
            // Failures take the same path as common errors, so both kinds of callback show one
            // message and finish the adapter's request once.
            onLogicManagerCommonError(error);
        }
    };
    
     /**
      * Handles the newest product list: it hides the waiting indicator, keeps the list for tile
      * taps, refreshes the tiles and finishes the adapter's request. Errors follow the same path
      * as mAdDelegate, with their own fallback message.
      */
     IProductListLogicManagerDelegate mDelegate = new IProductListLogicManagerDelegate() {

     @Override
     public void onLogicManagerCommonError(BaseError error) {
     LoadingView.hideWaiting(HomeFragment.this.getActivity());
     String errorMsg = "获取最新景点失败";
     errorMsg = error != null ? error.getmErrorMsg() : errorMsg;
     ToastUtil.showText(HomeFragment.this.getActivity(), errorMsg);
     ((ProductListNearbyAdapter) mListAdapter).requestFinish();
     }
    
     @Override
     public void onRequestListFinish(List list, String cursor, int count, int totalCount) {
     LoadingView.hideWaiting(HomeFragment.this.getActivity());
     
     // Stored before the check below, so taps use this response even when the tiles are not
     // redrawn.
     mNewestList = list;
    
     // Blocks are refreshed when the total is non-zero or the response holds at least one
     // product. Any block past the end of the list keeps whatever it showed before.
     if (totalCount != 0 || (list != null && list.size() >= 1)) {
     loadNewestData();
     }
     ((ProductListNearbyAdapter) mListAdapter).requestFinish();
     }
    
     @Override
     public void onRequestFail(BaseError error) {
     onLogicManagerCommonError(error);
     }
     };

    /**
     * Keeps the nearby product list for tile taps. Errors only show a message, without hiding the
     * waiting indicator or finishing the adapter's request.
     */
    IProductListLogicManagerDelegate mNearbyDelegate = new IProductListLogicManagerDelegate() {

        @Override
        public void onLogicManagerCommonError(BaseError error) {
            String errorMsg = "获取附近景点失败";
            errorMsg = error != null ? error.getmErrorMsg() : errorMsg;
            ToastUtil.showText(HomeFragment.this.getActivity(), errorMsg);
        }

        @Override
        public void onRequestListFinish(List list, String cursor, int count, int totalCount) {
             // Replaces any earlier list, so taps always use the latest nearby response, including
             // a null one that makes taps do nothing.
             mNearbyList = list;
        }

        @Override
        public void onRequestFail(BaseError error) {
            onLogicManagerCommonError(error);
        }
    };

    @Override
    public void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position counts rows above the products, including the header from initHeaderView.
        // Subtracting 2 turns position 2 into adapter item 0. Items without an id are ignored by
        // the check below.
        ProductInfo product = (ProductInfo) mListAdapter.getItem(position - 2);
        if (product == null || StringUtil.isEmptyOrNull(product.getmId())) {
            return;
        }
        TempDataUtil.getInstance().setmProductTempInfo(product);
        ActivityUtil.startActivityOrderBook(getActivity(), product.getmId());
    }

    @Override
    protected void onLocationReceive(BDLocation location, String provincestr, String citystr) {
        // Ignores fixes whose province or city is empty. The check uses the location object, not
        // the passed strings. Otherwise the passed city goes on the newest row, and the adapter
        // loads products for the place, with latitude and longitude as decimal strings plus the
        // address text.
        if (StringUtil.isEmptyOrNull(location.getProvince()) || StringUtil.isEmptyOrNull(location.getCity())) {
            return;
        }
        mNewestHolder.rowText.setText(citystr);
        ((ProductListNearbyAdapter) mListAdapter).requestDataByLocation(provincestr, citystr,
                String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()),
                location.getAddrStr());
    }

    @Override
    protected BasePullListAdapter getListAdapter() {
        // The delegates and onLocationReceive cast mListAdapter to ProductListNearbyAdapter, so
        // this must keep returning that type.
        return new ProductListNearbyAdapter(getActivity(), this, false, PropertyPersistanceUtil.getLoginId());
    }

    @Override
    protected int getContentViewResId() {
        // Layout holding the search bar, message icon and list used by initViews and the base
        // fragment.
        return R.layout.fragment_home;
    }

    @Override
    protected NavigationBarItemFactory.ENavigationBarItemType getNavigationBarItemType() {
        // No navigation bar items are shown. The top bar is the search bar and message icon wired
        // in initViews.
        return NavigationBarItemFactory.ENavigationBarItemType.NONE;
    }

    @Override
    protected String getFragmentTitle() {
        // No fragment title is set, matching the absence of navigation bar items.
        return null;

    }
}
