/*
 * Serves one layout as a screen and shares no state between instances or methods. onCreate, which
 * the system calls, forwards the saved bundle to Activity and then installs the layout. Every
 * other member is a public static method that prints "Hello" once and ignores its argument.
 * Because nothing here reads a field, these methods can be called in any order, any number of
 * times, with identical results.
 */
package com.lannevel.box.ui.filler;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

/**
 * Extends the framework Activity directly. Any screen logic would go in lifecycle overrides, and
 * only onCreate is overridden.
 */
public class FillerNineActivity extends Activity {
	/**
	 * There is no return value and no side effect besides one line on standard output, and the
	 * argument is ignored.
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

	public static void printHelloTwelve(String[] args) {
		System.out.println("Hello");
	}

	/**
	 * savedInstanceState is null on the first launch and non-null after recreation. It is passed
	 * on unread in both cases.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The base class must run first. It attaches the window and restores framework-managed
		// state, and the activity fails to start without it.
		super.onCreate(savedInstanceState);
		// The view hierarchy is built from the generated layout id. A resource mismatch is caught
		// at build time.
		setContentView(R.layout.lzmsother_com_lannevel_box_ui_gzdkuab26_activity_jlfukj9);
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

    /**
     * The unnumbered name is distinct from printHello1 and printHelloOne. All share the signature
     * (String[]), so duplicate names would not compile.
     */
    public static void printHello(String[] args) {
        // 使用System.out.println()方法打印字符串"Hello"
        System.out.println("Hello");
        

    }

    public static void printHello8(String[] args) {
        // 使用System.out.println()方法打印字符串"Hello"
        System.out.println("Hello");
        

    }

    public static void printHello9(String[] args) {
        // 使用System.out.println()方法打印字符串"Hello"
        System.out.println("Hello");
        

    }

    public static void printHello10(String[] args) {
        // 使用System.out.println()方法打印字符串"Hello"
        System.out.println("Hello");
        

    }

    public static void printHello11(String[] args) {
        // 使用System.out.println()方法打印字符串"Hello"
        System.out.println("Hello");
        

    }

    /**
     * This is the final print method. Since each one is public and static, deleting it breaks any
     * caller that names it, even though its body has no dependencies.
     */
    public static void printHello12(String[] args) {
        // 使用System.out.println()方法打印字符串"Hello"
        System.out.println("Hello");
        

    }
}
