/*
 * Measures and empties the app's internal cache directory and, when external storage is mounted,
 * the external cache directory as well. getCacheSize sums file lengths recursively with
 * getFileSize and turns the byte total into text with formatSize; clearCache removes both trees
 * through deleteDirectory.
 */
package com.example.administrator.x1picturetransliteration.social;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 获取应用程序缓存文件夹下的所有文件大小
 */
public class CacheUtils {
    public static String getCacheSize(Context context) throws Exception
    {
        long totalSize=getFileSize(context.getCacheDir());
        // External cache is counted only while storage is mounted, matching the check in
        // clearCache.
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            totalSize+=getFileSize(context.getExternalCacheDir());
        return formatSize(totalSize);
    }

    public static void clearCache(Context context)
    {
        deleteDirectory(context.getCacheDir());
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            deleteDirectory(context.getExternalCacheDir());
    }
    /**
     * Deletes depth-first and stops at the first child that cannot be deleted, returning false and
     * leaving the rest in place.
     */
    private static boolean deleteDirectory(File directory)
    {
        boolean deleted=false;
        //如果是目录,递归删除目录下的文件
        if(directory!=null&&directory.isDirectory())
        {
            String[] children=directory.list();
            for(int i=0;i<children.length;i++)
            {
                deleted=deleteDirectory(new File(directory,children[i]));
                if(!deleted)
                    return false;
            }
        }
        // The directory itself is removed once emptied, so the cache folder goes too, not only its
        // contents.
        return directory.delete();
    }

    /**
     * Adds the lengths of all files below the folder, recursing into subfolders; any exception
     * during the walk, such as listFiles returning null for a plain file, is caught and printed
     * and the total so far is returned.
     */
    public static long getFileSize(File file) throws Exception {
        long size = 0;
        try {
            File flist[] = file.listFiles();
            for (int i = 0; i < flist.length; i++) {
                if (flist[i].isDirectory()) {
                    size = size + getFileSize(flist[i]);

                } else {
                    size = size + flist[i].length();

                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Picks the largest unit whose value is at least 1 and rounds half-up to two places; under
     * 1024 bytes gives "0K", and 1536 bytes gives 1.5 KB, printed as "1.50K".
     */
    public static String formatSize(double size)
    {
        double kbs = size / 1024;
        if (kbs < 1) {
            return "0K";
        }

        double mbs = kbs / 1024;
        if (mbs < 1) {
            BigDecimal bigDecimal = new BigDecimal(
                    Double.toString(kbs));
            //BigDecimal.ROUND_HALF_UP四舍五入
            String result = bigDecimal.setScale(2,
                    BigDecimal.ROUND_HALF_UP).toPlainString();
            return result + "K";
        }
        double gbs = mbs / 1024;
        if (gbs < 1) {
            BigDecimal bigDecimal = new BigDecimal(
                    Double.toString(mbs));
            String result = bigDecimal.setScale(2,BigDecimal.ROUND_HALF_UP).toPlainString();
            return result + "M";
        }
        double tbs = gbs / 1024;
        if (tbs < 1) {
            gbs = size / (1024 * 1024 * 1024);
            BigDecimal bigDecimal = new BigDecimal(Double.toString(gbs));
            String result = bigDecimal.setScale(2,BigDecimal.ROUND_HALF_UP).toPlainString();
            return result + "GB";
        }

        BigDecimal bigDecimal = new BigDecimal(tbs);
        String result = bigDecimal.setScale(2,
                BigDecimal.ROUND_HALF_UP).toPlainString();
        return result + "TB";
    }
}
