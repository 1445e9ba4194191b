/*
 * Holds one static helper that normalizes punctuation in a string before display.
 */
package com.galrovik.chaodai.widget.textview;

public class CBAlignTextViewUtil {
	// 将全角中文标点替换为对应的半角符号
	public static String replacePunctuation(String text) {
		// A null text throws NullPointerException; both curly quotes become one straight double
		// quote.
		return text.replace('，', ',').replace('。', '.').replace('【', '[').replace('】', ']').replace('？', '?')
				.replace('！', '!').replace('（', '(').replace('）', ')').replace('“', '"').replace('”', '"');
	}
}
