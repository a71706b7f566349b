/*
 * Fills an image slider with ad slides, built either from a semicolon-separated string of relative
 * image paths or from a list of product records. Each slide's image URL is the configured web base
 * URL followed by the relative path, and each slide carries an "extra" bundle string. Product
 * slides open the order-booking screen when tapped, after storing the product in the shared
 * temp-data holder. Slides built from the string do nothing on tap.
 */
package com.priletor.halfofftickets.util.business.ad;

import android.content.Context;
import android.os.Bundle;

import com.bamboo.commonlogic.module.BaseDBModule;
import com.bamboo.utils.StringUtil;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.priletor.halfofftickets.logic.business.entity.ProductInfo;
import com.priletor.halfofftickets.util.ActivityUtil;
import com.priletor.halfofftickets.util.DefaultConfigUtil;
import com.priletor.halfofftickets.util.TempDataUtil;

import java.util.HashMap;
import java.util.List;

public class AdUtil {
    private final static String TAG = "AdUtil";

    /**
     * 初始化广告切换
     * <p/>
     * context 运行上下文
     * adSlider 图片滑动控件
     * images 图片链接分割使用";"比如image1.png;image2.jpg
     */
    public static void initImageMultiPager(final Context context, SliderLayout adSlider, String images) {
        // Clearing first means repeated calls replace the slides instead of appending to them, and
        // an empty or null string leaves the slider empty.
        adSlider.removeAllSliders();
        if (!StringUtil.isEmptyOrNull(images)) {
            HashMap<String, String> url_maps = new HashMap<>();
            // For example, "a.png;b.jpg" gives two slides with URLs base+"a.png" and base+"b.jpg".
            // String.split drops trailing empty pieces, so "a.png;" gives only one slide.
            String[] imagesArrayStrings = images.split(";");
            for (int i = 0; i < imagesArrayStrings.length; i++) {
                DefaultSliderView textSliderView = new DefaultSliderView(context);
                // Tapping these slides has no effect.
                textSliderView.image(DefaultConfigUtil.getConfigWebUrl() + imagesArrayStrings[i]).setScaleType(BaseSliderView.ScaleType.Fit).setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                    @Override
                    public void onSliderClick(BaseSliderView slider) {

                    }
                });
                textSliderView.bundle(new Bundle());
                // The extra value is the relative path as given, not the full URL.
                textSliderView.getBundle().putString("extra", imagesArrayStrings[i]);
                adSlider.addSlider(textSliderView);
            }
        }
    }

    /**
     * 初始化广告切换
     * <p/>
     * context 运行上下文
     * adSlider 图片滑动控件
     * <p/>
     * imageList 商品列表，使用商品图片
     */
    public static void initImageMultiPager(final Context context, SliderLayout adSlider, List<BaseDBModule> imageList) {
        adSlider.removeAllSliders();

        // A null or empty list leaves the slider empty after the clear above.
        if (imageList != null && imageList.size() >= 1) {
            for (int i = 0; i < imageList.size(); i++) {
                // Every element must be a ProductInfo, or this cast throws ClassCastException.
                final ProductInfo info = (ProductInfo) imageList.get(i);
                DefaultSliderView textSliderView = new DefaultSliderView(context);
                // The slide image comes from the product's third image path, appended to the base
                // URL.
                textSliderView
                        .image(DefaultConfigUtil.getConfigWebUrl() + info.getmImage3())
                        .setScaleType(BaseSliderView.ScaleType.Fit).setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                    @Override
                    public void onSliderClick(BaseSliderView slider) {
                        // Puts the tapped product into the shared TempDataUtil holder, then starts
                        // the order-book screen with the product id.
                        TempDataUtil.getInstance().setmProductTempInfo(info);
                        ActivityUtil.startActivityOrderBook(context, info.getmId());
                    }
                });

                //add your extra information
                textSliderView.bundle(new Bundle());
                // The extra value here is the product id.
                textSliderView.getBundle()
                        .putString("extra", info.getmId());
                adSlider.addSlider(textSliderView);
            }
        }
    }
}
