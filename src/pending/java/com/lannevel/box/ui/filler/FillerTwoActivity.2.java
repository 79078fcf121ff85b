/*
 * Displays a fixed layout once created and holds ten static methods that each write one Hello line
 * to standard output; they share no state, so their call order does not matter.
 */
package com.lannevel.box.ui.filler;

import android.app.Activity;
import android.os.Bundle;

import com.video.lzms.R;

public class FillerTwoActivity extends Activity {

  /**
   * Passing null, an empty array or any strings gives the same output, since args is never read.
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
    // Android requires this superclass call before onCreate returns.
    super.onCreate(savedInstanceState);
    setContentView(R.layout.lzmsother_com_lannevel_box_ui_hkcrcp15_activity_lrdgcc2);
  }
}
