package com.priletor.halfofftickets.util.image;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;

public class SliderUtil {

	/**
	 * The app's slider look: the default transition, 4 s a slide, and the given indicator or, for
	 * null, the preset one at the bottom centre.
	 */
	public static void setDefaultTransformer(SliderLayout slider, PagerIndicator indicator) {
		slider.setPresetTransformer(SliderLayout.Transformer.Default);
		if (indicator == null) {
			slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
		} else {
			slider.setCustomIndicator(indicator);
		}
		slider.setDuration(4000);
	}
}
