/*
 * Builds a file name from a URL: the key from StringUtils2.generateKey, plus the URL's short
 * extension when it has one.
 */
package app.core;

import android.text.TextUtils;

public class FileNameGenerator implements NameGenerator {
   public final String extractExtension(String fileName) {
      int dotIndex = fileName.lastIndexOf(46);
      int slashIndex = fileName.lastIndexOf(47);
      String extension;
      // An extension is kept only when the last dot comes after the last slash and is followed by
      // at most four characters. For example, "a/b.jpeg" gives "jpeg", while "a.b/c" and "x.html5"
      // both give an empty string.
      if (dotIndex != -1 && dotIndex > slashIndex && dotIndex + 2 + 4 > fileName.length()) {
         extension = fileName.substring(dotIndex + 1, fileName.length());
      } else {
         extension = "";
      }

      return extension;
   }

   @Override
   public String generate(String url) {
      String extension = this.extractExtension(url);
      String key = StringUtils2.generateKey(url);
      String result = key;
      if (!TextUtils.isEmpty(extension)) {
         result = key + "." + extension;
      }

      return result;
   }
}
