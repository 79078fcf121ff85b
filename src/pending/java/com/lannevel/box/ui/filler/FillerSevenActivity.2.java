/*
 * Displays a fixed layout when the activity is created; ten static methods each print Hello once
 * per call, share no state and need no particular call order.
 */
package com.lannevel.box.ui.filler;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class FillerSevenActivity extends Activity {

  /**
   * A null args array causes no error here because the method never dereferences it.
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

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The superclass call runs first, as Android requires; the layout inflated next becomes the
    // whole visible content of this screen.
    super.onCreate(savedInstanceState);
    setContentView(R.layout.lzmsother_com_lannevel_box_ui_hkcrcp15_activity_joiuuh7);
  }
}
