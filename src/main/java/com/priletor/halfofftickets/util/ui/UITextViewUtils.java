/*
 * Text helpers: a hint that hides while a TextView has text, conversion between line breaks and
 * the "#appuios#" marker, and an equality check that treats null and empty as equal. A round trip
 * through replaceEnterToStr and then replaceStrToEnter turns any supported line-break form into
 * "\n".
 */
package com.priletor.halfofftickets.util.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.bamboo.utils.StringUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UITextViewUtils {

    /**
     * Marker token that stands for a line break in stored text.
     */
    private static String mEnterString = "#appuios#";

    /**
     * 设置提示控件
     *
     * @param editText
     * @param hintString
     */
    public static void setHintControl(final TextView editText, final String hintString) {
        if (editText != null) {
            editText.setHint(hintString);
            // Each call adds another watcher, so calling it twice on the same view leaves two
            // watchers attached.
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    // The hint is cleared while the text is non-empty and restored when the text
                    // is emptied again.
                    if (s.length() > 0) {
                        editText.setHint(null);
                    } else {
                        editText.setHint(hintString);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
    }

    private static String replace(String str, String patternString,
                                  String replaceString) {
        String newSTr = str;
        Pattern pattern = Pattern.compile(patternString);
        Matcher matcher = pattern.matcher(str);
        // With no match, the original string is returned unchanged. replaceAll resets the matcher,
        // so the earlier find does not cause the first match to be skipped.
        if (matcher.find()) {
            newSTr = matcher.replaceAll(replaceString);
        }
        return newSTr;
    }


    /**
     * 将特定的字符串转变为系统可以识别的换行符
     *
     * @param enterString
     */
    public static String replaceStrToEnter(String enterString) {
        if (!StringUtil.isEmptyOrNull(enterString)) {
            // This is a literal replacement, not a regex replacement, so every occurrence of the
            // marker becomes "\n".
            enterString = enterString.replace(mEnterString, "\n");
        }
        return enterString;
    }

    /**
     * 将系统的换行符转变为特定的字符串
     *
     * @param enterString
     */
    public static String replaceEnterToStr(String enterString) {
        if (!StringUtil.isEmptyOrNull(enterString)) {
            // "\r\n" is tried before "\r", so a CRLF pair becomes one marker, not two. For
            // example, "a\r\nb" becomes "a#appuios#b".
            enterString = replace(enterString, "(\r\n|\r|\n|\n\r)", mEnterString);
        }
        return enterString;
    }

    public static boolean compareStringEqual(String oldString, String newString) {
        // Null and empty count as equal: (null, "") gives true, while ("a", null) gives false,
        // because equals returns false for null.
        if (StringUtil.isEmptyOrNull(oldString)) {
            return StringUtil.isEmptyOrNull(newString);
        } else {
            return oldString.equals(newString);
        }
    }
}
