package com.example.administrator.x1picturetransliteration.social;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import java.util.List;

public class TextHighlighter {

    //高亮文本中所有关键字，颜色相同
    public static void highlightKeyword(SpannableString spannableString,String s, final String k, final int c,
                                        final View.OnClickListener onClickListener){
        if (!s.contains(k))
            return;
        int i=0;
        while (s.contains(k)){
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(c);  //设置文字颜色
                    ds.setUnderlineText(false);
                }

                //点击事件
                @Override
                public void onClick(View widget) {
                    onClickListener.onClick(widget);
                }
            }, s.indexOf(k)  +i, s.indexOf(k) + k.length() +i,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // i tracks how much of the original text has been consumed, turning offsets within the
            // shrinking substring back into offsets in the full text.
            i += s.indexOf(k) + k.length();
            s = s.substring(s.indexOf(k) + k.length());
        }
    }
    
    //高亮文本中所有关键字，颜色依序排列
    public static SpannableString highlightKeywordsWithColors(String s, List<String> keywords, final List<Integer> colors){
        SpannableString spannableString=new SpannableString(s);
        for (int k=0; k<keywords.size();k++){
            String originalKeyword=keywords.get(k);
            int i=0;
            String keywordToHighlight=s;
            if (!s.contains(originalKeyword))
                continue;

            while (keywordToHighlight.contains(originalKeyword)){
                final int colorIndex=k;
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
                }, keywordToHighlight.indexOf(originalKeyword)  +i, keywordToHighlight.indexOf(originalKeyword) + originalKeyword.length() +i,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // i turns offsets within the remaining substring back into offsets in the full
                // text, e.g. "abab" with "b" spans 1..2 and then 3..4.
                i += keywordToHighlight.indexOf(originalKeyword) + originalKeyword.length();
                keywordToHighlight = keywordToHighlight.substring(keywordToHighlight.indexOf(originalKeyword) + originalKeyword.length());
            }
        }
        return spannableString;
    }
    
    //高亮文本中所有关键字，颜色相同
    public static SpannableString highlightKeywords(String s, List<String> keywords, final int color){
        SpannableString spannableString=new SpannableString(s);
        for (int k=0; k<keywords.size();k++){
            String originalKeyword=keywords.get(k);
            int i=0;
            String keywordToHighlight=s;
            if (!s.contains(originalKeyword))
                continue;

            while (keywordToHighlight.contains(originalKeyword)){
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
                }, keywordToHighlight.indexOf(originalKeyword)  +i, keywordToHighlight.indexOf(originalKeyword) + originalKeyword.length() +i,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                i += keywordToHighlight.indexOf(originalKeyword) + originalKeyword.length();
                keywordToHighlight = keywordToHighlight.substring(keywordToHighlight.indexOf(originalKeyword) + originalKeyword.length());
            }
        }
        return spannableString;
    }
}
