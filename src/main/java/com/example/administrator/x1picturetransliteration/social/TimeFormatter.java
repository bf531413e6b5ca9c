/*
 * Converts between date strings, epoch milliseconds and Chinese-labelled durations. The date
 * methods build a new SimpleDateFormat on each call using the device's default time zone, so the
 * same date string can map to different milliseconds on different devices; the duration methods
 * split a second count with integer division.
 */
package com.example.administrator.x1picturetransliteration.social;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeFormatter {
    //    把对应格式输入的日期，格式化成毫秒（yyyy-MM-dd）
    public String dateToMillis(String dateString) throws ParseException {
        SimpleDateFormat formatter= new SimpleDateFormat("yyyy-MM-dd");
        // Input not matching the pattern throws ParseException; the milliseconds are returned as a
        // decimal string.
        Date date=formatter.parse(dateString);
        return String.valueOf(date.getTime());
    }

    //    把对应格式输入的日期，格式化成汉字日期（yyyy年MM月dd日）
    public String dateToChineseDate(String dateString) throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date date=formatter.parse(dateString);
        // Parses to milliseconds and reformats, so the same time zone is used in both steps and
        // the calendar day is kept.
        return formatChineseDate(date.getTime());
    }

    //    格式化毫秒为日期时间格式（yyyy-MM-dd- HH:mm:ss）
    public String formatDateTime(long timeMills){
        SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd- HH:mm:ss");
        Date date=new Date(timeMills);
        return  dateFormat.format(date);
    }

    //    格式化毫秒为汉字日期（yyyy年MM月dd日）
    public String formatChineseDate(long date){
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
        return formatter.format(new Date(date));
    }

    //    格式化毫秒为（xxxx.xx.xx）格式
    public String formatDotDate(long date){
        SimpleDateFormat formatter=new SimpleDateFormat("yyyy.MM.dd");
        return  formatter.format(new Date(date));
    }

    //    格式化秒为分钟
    public String formatMinutes(int sec){
        if (sec<60){
            return 0 + "分钟";
        }else {
            // Integer division drops leftover seconds, so 119 gives 1分钟.
            int minute =sec/60;
            return minute + "分钟";
        }
    }

    //    格式化秒为天时分
    public String formatDayHourMinute(int sec){
        if (sec<60){
            return 0 + "天" + 0 + "时" + 0 +"分";
        }else if (sec < (60 * 60)){
            int minute = sec/60;
            return 0 + "天" + 0 + "时" + (minute) +"分";
        }else if (sec < (60 * 60 * 24)){
            int hour = sec/3600;
            int minute =(sec%3600)/60;
            return  0 + "天"+ (hour) + "时" + (minute) +"分";
        }else {
            // For 90061 seconds: 1 day, 3661 left, 1 hour, 1 minute, giving 1天1时1分; seconds are
            // always dropped.
            int day = sec/(3600*24);
            int secOfDay = sec%(3600*24);
            int hour = secOfDay/3600;
            int minute = (secOfDay%3600)/60;
            return (day) + "天" + (hour) + "时" + (minute) +"分";
        }
    }
    //    格式化秒为时分秒
    public String formatHourMinuteSecond(int sec){

        if (sec<60){
            return  0 +"时"+ 0 +"分" + (sec) +"秒";
        }
        else if (sec<(60*60)){
            int minute = sec/60;
            sec =sec%60;
            return 0 +"时"+ (minute) +"分" + (sec) +"秒";

        }else {
            // Hours are not capped at 24, so 90061 seconds gives 25时1分1秒; a negative count takes
            // the first branch and prints as-is in the seconds place.
            int hour =sec/3600;
            int minute=(sec%3600)/60;
            int second = sec%60;
            return (hour) +"时"+ minute +"分" + (second) +"秒";
        }

    }
}
