/*
 * Sets the status bar color and whether its icons are dark, using reflection so the same calls
 * work across Android versions and vendor system builds. The static initializer looks up optional
 * setStatusBarDarkIcon methods on Activity, the statusBarColor field of LayoutParams and the
 * light-status-bar system UI constant; each stays null or 0 when absent. The entry points then
 * choose a strategy in order: the Activity method if it exists, otherwise the system UI light flag
 * on API 23 and later, otherwise a vendor flag bit in LayoutParams below API 23. The color-based
 * entry point uses a luma value to choose between dark and light icons.
 */
package app.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 设置状态栏状态
 */
public class StatusBarUtil {

  public static Method statusBarIconMethodInt;
  public static Method statusBarIconMethodBool;
  public static Field statusBarColorField;
  /**
   * Stays 0 if the constant is missing, which makes setSystemUiLightFlag a no-op, since old | 0
   * equals old.
   */
  public static int systemUiLightStatusBarFlag;

  static {
    try {
      statusBarIconMethodInt =
          Activity.class.getMethod("setStatusBarDarkIcon", Integer.TYPE);
    } catch (NoSuchMethodException ignored) {
    }

    try {
      statusBarIconMethodBool =
          Activity.class.getMethod("setStatusBarDarkIcon", Boolean.TYPE);
    } catch (NoSuchMethodException ignored) {
    }

    try {
      statusBarColorField =
          WindowManager.LayoutParams.class.getField("statusBarColor");
    } catch (NoSuchFieldException ignored) {
    }

    try {
      systemUiLightStatusBarFlag = View.class.getField("SYSTEM_UI_FLAG_LIGHT_STATUS_BAR").getInt(null);
    } catch (NoSuchFieldException | IllegalAccessException ignored) {
    }
  }

  public static void setStatusBarColor(Window window, int color) {
    try {
      applyStatusBarColor(window, color);
      // This requests the light flag, which means dark icons, on API 23 and later regardless of
      // the color given. Any exception is printed and swallowed.
      if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
        setSystemUiLightFlag(window.getDecorView(), true);
      }
    } catch (Exception ignored) {
      ignored.printStackTrace();
    }
  }

  public static void applyStatusBarColor(Window window, int color) {
    WindowManager.LayoutParams lp = window.getAttributes();
    // Nothing happens when the field is missing. setAttributes is called only when the color
    // actually changes.
    if (statusBarColorField != null) {
      try {
        int oldColor = statusBarColorField.getInt(lp);
        if (oldColor != color) {
          statusBarColorField.set(lp, color);
          window.setAttributes(lp);
        }
      } catch (IllegalAccessException ignored) {
        ignored.printStackTrace();
      }
    }
  }

  public static void setSystemUiLightFlag(View decor, boolean light) {
    int flag = systemUiLightStatusBarFlag;
    // Only update the visibility when the flags actually change
    int old = decor.getSystemUiVisibility();
    // With flag F, light ORs F in and dark masks it out. Other visibility bits are kept unchanged.
    int newVis = light ? (old | flag) : (old & ~flag);
    if (newVis != old) {
      decor.setSystemUiVisibility(newVis);
    }
  }

  public static void setDarkStatusBarIcon(Window window, boolean dark) {

    // Below API 23 a vendor LayoutParams bit is tried; its boolean result is ignored, and failures
    // are only printed.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      // 魅族 flag
      setMeizuFlagBit(window.getAttributes(), "MEIZU_FLAG_DARK_STATUS_BAR_ICON", dark);
    } else {
      setSystemUiLightFlag(window.getDecorView(), dark);
      // After the flag is set, the status bar color is forced to transparent.
      applyStatusBarColor(window, Color.TRANSPARENT);
    }
  }

  /**
   * 设置状态栏图标为深色
   *
   * @param activity      需要设置的activity
   * @param lightStatusBar 是否把状态栏文字及图标颜色设置为深色
   */
  public static void setLightStatusBar(Activity activity, boolean lightStatusBar) {
    // Passing darkMode as true means the window-flag fallback is used when the Activity method is
    // missing.
    setLightStatusBarMode(activity, lightStatusBar, true);
  }

  /**
   * Sets the status bar icon color, falling back to dark or light icons chosen by the color's brightness.
   * @param activity the current activity
   * @param color status bar color
   */
  public static void setStatusBarIconColor(Activity activity, int color) {
    if (statusBarIconMethodInt != null) {
      try {
        statusBarIconMethodInt.invoke(activity, color);
      } catch (IllegalAccessException e) {
        e.printStackTrace();
      } catch (InvocationTargetException e) {
        e.printStackTrace();
      }
    } else {
      // light is true when luma is below 50, that is, for dark colors; black gives 0 and white
      // gives 255. With the color field present, !light is passed on, so black leads to
      // setLightStatusBarMode(activity, false, true).
      boolean light = isLightColor(color, 50);
      if (statusBarColorField != null) {
        setLightStatusBarMode(activity, !light, true);
        applyStatusBarColor(activity.getWindow(), color);
      } else {
        // Fallback to setting the light status bar only
        setLightStatusBar(activity, light);
      }
    }

  }

  /**
   * check if the brightness of colorInt is below the given value
   *
   * @param colorInt      color value
   * @param maxBrightness brightness the color has to stay below
   * @return true if the color's brightness is below maxBrightness, otherwise false
   */
  public static boolean isLightColor(int colorInt, int maxBrightness) {
    int grey = getLuma(colorInt);
    return grey < maxBrightness;
  }

  public static int getLuma(int rgb) {
    int red = (rgb & 0XFF0000) >> 16;
    int green = (rgb & 0X00FF00) >> 8;
    // The masks drop alpha, so only the RGB channels count.
    int blue = (rgb & 0X0000FF) >> 0;
    // The weights 38, 75 and 15 add up to 128, so after the shift by 7 the result stays in 0..255.
    // For example, white gives 255*128>>7 = 255, and pure red gives 9690>>7 = 75.
    return (red * 38 + green * 75 + blue * 15) >> 7;
  }

  public static void setLightStatusBarMode(Activity activity, boolean lightStatusBar, boolean darkMode) {
    // The Activity method is preferred; otherwise the window path is used only when darkMode is
    // true, and with false nothing happens.
    if (statusBarIconMethodBool != null) {
      try {
        statusBarIconMethodBool.invoke(activity, lightStatusBar);
      } catch (IllegalAccessException e) {
        e.printStackTrace();
      } catch (InvocationTargetException e) {
        e.printStackTrace();
      }
    } else if (darkMode) {
      setDarkStatusBarIcon(activity.getWindow(), lightStatusBar);
    }
  }


  public static boolean setMeizuFlagBit(WindowManager.LayoutParams layoutParams, String bitName, boolean value) {
    try {

      // Reads a named constant bit from the runtime LayoutParams class, then sets or clears that
      // bit in its flags field. It returns true only when the flags change; a missing field or any
      // other failure is printed and returns false.
      Field field = layoutParams.getClass().getDeclaredField(bitName);
      field.setAccessible(true);
      int bits = field.getInt(layoutParams);
      Field meizuFlags = layoutParams.getClass().getDeclaredField("meizuFlags");
      meizuFlags.setAccessible(true);
      int oldFlags = meizuFlags.getInt(layoutParams);
      int newFlags = value ? oldFlags | bits : oldFlags & ~bits;
      if (oldFlags != newFlags) {
        meizuFlags.setInt(layoutParams, newFlags);
        return true;
      }
    } catch (NoSuchFieldException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    } catch (Throwable e) {
      e.printStackTrace();
    }
    return false;
  }

  /**
   * Sets or clears a MIUI extra window flag looked up by name.
   */
  @SuppressLint("PrivateApi")
  public static void setMiuiExtraFlag(Window activityWindow,
                                             String fieldName, boolean on) {
    // A null window is ignored, and every reflection failure is swallowed without output.
    if (activityWindow != null) {
      Class<?> clazz = activityWindow.getClass();
      try {
        Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
        Field field = layoutParams.getField(fieldName);
        // The field is static, so the object argument has no effect on the value read.
        int darkModeFlag = field.getInt(layoutParams);

        Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
        // To set the flag it is passed as both arguments; to clear it, 0 is passed with the flag.
        if (on) {
          extraFlagField.invoke(activityWindow, darkModeFlag, darkModeFlag);
        } else {
          extraFlagField.invoke(activityWindow, 0, darkModeFlag);
        }
      } catch (Exception ignored) {
      }
    }
  }
}
