/*
 * Turns a string into a black-and-white QR bitmap, optionally stamps a scaled logo in its centre,
 * and either returns the bitmap or writes it to a file. Both public methods run the same steps:
 * encode the text into a BitMatrix with QRCodeWriter, copy each module into an ARGB pixel array,
 * build the bitmap from it, then hand it to overlayLogo when a logo is given.
 */
package com.example.administrator.x1picturetransliteration.social;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds QR codes with UTF-8 text, high error correction (so the logo drawn over the centre
 * leaves them readable) and zero margin, so the code fills the whole requested size.
 */
public class QrCodeUtils {

    //把字符串信息转化成二维码图片，并保存到手机
    public static boolean createQrCodeFile(String content,int widthPix,int heightPix,Bitmap logoBitmap,String path){
        // Stays false when the content is empty, encoding fails, the logo step yields null, or the
        // file cannot be written.
        boolean saved=false;
        try{
//            判断内容是否为空
            if(content==null||"".equals(content)||content.length()<1)
                return saved;
            Map<EncodeHintType,Object> hints=new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET,"utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);//容错级别
            hints.put(EncodeHintType.MARGIN,0);
            BitMatrix bitMatrix= new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE,
                    widthPix, heightPix,hints);
            // Pixels are stored row by row, so (x, y) lands at y*width+x; with width 200, point
            // (3, 2) is index 403.
            int[] pixels=new int[widthPix*heightPix];
            for(int y=0;y<heightPix;y++)
            {
                for(int x=0;x<widthPix;x++)
                {
                    if(bitMatrix.get(x,y))
                        pixels[y*widthPix+x]=Color.BLACK;
                    else
                        pixels[y*widthPix+x]=Color.WHITE;
                }
            }
            Bitmap bitmap=Bitmap.createBitmap(widthPix,heightPix, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels,0,widthPix,0,0,
                    widthPix,heightPix);
            if(logoBitmap!=null)
                bitmap=overlayLogo(bitmap,logoBitmap);
            // JPEG at quality 100; the stream is closed once the picture is written.
            if(bitmap!=null)
            {
                // A path whose folder is missing makes FileOutputStream throw an IOException,
                // caught below, so the method returns false.
                FileOutputStream out=new FileOutputStream(path);
                // The result of compress becomes the return value.
                saved=bitmap.compress(Bitmap.CompressFormat.JPEG,100,out);
                out.close();
            }
        }
        catch (WriterException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return saved;
    }

    //把字符串信息转化成二维码图片并返回
    public static Bitmap createQrCodeBitmap(String content, int widthPix,int heightPix,Bitmap logoBitmap){
        // Returns null for empty content or an encoding failure, and may also return null if
        // overlayLogo fails.
        Bitmap bitmap=null;
        try{
//            判断内容是否为空
            if(content==null||"".equals(content)||content.length()<1)
                return bitmap;
            Map<EncodeHintType,Object> hints=new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET,"utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);//容错级别
            hints.put(EncodeHintType.MARGIN,0);
            BitMatrix bitMatrix= new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE,
                    widthPix, heightPix,hints);
            int[] pixels=new int[widthPix*heightPix];
            for(int y=0;y<heightPix;y++)
            {
                for(int x=0;x<widthPix;x++)
                {
                    if(bitMatrix.get(x,y))
                        pixels[y*widthPix+x]=Color.BLACK;
                    else
                        pixels[y*widthPix+x]=Color.WHITE;
                }
            }
            bitmap=Bitmap.createBitmap(widthPix,heightPix,Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels,0,widthPix,0,0,
                    widthPix,heightPix);
            if(logoBitmap!=null)
                bitmap=overlayLogo(bitmap,logoBitmap);
        }
        catch (WriterException e)
        {
            e.printStackTrace();
        }
        return bitmap;
    }

    //添加logo
    private static Bitmap overlayLogo(Bitmap qrBitmap,Bitmap logoBitmap){
        Bitmap bitmap=null;
        // A missing or zero-sized QR gives null, while a missing or zero-sized logo gives the QR
        // back unchanged.
        if(qrBitmap==null)
        {
            return bitmap;
        }
        if(logoBitmap==null)
        {
            return qrBitmap;
        }
        int qrWidth=qrBitmap.getWidth();
        int qrHeight=qrBitmap.getHeight();
        int logoWidth=logoBitmap.getWidth();
        int logoHeight=logoBitmap.getHeight();
        if(qrWidth==0||qrHeight==0)
        {
            return bitmap;
        }
        if(logoWidth==0||logoHeight==0)
        {
            return qrBitmap;
        }
        // Scales the logo so its width becomes one fifth of the QR width; a 500-pixel QR with a
        // 200-pixel logo gives 0.5, so the logo is drawn 100 pixels wide, and its height uses the
        // same factor to keep its shape.
        float logoScale=(qrWidth*1.0f/5F)/logoWidth;
        bitmap=Bitmap.createBitmap(qrWidth,qrHeight, Bitmap.Config.ARGB_8888);
        try{
            Canvas canvas=new Canvas(bitmap);
            canvas.drawBitmap(qrBitmap,0,0,null);
            // Scaling about the centre and then drawing the unscaled logo at the spot that centres
            // it keeps it centred: with 500 and 200, the logo spans 150..350 before scaling and
            // 200..300 after.
            canvas.scale(logoScale,logoScale,qrWidth/2,qrHeight/2);//缩放比例
            canvas.drawBitmap(logoBitmap,(qrWidth-logoWidth)/2,
                    (qrHeight-logoHeight)/2,null);
            canvas.save();
            canvas.restore();
        }
        catch (Exception e)
        {
            // On any drawing failure null is returned, which makes createQrCodeFile save nothing.
            bitmap=null;
            e.getStackTrace();
        }
        return bitmap;
    }
}
