/*
 * Loads, shrinks and saves images as JPEG on Android. compressImageFile chains three steps.
 * decodeRotatedBitmap subsamples by file size and applies the EXIF rotation.
 * scaleAndCompressBitmap caps the longer side at 1024 px and lowers quality until the JPEG is at
 * most 150 KB. saveBitmapAsJpeg writes the file, lowering quality again only if it is over 1 MB.
 * getFileSize walks directories breadth-first to sum byte lengths.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

public class ImageFileUtils {
    /**
     * 计算文件或目录的大小
     */
    public static long getFileSize(File f) {
        long size = 0;
        // A null or nonexistent path gives 0.
        if (f == null) {
            return size;
        }
        if (f.exists()) {

            //如果是文件则直接返回其大小
            if (!f.isDirectory()) {
                size = f.length();
            } else {
                size = 0;
                File[] list = null;
                List<File> queue = new LinkedList<>();
                //首先将第一层目录文件加入队列
                queue.add(f);
                //循环去从队列中取出文件，若是文件则累加大小，若是目录则将下一层文件加入到队列中
                while (!queue.isEmpty()) {
                    // Breadth-first: entries are taken from the head and subdirectories appended
                    // at the tail, so deep trees need no recursion.
                    File file = queue.remove(0);
                    if (!file.exists()) {
                        continue;
                    }
                    list = file.listFiles();
                    // listFiles returns null for unreadable paths, and empty directories give an
                    // empty array; either adds nothing.
                    if (list != null && list.length != 0) {
                        for (File f1 : list) {
                            size += f1.length();
                            if (f1.isDirectory()) {
                                queue.add(f1);
                            }
                        }
                    }
                }
            }
        }
        return size;
    }


    //图片按比例大小压缩方法
    public static Bitmap scaleAndCompressBitmap(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        while (true) {
            float fromWidth = image.getWidth();
            float fromHeight = image.getHeight();
            // ratio maps the longer side to 1024; e.g. 4000x3000 gives ratio 0.256 and a 1024x768
            // result.
            float ratio = 1024 / (fromWidth > fromHeight ? fromWidth : fromHeight);
            if (fromWidth > 1024 || fromHeight > 1024) {
                Matrix matrix = new Matrix();
                matrix.postScale(ratio, ratio);
                image = Bitmap.createBitmap(image, 0, 0, (int) fromWidth, (int) fromHeight, matrix, true);
            } else break;
        }
        // First pass is at quality 100; the loop below retries at 80, 60, 40 and so on while the
        // size in whole KB is over 150, so 150.9 KB already passes.
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 80;
        while (baos.toByteArray().length / 1024 > 150) {  //循环判断如果压缩后图片是否大于150kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            //第一个参数 ：图片格式 ，第二个参数： 图片质量，100为最高，0为最差  ，第三个参数：保存压缩后的数据的流
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 20;//每次都减少20
        }
        // Decoding the JPEG bytes back means the returned Bitmap carries the compression loss.
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap bitmap = BitmapFactory.decodeStream(isBm);
        return bitmap;
    }


    //调整方向
    public static Bitmap decodeRotatedBitmap(String imagePath) {
        Bitmap bitmap;
        long fileSize = 0;
        try {
            fileSize = ImageFileUtils.getFileSize(new File(imagePath));
        } catch (Exception e) {
        }
        // An empty or missing file returns null before any decoding.
        if (fileSize == 0) return null;
        long kiloSize = fileSize / 1000;

        // Sample size by thousands of bytes: under 150 keeps 1, 150 to 1499 gives 2, 1500 to 4500
        // gives 4, above 4500 gives 8. E.g. a 2,000,000-byte file gives kiloSize 2000 and decodes
        // at a quarter of each dimension.
        int scale = 1;
        if (kiloSize <= 250 && kiloSize >= 150) {
            scale = 2;
        } else if (kiloSize > 250 && kiloSize < 1500) {

            scale = 2;
        } else if (kiloSize >= 1500 && kiloSize < 3000) {

            scale = 4;
        } else if (kiloSize >= 3000 && kiloSize <= 4500) {

            scale = 4;
        } else if (kiloSize >= 4500) {

            scale = 8;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = scale;
        bitmap = BitmapFactory.decodeFile(imagePath, options);
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(imagePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Stays 0 if EXIF could not be read; 0 matches no case, so angle stays 0.
        int orientation = 0;
        if (exif != null) {
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        }
        Matrix matrix = new Matrix();
        float angle = 0;
        // Only plain rotations change angle; mirrored or transposed orientation values leave it at
        // 0.
        switch (orientation) {
            case ExifInterface.ORIENTATION_NORMAL:
                angle = 0;
                break;

            case ExifInterface.ORIENTATION_ROTATE_90:
                angle = 90;
                break;


            case ExifInterface.ORIENTATION_ROTATE_180:
                angle = 180;
                break;


            case ExifInterface.ORIENTATION_ROTATE_270:
                angle = 270;
                break;

        }

        matrix.postRotate(angle);
        // Filtered rotation; for 90 or 270 degrees the result swaps width and height.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return bitmap;
    }


    //保存图片到文件中
    public static void saveBitmapAsJpeg(Bitmap bitmap, File file) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality starts at 80 and drops by 10 each pass while the output exceeds 1024 KB.
        int options = 80;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos); //质量压缩方法
        while (baos.toByteArray().length / 1024 > 1024) {  //循环判断如果压缩后图片是否大于1M,大于继续压缩
            baos.reset();//重置baos即清空baos
            options -= 10;//每次都减少10
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(baos.toByteArray());
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Any exception, including one from a null bitmap returned by decodeRotatedBitmap, is caught
     * and printed; targetFile is then left unwritten.
     */
    public static void compressImageFile(File originalFile, File targetFile) {
        try {
            Bitmap bitmap = ImageFileUtils.decodeRotatedBitmap(originalFile.getAbsolutePath());
            bitmap = ImageFileUtils.scaleAndCompressBitmap(bitmap);
            ImageFileUtils.saveBitmapAsJpeg(bitmap, targetFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
