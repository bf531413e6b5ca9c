/*
 * Marks occurrences of one or more keywords in a text with coloured, non-underlined ClickableSpan
 * objects. Each method searches the text left after the previous match and keeps a running offset
 * to map positions back to the full string, so matches of one keyword never overlap. Clicks reach
 * the spans only when the text is shown in a TextView with a movement method that handles them,
 * such as LinkMovementMethod.
 */
package com.example.administrator.x1picturetransliteration.social;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import java.util.List;

public class TextHighlighter {

    //高亮文本中所有关键字，颜色相同
    public static void highlightKeyword(SpannableString spannableString,String text, final String keyword, final int color,
                                        final View.OnClickListener onClickListener){
        if (!text.contains(keyword))
            return;
        int offset=0;
        while (text.contains(keyword)){
            // Each match gets its own span, and every one of them forwards clicks to the same
            // listener.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(color);  //设置文字颜色
                    ds.setUnderlineText(false);
                }

                //点击事件
                @Override
                public void onClick(View widget) {
                    onClickListener.onClick(widget);
                }
            }, text.indexOf(keyword)  +offset, text.indexOf(keyword) + keyword.length() +offset,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // offset tracks how much of the original text has been consumed, turning offsets within
            // the shrinking substring back into offsets in the full text.
            offset += text.indexOf(keyword) + keyword.length();
            // Worked example: "a-b-a" with "a" spans 0..1, leaves "-b-a" with offset 1, then spans
            // 4..5.
            text = text.substring(text.indexOf(keyword) + keyword.length());
        }
    }
    
    //高亮文本中所有关键字，颜色依序排列
    public static SpannableString highlightKeywordsWithColors(String text, List<String> keywords, final List<Integer> colors){
        SpannableString spannableString=new SpannableString(text);
        for (int k=0; k<keywords.size();k++){
            String originalKeyword=keywords.get(k);
            int offset=0;
            String remainingText=text;
            // Each keyword restarts the search from the full text with offset 0, so different
            // keywords may produce overlapping spans.
            if (!text.contains(originalKeyword))
                continue;

            while (remainingText.contains(originalKeyword)){
                // Copies k into a final local so the anonymous span can read it after the loop
                // moves on.
                final int colorIndex=k;
                // The span's click handler is empty, so a tap does nothing; the span serves only
                // for colouring.
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(colors.get(colorIndex));  //设置文字颜色
                        ds.setUnderlineText(false);
                    }

                    //点击事件
                    @Override
                    public void onClick(View widget) {

                    }
                }, remainingText.indexOf(originalKeyword)  +offset, remainingText.indexOf(originalKeyword) + originalKeyword.length() +offset,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // offset turns offsets within the remaining substring back into offsets in the full
                // text, e.g. "abab" with "b" spans 1..2 and then 3..4.
                offset += remainingText.indexOf(originalKeyword) + originalKeyword.length();
                remainingText = remainingText.substring(remainingText.indexOf(originalKeyword) + originalKeyword.length());
            }
        }
        return spannableString;
    }
    
    //高亮文本中所有关键字，颜色相同
    public static SpannableString highlightKeywords(String text, List<String> keywords, final int color){
        SpannableString spannableString=new SpannableString(text);
        for (int k=0; k<keywords.size();k++){
            String originalKeyword=keywords.get(k);
            int offset=0;
            String remainingText=text;
            if (!text.contains(originalKeyword))
                continue;

            while (remainingText.contains(originalKeyword)){
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(color);  //设置文字颜色
                        ds.setUnderlineText(false);
                    }

                    //点击事件
                    @Override
                    public void onClick(View widget) {

                    }
                }, remainingText.indexOf(originalKeyword)  +offset, remainingText.indexOf(originalKeyword) + originalKeyword.length() +offset,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                offset += remainingText.indexOf(originalKeyword) + originalKeyword.length();
                remainingText = remainingText.substring(remainingText.indexOf(originalKeyword) + originalKeyword.length());
            }
        }
        return spannableString;
    }
}
