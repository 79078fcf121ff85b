package app.core;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Reads the orientation and image type of image data using a series of ImageHeaderParsers.
 */
public final class ImageTypeReader {



  /**
   * Returns the orientation reported by the first parser that finds one, or -1 if none of the
   * image header parsers could obtain orientation data.
   *
   * @param parsers The list of image header parsers to use.
   * @param fetcher Supplies the file descriptor to read from.
   * @param byteArrayPool The pool to obtain byte arrays from.
   */
  @RequiresApi(21)
  public static int getOrientation(@NonNull List<ImageHeaderParser> parsers,
                                   @NonNull final ParcelFileDescriptorFetcher fetcher, @NonNull final ArrayPool byteArrayPool)
      throws IOException {

    return parseFirstOrientation(
        parsers,
        new IntParserCallback() {
          @Override
          public int parse(ImageHeaderParser parser) throws IOException {
            InputStream is = null;
            try {
              is = new RecyclableBufferedInputStream(new FileInputStream(fetcher.rewindAndGet().getFileDescriptor()), byteArrayPool);
              return parser.getOrientation(is, byteArrayPool);
            } finally {
              if (is != null) {
                try {
                  is.close();
                } catch (IOException e) {
                  // Ignored.
                }
              }
              // Runs in finally, so the descriptor is fetched again even when the parser or close
              // throws, ready for the next parser or the caller.
              fetcher.rewindAndGet();
            }
          }
        });
  }

  /**
   * Returns the orientation reported by the first parser that finds one, or -1 if none of the
   * image header parsers could obtain orientation data.
   *
   * @param parsers The list of image header parsers to use.
   * @param is The InputStream to read data from.
   * @param byteArrayPool The pool to obtain byte arrays from.
   */

  public static int getOrientationFromStream(@NonNull List<ImageHeaderParser> parsers,
                                             @Nullable InputStream is, @NonNull final ArrayPool byteArrayPool) throws IOException {
    // A null stream gives -1 (UNKNOWN_ORIENTATION) without consulting any parser.
    if (is == null) {
      return -1;
    }
    // Every parser must start from the same position, which needs mark/reset; the wrapper adds
    // that to streams lacking it.
    if (!is.markSupported()) {
      is = new RecyclableBufferedInputStream(is, byteArrayPool);
    }
    // The mark limit is 5 * 1024 * 1024 = 5,242,880 bytes. A parser reading past that before reset
    // can make reset throw IOException.
    final InputStream finalIs = is;

    // 5mb.
    finalIs.mark(5 * 1024 * 1024);

    return parseFirstOrientation(
        parsers,
        new IntParserCallback() {
          @Override
          public int parse(ImageHeaderParser parser) throws IOException {
            try {
              return parser.getOrientation(finalIs, byteArrayPool);
            } finally {
              // Reset in finally so the next parser and the caller start from the mark even when
              // this parser throws.
              finalIs.reset();
            }
          }
        });
  }

  /**
   * Parser order is priority: the first result other than UNKNOWN_ORIENTATION wins and later
   * parsers are not called. An exception from any parser ends the loop and propagates. An empty
   * list yields UNKNOWN_ORIENTATION.
   */
  public static int parseFirstOrientation(
      @NonNull List<ImageHeaderParser> parsers, IntParserCallback callback) throws IOException {
    //noinspection ForLoopReplaceableByForEach
    for (int i = 0, size = parsers.size(); i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      int orientation = callback.parse(parser);
      if (orientation != ImageHeaderParser.UNKNOWN_ORIENTATION) {
        return orientation;
      }
    }
    return ImageHeaderParser.UNKNOWN_ORIENTATION;
  }

  /**
   * Returns the type reported by the first parser that recognizes the image, or
   * {@link ImageHeaderParser.ImageType#UNKNOWN} if none of the image header parsers could determine it.
   *
   * @param parsers The list of image header parsers to use.
   * @param fetcher Supplies the file descriptor to read from.
   * @param byteArrayPool The pool to obtain byte arrays from.
   */
  @NonNull
  @RequiresApi(21)
  public static ImageHeaderParser.ImageType getImageType(@NonNull List<ImageHeaderParser> parsers,
                                                         @NonNull final ParcelFileDescriptorFetcher fetcher, @NonNull final ArrayPool byteArrayPool)
      throws IOException {

    return parseFirstImageType(
        parsers,
        new TypeParserCallback() {
          @Override
          public ImageHeaderParser.ImageType parse(ImageHeaderParser parser) throws IOException {
            InputStream is = null;
            try {
              is = new RecyclableBufferedInputStream(new FileInputStream(fetcher.rewindAndGet().getFileDescriptor()), byteArrayPool);
              return parser.getType(is);
            } finally {
              if (is != null) {
                try {
                  is.close();
                } catch (IOException e) {
                  // Ignored.
                }
              }
              fetcher.rewindAndGet();
            }
          }
        });
  }

  /**
   * Returns the type for the image header represented by the result of the given callback, or
   * {@link ImageHeaderParser.ImageType#UNKNOWN} if the image header could not be parsed.
   *
   * @param parsers The list of image header parsers to use.
   * @param byteBuffer The buffer to read data from.
   */
  @NonNull
  public static ImageHeaderParser.ImageType getImageTypeFromBuffer(@NonNull List<ImageHeaderParser> parsers,
                                                                   @Nullable final ByteBuffer byteBuffer) throws IOException {
    // A null buffer gives UNKNOWN without calling any parser. Every parser receives the same
    // buffer object with no reset between them.
    if (byteBuffer == null) {
      return ImageHeaderParser.ImageType.UNKNOWN;
    }
    return parseFirstImageType(
        parsers,
        new TypeParserCallback() {
          @Override
          public ImageHeaderParser.ImageType parse(ImageHeaderParser parser) throws IOException {
            return parser.getType(byteBuffer);
          }
        });
  }

  /**
   * Returns the type for the image header represented by the result of the given callback, or {@link
   * ImageHeaderParser.ImageType#UNKNOWN} if the image header could not be parsed.
   *
   * @param parsers The list of image header parsers to use.
   * @param is The InputStream to read data from.
   * @param byteArrayPool The pool to obtain byte arrays from.
   */
  @NonNull
  public static ImageHeaderParser.ImageType getImageTypeFromStream(@NonNull List<ImageHeaderParser> parsers,
                                                                   @Nullable InputStream is, @NonNull final ArrayPool byteArrayPool) throws IOException {
    if (is == null) {
      return ImageHeaderParser.ImageType.UNKNOWN;
    }
    // Wrapped for the same reason as in getOrientationFromStream, with the same 5,242,880-byte
    // mark limit.
    if (!is.markSupported()) {
      is = new RecyclableBufferedInputStream(is, byteArrayPool);
    }
    final InputStream finalIs = is;

    // 5mb.
    finalIs.mark(5 * 1024 * 1024);

    return parseFirstImageType(
        parsers,
        new TypeParserCallback() {
          @Override
          public ImageHeaderParser.ImageType parse(ImageHeaderParser parser) throws IOException {
            try {
              return parser.getType(finalIs);
            } finally {
              // Reset even on failure so each later parser reads from the mark.
              finalIs.reset();
            }
          }
        });
  }

  /**
   * Same rules as parseFirstOrientation: the first type other than UNKNOWN wins, exceptions
   * propagate and an empty list yields UNKNOWN.
   */
  @NonNull
  public static ImageHeaderParser.ImageType parseFirstImageType(
      @NonNull List<ImageHeaderParser> parsers, TypeParserCallback callback) throws IOException {
    //noinspection ForLoopReplaceableByForEach
    for (int i = 0, size = parsers.size(); i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      ImageHeaderParser.ImageType type = callback.parse(parser);
      if (type != ImageHeaderParser.ImageType.UNKNOWN) {
        return type;
      }
    }
    return ImageHeaderParser.ImageType.UNKNOWN;
  }

  /**
   * Returning UNKNOWN_ORIENTATION lets the next parser try.
   */
  public interface IntParserCallback {
    int parse(ImageHeaderParser parser) throws IOException;
  }

  /**
   * Returning UNKNOWN lets the next parser try.
   */
  public interface TypeParserCallback {
    ImageHeaderParser.ImageType parse(ImageHeaderParser parser) throws IOException;
  }
}
