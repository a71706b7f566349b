/*
 * Maps stored text values to RadioGroup selections and evaluation-type labels to numeric code
 * strings.
 */
package com.priletor.halfofftickets.util;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bamboo.utils.StringUtil;

/**
 * 信息转换
 * @ClassName: DataTransferUtil
 * 
 */
public class DataTransferUtil {
	private static final String TAG = "DataTransferUtil";
	
	/**
	 * 初始化公司隐患类型
	 * @param rgValue
	 * @param rgType
	 * @param rbIsYes
	 * @param rbIsNo
	 */
	public static void initCompanyTypeControls(String rgValue, RadioGroup rgType, RadioButton rbIsYes, RadioButton rbIsNo) {
		// A null, empty or unmatched value leaves the group's current selection unchanged.
		if (!StringUtil.isEmptyOrNull(rgValue)) {
			if ("是".equals(rgValue)) {
				rgType.check(rbIsYes.getId());
			}else if ("否".equals(rgValue)) {
				rgType.check(rbIsNo.getId());
			}
		}
	}
	
	/**
	 * 初始化隐患类型
	 * @param rgValue
	 * @param rgType
	 * @param rbGreen
	 * @param rbYellow
	 * @param rbRed
	 */
	public static void initTypeControls(String rgValue, RadioGroup rgType, RadioButton rbGreen, RadioButton rbYellow, RadioButton rbRed) {
		// Each of the three labels checks its matching button by id; any other value changes
		// nothing.
		if (!StringUtil.isEmptyOrNull(rgValue)) {
			if ("绿灯".equals(rgValue)) {
				rgType.check(rbGreen.getId());
			}else if ("黄灯".equals(rgValue)) {
				rgType.check(rbYellow.getId());
			}else if ("红灯".equals(rgValue)) {
				rgType.check(rbRed.getId());
			}
		}
	}
	
	/**
	 * 转换考核类型
	 * @param type
	 * @return
	 */
	public static String transferType(String type) {
		// Null, empty and unrecognised labels all give "1", so a value can never be unmapped.
		if (StringUtil.isEmptyOrNull(type)) {
			return "1";
		}else {
			// Input is trimmed first, so the second-evaluation label with spaces around it still
			// gives "2".
			if ("第一次评估".equals(type.trim())) {
				return "1";
			}else if ("第二次评估".equals(type.trim())) {
				return "2";
			}else if ("毕业评估".equals(type.trim())) {
				return "3";
			}else {
				return "1";
			}
		}
	}
	
}
