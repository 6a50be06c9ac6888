/*
 * Declares a fixed set of public int constants and no state or behaviour. The names are numbered 0
 * through 34 with no gaps, in the alphabetical order of the names, starting with _all at 0.
 * Because these are static final int constants, Java copies their values into any code that uses
 * them, so renumbering one means that code must be rebuilt too.
 */
package se.valsanix.mss;

/**
 * The numbering is dense and follows name order, so adding a name between two others shifts every
 * later value by one; for example, a name inserted between id (13) and ingredient (14) would move
 * ingredient to 15 and voucher to 35.
 */
public class BR {
  public static final int _all = 0;
  public static final int added = 1;
  public static final int allMarked = 2;
  public static final int article = 3;
  public static final int balance = 4;
  public static final int comment = 5;
  public static final int cookingStep = 6;
  public static final int count = 7;
  public static final int defaultPortion = 8;
  public static final int edition = 9;
  public static final int favourite = 10;
  public static final int groceryBag = 11;
  public static final int hasExtraPortions = 12;
  public static final int id = 13;
  public static final int ingredient = 14;
  public static final int ingredients = 15;
  public static final int isDraggAble = 16;
  public static final int isEditable = 17;
  public static final int isSelected = 18;
  public static final int level = 19;
  public static final int portion = 20;
  public static final int portionDescription = 21;
  public static final int recipe = 22;
  public static final int reply = 23;
  public static final int rowItem = 24;
  public static final int selectedState = 25;
  public static final int shoppingList = 26;
  public static final int sponsorship = 27;
  public static final int storeMapViewModel = 28;
  public static final int timer = 29;
  public static final int title = 30;
  public static final int toolbarViewModel = 31;
  public static final int validQuery = 32;
  public static final int viewModel = 33;
  public static final int voucher = 34;
}
