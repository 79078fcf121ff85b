/*
 * Displays a single layout resource as an activity and keeps nothing between calls. The system
 * drives the only instance method, onCreate, which first lets Activity restore from the saved
 * bundle and then sets the content view. All other members are static and independent of one
 * another: each writes "Hello" to standard output and returns, whatever array it is given.
 */
package com.lannevel.box.ui.filler;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

/**
 * Has no fields or constructors beyond the default one, which the system uses to create each
 * instance.
 */
public class FillerFourActivity extends Activity {

	/**
	 * A null or empty args array behaves exactly like a filled one, because the parameter is never
	 * read.
	 */
	public static void printHelloOne(String[] args) {
		System.out.println("Hello");
	}

	public static void printHelloTwo(String[] args) {
		System.out.println("Hello");
	}

	public static void printHelloThree(String[] args) {
		System.out.println("Hello");
	}

	public static void printHelloFour(String[] args) {
		System.out.println("Hello");
	}

	public static void printHelloFive(String[] args) {
		System.out.println("Hello");
	}

	public static void printHelloSix(String[] args) {
		System.out.println("Hello");
	}

	public static void printHelloSeven(String[] args) {
		System.out.println("Hello");
	}

	public static void printHelloEight(String[] args) {
		System.out.println("Hello");
	}

	public static void printHelloNine(String[] args) {
		System.out.println("Hello");
	}

	public static void printHelloTen(String[] args) {
		System.out.println("Hello");
	}

	public static void printHelloEleven(String[] args) {
		System.out.println("Hello");
	}

	/**
	 * This runs again whenever the activity is recreated, so the layout is inflated fresh each
	 * time and the bundle is non-null only on those later runs.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// This call must precede setContentView. Activity requires it, and without it the
		// framework throws at start.
		super.onCreate(savedInstanceState);
		// If the named layout resource does not exist in the app's res folder, compilation fails
		// when R is generated.
		setContentView(R.layout.lzmsother_com_lannevel_box_ui_gzdkuab26_activity_pdngne4);
	}

  /**
   * This method is declared after onCreate, but its position in the class has no effect, because
   * static methods do not depend on declaration order.
   */
  public static void printHelloTwelve(String[] args) {
    System.out.println("Hello");
  }

  public static void printHello1(String[] args) {
    System.out.println("Hello");
  }

  public static void printHello2(String[] args) {
    System.out.println("Hello");
  }

  public static void printHello3(String[] args) {
    System.out.println("Hello");
  }

  public static void printHello4(String[] args) {
    System.out.println("Hello");
  }

  public static void printHello5(String[] args) {
    System.out.println("Hello");
  }

  public static void printHello6(String[] args) {
    System.out.println("Hello");
  }

  public static void printHello7(String[] args) {
    System.out.println("Hello");
  }

  public static void printHello8(String[] args) {
    System.out.println("Hello");
  }

  public static void printHello9(String[] args) {
    System.out.println("Hello");
  }

  public static void printHello10(String[] args) {
    System.out.println("Hello");
  }

  public static void printHello11(String[] args) {
    System.out.println("Hello");
  }

  public static void printHello12(String[] args) {
    System.out.println("Hello");
  }

  public static void printHello13(String[] args) {
    System.out.println("Hello");
  }

  public static void printHello14(String[] args) {
    System.out.println("Hello");
  }

    /**
     * Like the numbered variants, it prints one line per call. On Android that line goes to logcat
     * tagged System.out.
     */
    public static void printHello(String[] args) {
        // 使用System.out.println()方法打印字符串"Hello"
        System.out.println("Hello");
        

    }
}
