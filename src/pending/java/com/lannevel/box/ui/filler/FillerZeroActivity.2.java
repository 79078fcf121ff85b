/*
 * Sets a fixed layout as the screen content when created; ten static methods each print Hello to
 * standard output without reading their arguments or touching any field, so order of calls does
 * not matter.
 */
package com.lannevel.box.ui.filler;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class FillerZeroActivity extends Activity {

  /**
   * Each call prints exactly one line; repeated calls repeat it with no other effect.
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
    // The superclass call comes first as Android requires; savedInstanceState is passed through
    // untouched.
    super.onCreate(savedInstanceState);
    setContentView(R.layout.lzmsother_com_lannevel_box_ui_hkcrcp15_activity_ldhtna0);
  }
}
