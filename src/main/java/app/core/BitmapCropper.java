package app.core;

import android.graphics.Bitmap;

public class BitmapCropper {
  public float scale;         // Image scale relative to reference width
  public float referenceWidth; // Reference width for scaling
  public float offsetY;        // Y offset for cropping
  public float offsetX;        // X offset for cropping
  public float originY;        // Y origin for cropping
  public float originX;        // X origin for cropping
  public float cropWidth;      // Width of the crop area
  public float cropHeight;     // Height of the crop area

  public BitmapCropper(float scale, float referenceWidth, float offsetY, float offsetX, float originY, float originX, float cropWidth, float cropHeight) {
    this.scale = scale;
    this.referenceWidth = referenceWidth;
    this.offsetY = offsetY;
    this.offsetX = offsetX;
    this.originY = originY;
    this.originX = originX;
    this.cropWidth = cropWidth;
    this.cropHeight = cropHeight;
  }

  /**
   * Converts a crop given in scaled view units into pixels of originalBitmap. The crop starts at
   * the absolute distance between offset and origin.
   */
  public Bitmap cropBitmap(Bitmap originalBitmap) {
    float originalWidth = originalBitmap.getWidth();
    // Example: referenceWidth 1000, bitmap width 2000 and scale 2 give totalScale 1, so offsetX
    // 300 and originX 100 give left 200.
    float scaleFactor = referenceWidth / originalWidth;
    float totalScale = scale * scaleFactor;

    // Calculate the crop rectangle in the scaled down coordinate system
    float left = Math.abs(offsetX - originX) / totalScale;  // Cropping from the left
    float top = Math.abs(offsetY - originY) / totalScale;   // Cropping from the top
    float width = cropWidth / totalScale;  // Adjust the crop width based on the scale
    float height = cropHeight / totalScale; // Adjust the crop height based on the scale

    // Ensure the crop area is within the image bounds
    if (left < 0) left = 0;
    if (top < 0) top = 0;
    // Clamping only shrinks height and width. A top or left past the bitmap edge leaves them zero
    // or negative, and createBitmap then throws.
    if (top + height > originalBitmap.getHeight()) height = originalBitmap.getHeight() - top;
    if (left + width > originalBitmap.getWidth()) width = originalBitmap.getWidth() - left;

    // The int casts truncate toward zero, dropping fractional pixels.
    return Bitmap.createBitmap(originalBitmap, (int) left, (int) top, (int) width, (int) height);
  }


  public Bitmap cropFromPath(String filePath) {
    // Load the bitmap from the file path
    Bitmap originalBitmap = BitmapDecoder.decodeBitmap(filePath, 4000, 4000);

    // A null decode result fails at getWidth inside cropBitmap.
    return cropBitmap(originalBitmap);
  }
}
