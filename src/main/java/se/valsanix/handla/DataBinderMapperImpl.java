/*
 * Maps this app's Android layout resource ids and root-view tags to the generated binding classes,
 * so the data binding library can build a binding object for an inflated view. A static table
 * turns each R.layout id into a dense local number from 1 to 112. getDataBinder switches on that
 * number, checks the root view's tag string and constructs the matching binding. It resolves
 * numbers 1 to 50 itself and passes 51 to 112 to two private helpers chosen by (number - 1) / 50.
 * Two nested lookup classes map tag strings back to layout ids and binding variable ids to their
 * names, collectDependencies lists the further mappers to consult, and every table is filled once
 * in a static initializer and only read afterwards.
 */
package se.valsanix.handla;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import se.valsanix.handla.databinding.ActivityEntranceBindingImpl;
import se.valsanix.handla.databinding.ActivityLoginBankIdBindingImpl;
import se.valsanix.handla.databinding.ActivityMainBindingImpl;
import se.valsanix.handla.databinding.ActivityStoreMapBindingImpl;
import se.valsanix.handla.databinding.ArticleListSearchSheetBindingImpl;
import se.valsanix.handla.databinding.CookingTimerSheetBindingImpl;
import se.valsanix.handla.databinding.DialogEnableNotificationsBindingImpl;
import se.valsanix.handla.databinding.DialogRecipeAddBindingImpl;
import se.valsanix.handla.databinding.DialogRecipeOptionsSheetBindingImpl;
import se.valsanix.handla.databinding.DialogShopOnlineBindingImpl;
import se.valsanix.handla.databinding.DialogSingleEditTextItemBindingImpl;
import se.valsanix.handla.databinding.DialogUnableToOpenSettingsBindingImpl;
import se.valsanix.handla.databinding.FragmentAddFavouritesToShoppinglistSheetBindingImpl;
import se.valsanix.handla.databinding.FragmentAddRecipeToShoppinglistSheetBindingImpl;
import se.valsanix.handla.databinding.FragmentCookingModeBindingImpl;
import se.valsanix.handla.databinding.FragmentCurityLoginBindingImpl;
import se.valsanix.handla.databinding.FragmentFavouriteItemsBindingImpl;
import se.valsanix.handla.databinding.FragmentLoginBottomSheetBindingImpl;
import se.valsanix.handla.databinding.FragmentOfferShoppingListBottomSheetBindingImpl;
import se.valsanix.handla.databinding.FragmentRecipeDetailsBindingImpl;
import se.valsanix.handla.databinding.FragmentRecipeDetailsBindingW600dpImpl;
import se.valsanix.handla.databinding.FragmentRecipesBindingImpl;
import se.valsanix.handla.databinding.FragmentRecipesPagerBindingImpl;
import se.valsanix.handla.databinding.FragmentScannerBindingImpl;
import se.valsanix.handla.databinding.FragmentSearchRecipeBindingImpl;
import se.valsanix.handla.databinding.FragmentShoppingListDetailsBindingImpl;
import se.valsanix.handla.databinding.FragmentShoppingListEditBindingImpl;
import se.valsanix.handla.databinding.FragmentShoppingListMainBindingImpl;
import se.valsanix.handla.databinding.FragmentShoppingListsBindingImpl;
import se.valsanix.handla.databinding.FragmentSmartReminderConfirmationBindingImpl;
import se.valsanix.handla.databinding.FragmentSmartReminderItemSelectionBindingImpl;
import se.valsanix.handla.databinding.FragmentSmartReminderOnboardingBindingImpl;
import se.valsanix.handla.databinding.FragmentViewpagerBindingImpl;
import se.valsanix.handla.databinding.IncludeClimateAdjustmentBindingImpl;
import se.valsanix.handla.databinding.IncludeClimateGuideAccessibleBindingImpl;
import se.valsanix.handla.databinding.IncludeClimateGuideBindingImpl;
import se.valsanix.handla.databinding.IncludeDietaryInfoBindingImpl;
import se.valsanix.handla.databinding.IncludeNutritionsAccessibleBindingImpl;
import se.valsanix.handla.databinding.IncludeNutritionsBindingImpl;
import se.valsanix.handla.databinding.IncludePreparationAdviceBindingImpl;
import se.valsanix.handla.databinding.IncludeRecipeDetailHeaderBindingImpl;
import se.valsanix.handla.databinding.IncludeRecipeDetailPortionsAccessibleBindingImpl;
import se.valsanix.handla.databinding.IncludeRecipeDetailPortionsBindingImpl;
import se.valsanix.handla.databinding.IncludeRecipeInfoAccessibleBindingImpl;
import se.valsanix.handla.databinding.IncludeRecipeInfoBindingImpl;
import se.valsanix.handla.databinding.IncludeSimilarRecipesBindingImpl;
import se.valsanix.handla.databinding.ItemAcquisLevelBindingImpl;
import se.valsanix.handla.databinding.ItemAddShoppingButtonBindingImpl;
import se.valsanix.handla.databinding.ItemArticleMapBindingImpl;
import se.valsanix.handla.databinding.ItemArticleSearchBindingImpl;
import se.valsanix.handla.databinding.ItemBalanceBindingImpl;
import se.valsanix.handla.databinding.ItemCookingIngredientHeaderBindingImpl;
import se.valsanix.handla.databinding.ItemEmptySearchBindingImpl;
import se.valsanix.handla.databinding.ItemExtraBonusBindingImpl;
import se.valsanix.handla.databinding.ItemFavouriteBindingImpl;
import se.valsanix.handla.databinding.ItemFavouriteShoppinglistBindingImpl;
import se.valsanix.handla.databinding.ItemFavouritesAddBindingImpl;
import se.valsanix.handla.databinding.ItemIngredientCookingBindingImpl;
import se.valsanix.handla.databinding.ItemIngredientHeaderShoppinglistBindingImpl;
import se.valsanix.handla.databinding.ItemIngredientShoppinglistBindingImpl;
import se.valsanix.handla.databinding.ItemIngredientTitleShoppinglistBindingImpl;
import se.valsanix.handla.databinding.ItemMaxLimitBindingImpl;
import se.valsanix.handla.databinding.ItemNewBindingImpl;
import se.valsanix.handla.databinding.ItemNewShoppingListBindingImpl;
import se.valsanix.handla.databinding.ItemOnlineShoppingListBindingImpl;
import se.valsanix.handla.databinding.ItemRecipeAddBindingImpl;
import se.valsanix.handla.databinding.ItemRecipeAddBindingW600dpImpl;
import se.valsanix.handla.databinding.ItemRecipeBindingImpl;
import se.valsanix.handla.databinding.ItemRecipeBuffeLinkAccessibilityBindingImpl;
import se.valsanix.handla.databinding.ItemRecipeBuffeLinkBindingImpl;
import se.valsanix.handla.databinding.ItemRecipeCardBindingImpl;
import se.valsanix.handla.databinding.ItemRecipeEditBindingImpl;
import se.valsanix.handla.databinding.ItemRecipeFilterBindingImpl;
import se.valsanix.handla.databinding.ItemRecipeFilterGroupBindingImpl;
import se.valsanix.handla.databinding.ItemRecipeIngredientBindingImpl;
import se.valsanix.handla.databinding.ItemRecipeIngredientHeaderBindingImpl;
import se.valsanix.handla.databinding.ItemRecipeMatkassenLinkAccessibilityBindingImpl;
import se.valsanix.handla.databinding.ItemRecipeMatkassenLinkBindingImpl;
import se.valsanix.handla.databinding.ItemRecipeStepBindingImpl;
import se.valsanix.handla.databinding.ItemRecipeTimerBindingImpl;
import se.valsanix.handla.databinding.ItemRecipesCarouselBindingImpl;
import se.valsanix.handla.databinding.ItemSearchRecipeBindingImpl;
import se.valsanix.handla.databinding.ItemSearchRecipeBindingW600dpImpl;
import se.valsanix.handla.databinding.ItemShakeBindingImpl;
import se.valsanix.handla.databinding.ItemShoppingListHeaderBindingImpl;
import se.valsanix.handla.databinding.ItemShoppingListHeaderCheckedBindingImpl;
import se.valsanix.handla.databinding.ItemShoppingListHeaderRecipesBindingImpl;
import se.valsanix.handla.databinding.ItemShoppingListRemoveCheckedItemsBindingImpl;
import se.valsanix.handla.databinding.ItemShoppingListRestoreCheckedItemsBindingImpl;
import se.valsanix.handla.databinding.ItemShoppingListRowBasicBindingImpl;
import se.valsanix.handla.databinding.ItemShoppingListRowBasicOfferBindingImpl;
import se.valsanix.handla.databinding.ItemShoppingListRowBasicTitleLayoutBindingImpl;
import se.valsanix.handla.databinding.ItemShoppingListsBottomContentBindingImpl;
import se.valsanix.handla.databinding.ItemSimilarRecipeBindingImpl;
import se.valsanix.handla.databinding.ItemSimilarRecipeBindingW600dpImpl;
import se.valsanix.handla.databinding.ItemSmartReminderNoticeBindingImpl;
import se.valsanix.handla.databinding.ItemSmartReminderRowBindingImpl;
import se.valsanix.handla.databinding.ItemSponsoredRecipeBindingImpl;
import se.valsanix.handla.databinding.ItemTitleCheckableBindingImpl;
import se.valsanix.handla.databinding.ItemTitleHeaderBindingImpl;
import se.valsanix.handla.databinding.ItemTooManyListsWarningBindingImpl;
import se.valsanix.handla.databinding.ItemTotalBalanceBindingImpl;
import se.valsanix.handla.databinding.ItemVoucherBindingImpl;
import se.valsanix.handla.databinding.ListItemRecipeCommentBindingImpl;
import se.valsanix.handla.databinding.RecipeRatingBottomSheetBindingImpl;
import se.valsanix.handla.databinding.RecipeTimerBottomSheetAccessibleBindingImpl;
import se.valsanix.handla.databinding.RecipeTimerBottomSheetBindingImpl;
import se.valsanix.handla.databinding.ShareShoppingListBottomSheetBindingImpl;
import se.valsanix.handla.databinding.ShoppingListSearchFieldOneBindingImpl;
import se.valsanix.handla.databinding.ShoppingListSearchFieldTwoBindingImpl;
import se.valsanix.handla.databinding.ShoppingListSearchSheetBindingImpl;
import se.valsanix.handla.databinding.SnackbarErrorBindingImpl;
import se.valsanix.handla.databinding.SnackbarHeaderNegativeBindingImpl;
import se.valsanix.handla.databinding.SnackbarNegativeBindingImpl;
import se.valsanix.handla.databinding.SnackbarPositiveBindingImpl;
import se.valsanix.handla.databinding.WidgetCoachMarkBindingImpl;

/**
 * Each override answers one kind of query from the data binding library. A null or zero answer
 * means this mapper has no entry for the input, and an exception means the layout is known but the
 * view does not carry a tag that fits it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers run from 1 to 112 in the order of the layout names, with no gaps. 0 is never
   * assigned because SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as
   * "not one of ours". A new layout must get the next free number, a constant, a table entry and a
   * case in the switch that its number routes to.
   */
  private static final int LAYOUT_ACTIVITYENTRANCE = 1;

  private static final int LAYOUT_ACTIVITYLOGINBANKID = 2;

  private static final int LAYOUT_ACTIVITYMAIN = 3;

  private static final int LAYOUT_ACTIVITYSTOREMAP = 4;

  /**
   * Sheet and dialog layouts follow the activity layouts; their numbers 5 to 12 are all resolved
   * in the first switch of getDataBinder.
   */
  private static final int LAYOUT_ARTICLELISTSEARCHSHEET = 5;

  private static final int LAYOUT_COOKINGTIMERSHEET = 6;

  private static final int LAYOUT_DIALOGENABLENOTIFICATIONS = 7;

  private static final int LAYOUT_DIALOGRECIPEADD = 8;

  private static final int LAYOUT_DIALOGRECIPEOPTIONSSHEET = 9;

  private static final int LAYOUT_DIALOGSHOPONLINE = 10;

  private static final int LAYOUT_DIALOGSINGLEEDITTEXTITEM = 11;

  private static final int LAYOUT_DIALOGUNABLETOOPENSETTINGS = 12;

  /**
   * Numbers 13 to 32 belong to fragment layouts and are also resolved inline, since they are below
   * 51.
   */
  private static final int LAYOUT_FRAGMENTADDFAVOURITESTOSHOPPINGLISTSHEET = 13;

  private static final int LAYOUT_FRAGMENTADDRECIPETOSHOPPINGLISTSHEET = 14;

  private static final int LAYOUT_FRAGMENTCOOKINGMODE = 15;

  private static final int LAYOUT_FRAGMENTCURITYLOGIN = 16;

  private static final int LAYOUT_FRAGMENTFAVOURITEITEMS = 17;

  private static final int LAYOUT_FRAGMENTLOGINBOTTOMSHEET = 18;

  private static final int LAYOUT_FRAGMENTOFFERSHOPPINGLISTBOTTOMSHEET = 19;

  /**
   * One number serves both the default and the layout-w600dp variant of fragment_recipe_details,
   * because the two files share one R.layout id. getDataBinder tells them apart only by the tag
   * string on the root view.
   */
  private static final int LAYOUT_FRAGMENTRECIPEDETAILS = 20;

  private static final int LAYOUT_FRAGMENTRECIPES = 21;

  private static final int LAYOUT_FRAGMENTRECIPESPAGER = 22;

  private static final int LAYOUT_FRAGMENTSCANNER = 23;

  private static final int LAYOUT_FRAGMENTSEARCHRECIPE = 24;

  private static final int LAYOUT_FRAGMENTSHOPPINGLISTDETAILS = 25;

  private static final int LAYOUT_FRAGMENTSHOPPINGLISTEDIT = 26;

  private static final int LAYOUT_FRAGMENTSHOPPINGLISTMAIN = 27;

  private static final int LAYOUT_FRAGMENTSHOPPINGLISTS = 28;

  private static final int LAYOUT_FRAGMENTSMARTREMINDERCONFIRMATION = 29;

  private static final int LAYOUT_FRAGMENTSMARTREMINDERITEMSELECTION = 30;

  private static final int LAYOUT_FRAGMENTSMARTREMINDERONBOARDING = 31;

  private static final int LAYOUT_FRAGMENTVIEWPAGER = 32;

  /**
   * Numbers 33 to 45 cover the include layouts, still inside the inline band of 1 to 50.
   */
  private static final int LAYOUT_INCLUDECLIMATEADJUSTMENT = 33;

  private static final int LAYOUT_INCLUDECLIMATEGUIDE = 34;

  private static final int LAYOUT_INCLUDECLIMATEGUIDEACCESSIBLE = 35;

  private static final int LAYOUT_INCLUDEDIETARYINFO = 36;

  private static final int LAYOUT_INCLUDENUTRITIONS = 37;

  private static final int LAYOUT_INCLUDENUTRITIONSACCESSIBLE = 38;

  private static final int LAYOUT_INCLUDEPREPARATIONADVICE = 39;

  private static final int LAYOUT_INCLUDERECIPEDETAILHEADER = 40;

  private static final int LAYOUT_INCLUDERECIPEDETAILPORTIONS = 41;

  private static final int LAYOUT_INCLUDERECIPEDETAILPORTIONSACCESSIBLE = 42;

  private static final int LAYOUT_INCLUDERECIPEINFO = 43;

  private static final int LAYOUT_INCLUDERECIPEINFOACCESSIBLE = 44;

  private static final int LAYOUT_INCLUDESIMILARRECIPES = 45;

  private static final int LAYOUT_ITEMACQUISLEVEL = 46;

  private static final int LAYOUT_ITEMADDSHOPPINGBUTTON = 47;

  private static final int LAYOUT_ITEMARTICLEMAP = 48;

  private static final int LAYOUT_ITEMARTICLESEARCH = 49;

  /**
   * 50 is the highest number the first switch in getDataBinder handles itself. Every constant
   * after it reaches its binding through the helper routing.
   */
  private static final int LAYOUT_ITEMBALANCE = 50;

  /**
   * 51 is the first number sent to a helper: (51 - 1) / 50 = 1, which selects
   * internalGetViewDataBinding0.
   */
  private static final int LAYOUT_ITEMCOOKINGINGREDIENTHEADER = 51;

  private static final int LAYOUT_ITEMEMPTYSEARCH = 52;

  private static final int LAYOUT_ITEMEXTRABONUS = 53;

  private static final int LAYOUT_ITEMFAVOURITE = 54;

  private static final int LAYOUT_ITEMFAVOURITESHOPPINGLIST = 55;

  private static final int LAYOUT_ITEMFAVOURITESADD = 56;

  private static final int LAYOUT_ITEMINGREDIENTCOOKING = 57;

  private static final int LAYOUT_ITEMINGREDIENTHEADERSHOPPINGLIST = 58;

  private static final int LAYOUT_ITEMINGREDIENTSHOPPINGLIST = 59;

  private static final int LAYOUT_ITEMINGREDIENTTITLESHOPPINGLIST = 60;

  private static final int LAYOUT_ITEMMAXLIMIT = 61;

  private static final int LAYOUT_ITEMNEW = 62;

  private static final int LAYOUT_ITEMNEWSHOPPINGLIST = 63;

  private static final int LAYOUT_ITEMONLINESHOPPINGLIST = 64;

  private static final int LAYOUT_ITEMRECIPE = 65;

  /**
   * item_recipe_add has a layout-w600dp variant, so this one number leads to two possible binding
   * classes, picked by tag inside internalGetViewDataBinding0.
   */
  private static final int LAYOUT_ITEMRECIPEADD = 66;

  private static final int LAYOUT_ITEMRECIPEBUFFELINK = 67;

  private static final int LAYOUT_ITEMRECIPEBUFFELINKACCESSIBILITY = 68;

  private static final int LAYOUT_ITEMRECIPECARD = 69;

  private static final int LAYOUT_ITEMRECIPEEDIT = 70;

  private static final int LAYOUT_ITEMRECIPEFILTER = 71;

  private static final int LAYOUT_ITEMRECIPEFILTERGROUP = 72;

  private static final int LAYOUT_ITEMRECIPEINGREDIENT = 73;

  private static final int LAYOUT_ITEMRECIPEINGREDIENTHEADER = 74;

  private static final int LAYOUT_ITEMRECIPEMATKASSENLINK = 75;

  private static final int LAYOUT_ITEMRECIPEMATKASSENLINKACCESSIBILITY = 76;

  private static final int LAYOUT_ITEMRECIPESTEP = 77;

  private static final int LAYOUT_ITEMRECIPETIMER = 78;

  private static final int LAYOUT_ITEMRECIPESCAROUSEL = 79;

  /**
   * Like 66, number 80 stands for two layout files, the default item_search_recipe and its
   * layout-w600dp variant, which share one resource id.
   */
  private static final int LAYOUT_ITEMSEARCHRECIPE = 80;

  private static final int LAYOUT_ITEMSHAKE = 81;

  private static final int LAYOUT_ITEMSHOPPINGLISTHEADER = 82;

  private static final int LAYOUT_ITEMSHOPPINGLISTHEADERCHECKED = 83;

  private static final int LAYOUT_ITEMSHOPPINGLISTHEADERRECIPES = 84;

  private static final int LAYOUT_ITEMSHOPPINGLISTREMOVECHECKEDITEMS = 85;

  private static final int LAYOUT_ITEMSHOPPINGLISTRESTORECHECKEDITEMS = 86;

  private static final int LAYOUT_ITEMSHOPPINGLISTROWBASIC = 87;

  private static final int LAYOUT_ITEMSHOPPINGLISTROWBASICOFFER = 88;

  private static final int LAYOUT_ITEMSHOPPINGLISTROWBASICTITLELAYOUT = 89;

  private static final int LAYOUT_ITEMSHOPPINGLISTSBOTTOMCONTENT = 90;

  /**
   * Number 91 is the third layout in the first helper's band with a layout-w600dp variant; the tag
   * decides which of its two binding classes is built.
   */
  private static final int LAYOUT_ITEMSIMILARRECIPE = 91;

  private static final int LAYOUT_ITEMSMARTREMINDERNOTICE = 92;

  private static final int LAYOUT_ITEMSMARTREMINDERROW = 93;

  private static final int LAYOUT_ITEMSPONSOREDRECIPE = 94;

  private static final int LAYOUT_ITEMTITLECHECKABLE = 95;

  private static final int LAYOUT_ITEMTITLEHEADER = 96;

  private static final int LAYOUT_ITEMTOOMANYLISTSWARNING = 97;

  private static final int LAYOUT_ITEMTOTALBALANCE = 98;

  private static final int LAYOUT_ITEMVOUCHER = 99;

  /**
   * 100 is the last number in the first helper's band: (100 - 1) / 50 = 1.
   */
  private static final int LAYOUT_LISTITEMRECIPECOMMENT = 100;

  /**
   * (101 - 1) / 50 = 2, so this constant and every later one up to 112 is resolved by
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_RECIPERATINGBOTTOMSHEET = 101;

  private static final int LAYOUT_RECIPETIMERBOTTOMSHEET = 102;

  private static final int LAYOUT_RECIPETIMERBOTTOMSHEETACCESSIBLE = 103;

  private static final int LAYOUT_SHARESHOPPINGLISTBOTTOMSHEET = 104;

  private static final int LAYOUT_SHOPPINGLISTSEARCHFIELDONE = 105;

  private static final int LAYOUT_SHOPPINGLISTSEARCHFIELDTWO = 106;

  private static final int LAYOUT_SHOPPINGLISTSEARCHSHEET = 107;

  /**
   * The four snackbar layouts take numbers 108 to 111 and all route to the second helper.
   */
  private static final int LAYOUT_SNACKBARERROR = 108;

  private static final int LAYOUT_SNACKBARHEADERNEGATIVE = 109;

  private static final int LAYOUT_SNACKBARNEGATIVE = 110;

  private static final int LAYOUT_SNACKBARPOSITIVE = 111;

  /**
   * 112 is the highest number and equals the count of layouts in this mapper; (112 - 1) / 50 = 2.
   * A layout numbered 151 or above would give index 3, for which getDataBinder has no case, so it
   * would return null.
   */
  private static final int LAYOUT_WIDGETCOACHMARK = 112;

  /**
   * Keyed by the app's R.layout resource id and valued by the local number. The capacity of 112
   * matches the 112 puts below. Ids that are not listed, such as layouts handled by other mappers,
   * read back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(112);

  static {
    // Each put pairs one resource id with its local number. The order of the puts does not matter,
    // but each resource id may appear only once, since a second put for the same key would replace
    // the first.
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.activity_entrance, LAYOUT_ACTIVITYENTRANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.activity_login_bank_id, LAYOUT_ACTIVITYLOGINBANKID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.activity_store_map, LAYOUT_ACTIVITYSTOREMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.article_list_search_sheet, LAYOUT_ARTICLELISTSEARCHSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.cooking_timer_sheet, LAYOUT_COOKINGTIMERSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.dialog_enable_notifications, LAYOUT_DIALOGENABLENOTIFICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.dialog_recipe_add, LAYOUT_DIALOGRECIPEADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.dialog_recipe_options_sheet, LAYOUT_DIALOGRECIPEOPTIONSSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.dialog_shop_online, LAYOUT_DIALOGSHOPONLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.dialog_single_edit_text_item, LAYOUT_DIALOGSINGLEEDITTEXTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.dialog_unable_to_open_settings, LAYOUT_DIALOGUNABLETOOPENSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.fragment_add_favourites_to_shoppinglist_sheet, LAYOUT_FRAGMENTADDFAVOURITESTOSHOPPINGLISTSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.fragment_add_recipe_to_shoppinglist_sheet, LAYOUT_FRAGMENTADDRECIPETOSHOPPINGLISTSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.fragment_cooking_mode, LAYOUT_FRAGMENTCOOKINGMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.fragment_curity_login, LAYOUT_FRAGMENTCURITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.fragment_favourite_items, LAYOUT_FRAGMENTFAVOURITEITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.fragment_login_bottom_sheet, LAYOUT_FRAGMENTLOGINBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.fragment_offer_shopping_list_bottom_sheet, LAYOUT_FRAGMENTOFFERSHOPPINGLISTBOTTOMSHEET);
    // A single entry covers both variants of fragment_recipe_details, as both resolve to this one
    // resource id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.fragment_recipe_details, LAYOUT_FRAGMENTRECIPEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.fragment_recipes, LAYOUT_FRAGMENTRECIPES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.fragment_recipes_pager, LAYOUT_FRAGMENTRECIPESPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.fragment_scanner, LAYOUT_FRAGMENTSCANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.fragment_search_recipe, LAYOUT_FRAGMENTSEARCHRECIPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.fragment_shopping_list_details, LAYOUT_FRAGMENTSHOPPINGLISTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.fragment_shopping_list_edit, LAYOUT_FRAGMENTSHOPPINGLISTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.fragment_shopping_list_main, LAYOUT_FRAGMENTSHOPPINGLISTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.fragment_shopping_lists, LAYOUT_FRAGMENTSHOPPINGLISTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.fragment_smart_reminder_confirmation, LAYOUT_FRAGMENTSMARTREMINDERCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.fragment_smart_reminder_item_selection, LAYOUT_FRAGMENTSMARTREMINDERITEMSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.fragment_smart_reminder_onboarding, LAYOUT_FRAGMENTSMARTREMINDERONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.fragment_viewpager, LAYOUT_FRAGMENTVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.include_climate_adjustment, LAYOUT_INCLUDECLIMATEADJUSTMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.include_climate_guide, LAYOUT_INCLUDECLIMATEGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.include_climate_guide_accessible, LAYOUT_INCLUDECLIMATEGUIDEACCESSIBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.include_dietary_info, LAYOUT_INCLUDEDIETARYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.include_nutritions, LAYOUT_INCLUDENUTRITIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.include_nutritions_accessible, LAYOUT_INCLUDENUTRITIONSACCESSIBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.include_preparation_advice, LAYOUT_INCLUDEPREPARATIONADVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.include_recipe_detail_header, LAYOUT_INCLUDERECIPEDETAILHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.include_recipe_detail_portions, LAYOUT_INCLUDERECIPEDETAILPORTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.include_recipe_detail_portions_accessible, LAYOUT_INCLUDERECIPEDETAILPORTIONSACCESSIBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.include_recipe_info, LAYOUT_INCLUDERECIPEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.include_recipe_info_accessible, LAYOUT_INCLUDERECIPEINFOACCESSIBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.include_similar_recipes, LAYOUT_INCLUDESIMILARRECIPES);
    // From item_acquis_level (46) to item_balance (50) the stored numbers are the last ones the
    // first switch handles.
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.item_acquis_level, LAYOUT_ITEMACQUISLEVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.item_add_shopping_button, LAYOUT_ITEMADDSHOPPINGBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.item_article_map, LAYOUT_ITEMARTICLEMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.item_article_search, LAYOUT_ITEMARTICLESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.item_balance, LAYOUT_ITEMBALANCE);
    // The numbers stored from here through list_item_recipe_comment are 51 to 100, which
    // getDataBinder passes on to internalGetViewDataBinding0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.item_cooking_ingredient_header, LAYOUT_ITEMCOOKINGINGREDIENTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.item_empty_search, LAYOUT_ITEMEMPTYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.item_extra_bonus, LAYOUT_ITEMEXTRABONUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.item_favourite, LAYOUT_ITEMFAVOURITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.item_favourite_shoppinglist, LAYOUT_ITEMFAVOURITESHOPPINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.item_favourites_add, LAYOUT_ITEMFAVOURITESADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.item_ingredient_cooking, LAYOUT_ITEMINGREDIENTCOOKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.item_ingredient_header_shoppinglist, LAYOUT_ITEMINGREDIENTHEADERSHOPPINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.item_ingredient_shoppinglist, LAYOUT_ITEMINGREDIENTSHOPPINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.item_ingredient_title_shoppinglist, LAYOUT_ITEMINGREDIENTTITLESHOPPINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.item_max_limit, LAYOUT_ITEMMAXLIMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.item_new, LAYOUT_ITEMNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.item_new_shopping_list, LAYOUT_ITEMNEWSHOPPINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.item_online_shopping_list, LAYOUT_ITEMONLINESHOPPINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.item_recipe, LAYOUT_ITEMRECIPE);
    // One entry for both variants of item_recipe_add; a w600dp tag and a default tag both reach
    // local number 66.
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.item_recipe_add, LAYOUT_ITEMRECIPEADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.item_recipe_buffe_link, LAYOUT_ITEMRECIPEBUFFELINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.item_recipe_buffe_link_accessibility, LAYOUT_ITEMRECIPEBUFFELINKACCESSIBILITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.item_recipe_card, LAYOUT_ITEMRECIPECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.item_recipe_edit, LAYOUT_ITEMRECIPEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.item_recipe_filter, LAYOUT_ITEMRECIPEFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.item_recipe_filter_group, LAYOUT_ITEMRECIPEFILTERGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.item_recipe_ingredient, LAYOUT_ITEMRECIPEINGREDIENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.item_recipe_ingredient_header, LAYOUT_ITEMRECIPEINGREDIENTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.item_recipe_matkassen_link, LAYOUT_ITEMRECIPEMATKASSENLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.item_recipe_matkassen_link_accessibility, LAYOUT_ITEMRECIPEMATKASSENLINKACCESSIBILITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.item_recipe_step, LAYOUT_ITEMRECIPESTEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.item_recipe_timer, LAYOUT_ITEMRECIPETIMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.item_recipes_carousel, LAYOUT_ITEMRECIPESCAROUSEL);
    // item_search_recipe maps to 80 for both of its variants, in the same way as
    // fragment_recipe_details.
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.item_search_recipe, LAYOUT_ITEMSEARCHRECIPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.item_shake, LAYOUT_ITEMSHAKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.item_shopping_list_header, LAYOUT_ITEMSHOPPINGLISTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.item_shopping_list_header_checked, LAYOUT_ITEMSHOPPINGLISTHEADERCHECKED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.item_shopping_list_header_recipes, LAYOUT_ITEMSHOPPINGLISTHEADERRECIPES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.item_shopping_list_remove_checked_items, LAYOUT_ITEMSHOPPINGLISTREMOVECHECKEDITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.item_shopping_list_restore_checked_items, LAYOUT_ITEMSHOPPINGLISTRESTORECHECKEDITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.item_shopping_list_row_basic, LAYOUT_ITEMSHOPPINGLISTROWBASIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.item_shopping_list_row_basic_offer, LAYOUT_ITEMSHOPPINGLISTROWBASICOFFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.item_shopping_list_row_basic_title_layout, LAYOUT_ITEMSHOPPINGLISTROWBASICTITLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.item_shopping_lists_bottom_content, LAYOUT_ITEMSHOPPINGLISTSBOTTOMCONTENT);
    // item_similar_recipe maps to 91 for both variants; the tag check in the helper picks the
    // class.
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.item_similar_recipe, LAYOUT_ITEMSIMILARRECIPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.item_smart_reminder_notice, LAYOUT_ITEMSMARTREMINDERNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.item_smart_reminder_row, LAYOUT_ITEMSMARTREMINDERROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.item_sponsored_recipe, LAYOUT_ITEMSPONSOREDRECIPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.item_title_checkable, LAYOUT_ITEMTITLECHECKABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.item_title_header, LAYOUT_ITEMTITLEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.item_too_many_lists_warning, LAYOUT_ITEMTOOMANYLISTSWARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.item_total_balance, LAYOUT_ITEMTOTALBALANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.item_voucher, LAYOUT_ITEMVOUCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.list_item_recipe_comment, LAYOUT_LISTITEMRECIPECOMMENT);
    // The numbers stored from here to the end are 101 to 112, handled by
    // internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.recipe_rating_bottom_sheet, LAYOUT_RECIPERATINGBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.recipe_timer_bottom_sheet, LAYOUT_RECIPETIMERBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.recipe_timer_bottom_sheet_accessible, LAYOUT_RECIPETIMERBOTTOMSHEETACCESSIBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.share_shopping_list_bottom_sheet, LAYOUT_SHARESHOPPINGLISTBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.shopping_list_search_field_one, LAYOUT_SHOPPINGLISTSEARCHFIELDONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.shopping_list_search_field_two, LAYOUT_SHOPPINGLISTSEARCHFIELDTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.shopping_list_search_sheet, LAYOUT_SHOPPINGLISTSEARCHSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.snackbar_error, LAYOUT_SNACKBARERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.snackbar_header_negative, LAYOUT_SNACKBARHEADERNEGATIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.snackbar_negative, LAYOUT_SNACKBARNEGATIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.snackbar_positive, LAYOUT_SNACKBARPOSITIVE);
    // The last put; after this block the table holds exactly 112 entries and is never written
    // again.
    INTERNAL_LAYOUT_ID_LOOKUP.put(se.valsanix.handla.R.layout.widget_coach_mark, LAYOUT_WIDGETCOACHMARK);
  }

  /**
   * Builds the binding for a single inflated root view. The layout id is first narrowed to a local
   * number. A result of 0 means the layout is not in this mapper, and the method then returns null
   * without touching the view. Otherwise the view's tag must be present and must equal the tag
   * string expected for that layout, or an exception is thrown. Example: a view inflated from
   * activity_main with tag "layout/activity_main_0" gets local number 3 and yields a new
   * ActivityMainBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The lookup is by resource id, not by tag, so both folder variants of one layout reach the
    // same case. The tag comparison inside that case then picks the variant.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Guards against the 0 that the table returns for unknown ids. Stored numbers are all
    // positive, so an unknown id is the only way to fail this test.
    if(localizedLayoutId > 0) {
      // The tag is read once here and handed on to the helpers, so they never call getTag
      // themselves.
      final Object tag = view.getTag();
      // For every known layout, a missing tag is an error raised before any case runs. A correct
      // layout id with an untagged view therefore throws RuntimeException rather than returning
      // null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Handles local numbers 1 to 50. Each case either returns a new binding or throws, and none
      // falls through to the next. Control reaches the index computation below only for numbers 51
      // to 112.
      switch(localizedLayoutId) {
        // Local number 1, the first layout in the table. The tag must be exactly
        // "layout/activity_entrance_0"; any other string, including one for a different folder,
        // leads to the throw.
        case  LAYOUT_ACTIVITYENTRANCE: {
          // The comparison calls equals on the string constant, so a tag of another type, such as
          // an Integer, is simply unequal and ends at the throw. It never causes a
          // ClassCastException.
          if ("layout/activity_entrance_0".equals(tag)) {
            return new ActivityEntranceBindingImpl(component, view);
          }
          // The message quotes the received tag. When a view from another layout is passed with
          // this layout's id, the log therefore shows which tag it really had.
          throw new IllegalArgumentException("The tag for activity_entrance is invalid. Received: " + tag);
        }
        // Local number 2; only the default-folder tag is accepted, because this layout has no
        // layout-w600dp variant in this mapper.
        case  LAYOUT_ACTIVITYLOGINBANKID: {
          if ("layout/activity_login_bank_id_0".equals(tag)) {
            return new ActivityLoginBankIdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_bank_id is invalid. Received: " + tag);
        }
        // Local number 3. This case and the others without a variant have a single equality test
        // before the throw.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTOREMAP: {
          if ("layout/activity_store_map_0".equals(tag)) {
            return new ActivityStoreMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_store_map is invalid. Received: " + tag);
        }
        // Local number 5. Sheet layouts get their bindings the same way as activities: one tag
        // test, then the binding constructor gets the component and the view unchanged.
        case  LAYOUT_ARTICLELISTSEARCHSHEET: {
          if ("layout/article_list_search_sheet_0".equals(tag)) {
            return new ArticleListSearchSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for article_list_search_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_COOKINGTIMERSHEET: {
          if ("layout/cooking_timer_sheet_0".equals(tag)) {
            return new CookingTimerSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cooking_timer_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGENABLENOTIFICATIONS: {
          if ("layout/dialog_enable_notifications_0".equals(tag)) {
            return new DialogEnableNotificationsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_enable_notifications is invalid. Received: " + tag);
        }
        // Local number 8. dialog_recipe_add and item_recipe_add (66) are separate layouts with
        // separate numbers and tags, even though their names are close.
        case  LAYOUT_DIALOGRECIPEADD: {
          if ("layout/dialog_recipe_add_0".equals(tag)) {
            return new DialogRecipeAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_recipe_add is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRECIPEOPTIONSSHEET: {
          if ("layout/dialog_recipe_options_sheet_0".equals(tag)) {
            return new DialogRecipeOptionsSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_recipe_options_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHOPONLINE: {
          if ("layout/dialog_shop_online_0".equals(tag)) {
            return new DialogShopOnlineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_shop_online is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSINGLEEDITTEXTITEM: {
          if ("layout/dialog_single_edit_text_item_0".equals(tag)) {
            return new DialogSingleEditTextItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_single_edit_text_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUNABLETOOPENSETTINGS: {
          if ("layout/dialog_unable_to_open_settings_0".equals(tag)) {
            return new DialogUnableToOpenSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_unable_to_open_settings is invalid. Received: " + tag);
        }
        // Local number 13, the first fragment layout. A tag with the same layout name but a
        // different folder, for example
        // "layout-land/fragment_add_favourites_to_shoppinglist_sheet_0", would not match and would
        // throw.
        case  LAYOUT_FRAGMENTADDFAVOURITESTOSHOPPINGLISTSHEET: {
          if ("layout/fragment_add_favourites_to_shoppinglist_sheet_0".equals(tag)) {
            return new FragmentAddFavouritesToShoppinglistSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_favourites_to_shoppinglist_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDRECIPETOSHOPPINGLISTSHEET: {
          if ("layout/fragment_add_recipe_to_shoppinglist_sheet_0".equals(tag)) {
            return new FragmentAddRecipeToShoppinglistSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_recipe_to_shoppinglist_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOOKINGMODE: {
          if ("layout/fragment_cooking_mode_0".equals(tag)) {
            return new FragmentCookingModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cooking_mode is invalid. Received: " + tag);
        }
        // Local number 16, resolved by the same single-tag pattern as the cases around it.
        case  LAYOUT_FRAGMENTCURITYLOGIN: {
          if ("layout/fragment_curity_login_0".equals(tag)) {
            return new FragmentCurityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_curity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAVOURITEITEMS: {
          if ("layout/fragment_favourite_items_0".equals(tag)) {
            return new FragmentFavouriteItemsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favourite_items is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINBOTTOMSHEET: {
          if ("layout/fragment_login_bottom_sheet_0".equals(tag)) {
            return new FragmentLoginBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOFFERSHOPPINGLISTBOTTOMSHEET: {
          if ("layout/fragment_offer_shopping_list_bottom_sheet_0".equals(tag)) {
            return new FragmentOfferShoppingListBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_offer_shopping_list_bottom_sheet is invalid. Received: " + tag);
        }
        // Local number 20 is the only case in this switch with two accepted tags. The
        // layout-w600dp tag is tested first; because the two strings differ, swapping the tests
        // would not change any result.
        case  LAYOUT_FRAGMENTRECIPEDETAILS: {
          // A tag with the layout-w600dp folder prefix selects the binding generated for that
          // variant. FragmentRecipeDetailsBindingW600dpImpl and FragmentRecipeDetailsBindingImpl
          // are separate classes, each tied to its own layout file.
          if ("layout-w600dp/fragment_recipe_details_0".equals(tag)) {
            return new FragmentRecipeDetailsBindingW600dpImpl(component, view);
          }
          // The default-folder tag selects the plain FragmentRecipeDetailsBindingImpl.
          if ("layout/fragment_recipe_details_0".equals(tag)) {
            return new FragmentRecipeDetailsBindingImpl(component, view);
          }
          // Reached when the tag matches neither variant, e.g. a view inflated from some other
          // layout but passed with the fragment_recipe_details id.
          throw new IllegalArgumentException("The tag for fragment_recipe_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECIPES: {
          if ("layout/fragment_recipes_0".equals(tag)) {
            return new FragmentRecipesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recipes is invalid. Received: " + tag);
        }
        // Local number 22. fragment_recipes and fragment_recipes_pager are separate layouts; their
        // tags differ in the suffix before "_0", so one can never be taken for the other.
        case  LAYOUT_FRAGMENTRECIPESPAGER: {
          if ("layout/fragment_recipes_pager_0".equals(tag)) {
            return new FragmentRecipesPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recipes_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCANNER: {
          if ("layout/fragment_scanner_0".equals(tag)) {
            return new FragmentScannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scanner is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHRECIPE: {
          if ("layout/fragment_search_recipe_0".equals(tag)) {
            return new FragmentSearchRecipeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_recipe is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOPPINGLISTDETAILS: {
          if ("layout/fragment_shopping_list_details_0".equals(tag)) {
            return new FragmentShoppingListDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shopping_list_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOPPINGLISTEDIT: {
          if ("layout/fragment_shopping_list_edit_0".equals(tag)) {
            return new FragmentShoppingListEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shopping_list_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOPPINGLISTMAIN: {
          if ("layout/fragment_shopping_list_main_0".equals(tag)) {
            return new FragmentShoppingListMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shopping_list_main is invalid. Received: " + tag);
        }
        // Local number 28. The tag of fragment_shopping_list_main ("..._main_0", number 27) cannot
        // match here, so passing the wrong id for a list view ends at this case's throw.
        case  LAYOUT_FRAGMENTSHOPPINGLISTS: {
          if ("layout/fragment_shopping_lists_0".equals(tag)) {
            return new FragmentShoppingListsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shopping_lists is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSMARTREMINDERCONFIRMATION: {
          if ("layout/fragment_smart_reminder_confirmation_0".equals(tag)) {
            return new FragmentSmartReminderConfirmationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_smart_reminder_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSMARTREMINDERITEMSELECTION: {
          if ("layout/fragment_smart_reminder_item_selection_0".equals(tag)) {
            return new FragmentSmartReminderItemSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_smart_reminder_item_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSMARTREMINDERONBOARDING: {
          if ("layout/fragment_smart_reminder_onboarding_0".equals(tag)) {
            return new FragmentSmartReminderOnboardingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_smart_reminder_onboarding is invalid. Received: " + tag);
        }
        // Local number 32, the last fragment layout; the include layouts that follow are still
        // resolved in this switch.
        case  LAYOUT_FRAGMENTVIEWPAGER: {
          if ("layout/fragment_viewpager_0".equals(tag)) {
            return new FragmentViewpagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_viewpager is invalid. Received: " + tag);
        }
        // Local number 33. Include layouts get their own tag and binding class just like top-level
        // layouts, so they pass through this method as well.
        case  LAYOUT_INCLUDECLIMATEADJUSTMENT: {
          if ("layout/include_climate_adjustment_0".equals(tag)) {
            return new IncludeClimateAdjustmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_climate_adjustment is invalid. Received: " + tag);
        }
        // Local number 34. The plain and the accessible climate guide layouts are two distinct
        // entries (34 and 35), not folder variants, so each has its own number and binding class.
        case  LAYOUT_INCLUDECLIMATEGUIDE: {
          if ("layout/include_climate_guide_0".equals(tag)) {
            return new IncludeClimateGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_climate_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDECLIMATEGUIDEACCESSIBLE: {
          if ("layout/include_climate_guide_accessible_0".equals(tag)) {
            return new IncludeClimateGuideAccessibleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_climate_guide_accessible is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEDIETARYINFO: {
          if ("layout/include_dietary_info_0".equals(tag)) {
            return new IncludeDietaryInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_dietary_info is invalid. Received: " + tag);
        }
        // Local number 37; its accessible counterpart is number 38, in the next case.
        case  LAYOUT_INCLUDENUTRITIONS: {
          if ("layout/include_nutritions_0".equals(tag)) {
            return new IncludeNutritionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_nutritions is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDENUTRITIONSACCESSIBLE: {
          if ("layout/include_nutritions_accessible_0".equals(tag)) {
            return new IncludeNutritionsAccessibleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_nutritions_accessible is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEPREPARATIONADVICE: {
          if ("layout/include_preparation_advice_0".equals(tag)) {
            return new IncludePreparationAdviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_preparation_advice is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDERECIPEDETAILHEADER: {
          if ("layout/include_recipe_detail_header_0".equals(tag)) {
            return new IncludeRecipeDetailHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_recipe_detail_header is invalid. Received: " + tag);
        }
        // Local number 41. The portions layout and its accessible counterpart (42) are separate
        // layouts with separate resource ids.
        case  LAYOUT_INCLUDERECIPEDETAILPORTIONS: {
          if ("layout/include_recipe_detail_portions_0".equals(tag)) {
            return new IncludeRecipeDetailPortionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_recipe_detail_portions is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDERECIPEDETAILPORTIONSACCESSIBLE: {
          if ("layout/include_recipe_detail_portions_accessible_0".equals(tag)) {
            return new IncludeRecipeDetailPortionsAccessibleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_recipe_detail_portions_accessible is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDERECIPEINFO: {
          if ("layout/include_recipe_info_0".equals(tag)) {
            return new IncludeRecipeInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_recipe_info is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDERECIPEINFOACCESSIBLE: {
          if ("layout/include_recipe_info_accessible_0".equals(tag)) {
            return new IncludeRecipeInfoAccessibleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_recipe_info_accessible is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDESIMILARRECIPES: {
          if ("layout/include_similar_recipes_0".equals(tag)) {
            return new IncludeSimilarRecipesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_similar_recipes is invalid. Received: " + tag);
        }
        // Local number 46. Item layouts from here to 50 are resolved inline; the rest of the item
        // layouts go to the first helper.
        case  LAYOUT_ITEMACQUISLEVEL: {
          if ("layout/item_acquis_level_0".equals(tag)) {
            return new ItemAcquisLevelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_acquis_level is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADDSHOPPINGBUTTON: {
          if ("layout/item_add_shopping_button_0".equals(tag)) {
            return new ItemAddShoppingButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_add_shopping_button is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMARTICLEMAP: {
          if ("layout/item_article_map_0".equals(tag)) {
            return new ItemArticleMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_article_map is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMARTICLESEARCH: {
          if ("layout/item_article_search_0".equals(tag)) {
            return new ItemArticleSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_article_search is invalid. Received: " + tag);
        }
        // Local number 50, the last case in this switch. Numbers 51 and above match no case here
        // and drop to the routing below.
        case  LAYOUT_ITEMBALANCE: {
          if ("layout/item_balance_0".equals(tag)) {
            return new ItemBalanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_balance is invalid. Received: " + tag);
        }
      }
      // Layouts past the first 50 are handled by the helpers below, 50 per helper
      int index = (localizedLayoutId - 1) / 50;
      // No case 0 is needed, because numbers 1 to 50 have already returned or thrown in the switch
      // above.
      switch(index) {
        case 1: {
          // internalGetViewDataBinding0 covers local numbers 51 to 100 and receives the tag
          // already checked for null.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 2: {
          // internalGetViewDataBinding1 covers 101 to 112. Its band of (number - 1) / 50 = 2 has
          // room up to 150.
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Null is returned for a layout id absent from the lookup table. It would also be returned for
    // an index with no case, which none of the 112 defined numbers produces.
    return null;
  }

  /**
   * Variant for bindings built from several root views. A null or empty array gives null before
   * any lookup, so the array index below is never out of range.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // The same resource-id lookup as the single-view method; unknown ids skip the tag check
    // entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A known layout whose first view has no tag throws, the same as in the single-view
        // method.
        throw new RuntimeException("view must have a tag");
      }
    }
    // No layout in this mapper has a case for multiple root views, so every call that gets past
    // the tag check ends here with null.
    return null;
  }

  /**
   * Reverse lookup from a root-view tag to its R.layout id. Both a null tag and an unknown tag
   * give 0. The two folder variants of a layout give the same id:
   * "layout-w600dp/item_search_recipe_0" and "layout/item_search_recipe_0" both return
   * R.layout.item_search_recipe.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered before the map is touched, so no null key is ever looked up.
    if (tag == null) {
      return 0;
    }
    // The map stores Integer objects, and get returns null for a tag with no entry. Returning that
    // value straight as an int would unbox null and throw NullPointerException, so the next line
    // turns it into 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name, e.g. 33 gives "viewModel" and 0 gives "_all". Ids
   * outside 0 to 34 give null, since SparseArray.get returns null for a missing key; this method
   * passes that null on unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers that this app's bindings depend on, so that layouts and variable ids
   * they define can also be resolved. A new list and new mapper instances are created on every
   * call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Initial capacity 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The data binding library's own base-adapter mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The mapper of the se.valsanix.mss package, which is generated in the same shape as this
    // class.
    result.add(new se.valsanix.mss.DataBinderMapperImpl());
    return result;
  }

  /**
   * Second half of the dispatch from getDataBinder, for local numbers 51 to 100. It uses the same
   * pattern as the inline switch: every case returns a binding or throws, and the final null is
   * reached only for a number outside this band. The tag passed in is already known to be
   * non-null.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Local number 51: (51 - 1) / 50 = 1 routes it here as the first case of this helper.
      case  LAYOUT_ITEMCOOKINGINGREDIENTHEADER: {
        if ("layout/item_cooking_ingredient_header_0".equals(tag)) {
          return new ItemCookingIngredientHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cooking_ingredient_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEMPTYSEARCH: {
        if ("layout/item_empty_search_0".equals(tag)) {
          return new ItemEmptySearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_empty_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEXTRABONUS: {
        if ("layout/item_extra_bonus_0".equals(tag)) {
          return new ItemExtraBonusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_extra_bonus is invalid. Received: " + tag);
      }
      // Local number 54. The three favourite layouts (54 to 56) each have their own tag; a tag
      // from one of them arriving under another's id throws.
      case  LAYOUT_ITEMFAVOURITE: {
        if ("layout/item_favourite_0".equals(tag)) {
          return new ItemFavouriteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_favourite is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFAVOURITESHOPPINGLIST: {
        if ("layout/item_favourite_shoppinglist_0".equals(tag)) {
          return new ItemFavouriteShoppinglistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_favourite_shoppinglist is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFAVOURITESADD: {
        if ("layout/item_favourites_add_0".equals(tag)) {
          return new ItemFavouritesAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_favourites_add is invalid. Received: " + tag);
      }
      // Local number 57: (57 - 1) / 50 = 1, so it is resolved here and not inline.
      case  LAYOUT_ITEMINGREDIENTCOOKING: {
        if ("layout/item_ingredient_cooking_0".equals(tag)) {
          return new ItemIngredientCookingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ingredient_cooking is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINGREDIENTHEADERSHOPPINGLIST: {
        if ("layout/item_ingredient_header_shoppinglist_0".equals(tag)) {
          return new ItemIngredientHeaderShoppinglistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ingredient_header_shoppinglist is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINGREDIENTSHOPPINGLIST: {
        if ("layout/item_ingredient_shoppinglist_0".equals(tag)) {
          return new ItemIngredientShoppinglistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ingredient_shoppinglist is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINGREDIENTTITLESHOPPINGLIST: {
        if ("layout/item_ingredient_title_shoppinglist_0".equals(tag)) {
          return new ItemIngredientTitleShoppinglistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ingredient_title_shoppinglist is invalid. Received: " + tag);
      }
      // Local number 61, resolved by the single-tag pattern used throughout this helper.
      case  LAYOUT_ITEMMAXLIMIT: {
        if ("layout/item_max_limit_0".equals(tag)) {
          return new ItemMaxLimitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_max_limit is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNEW: {
        if ("layout/item_new_0".equals(tag)) {
          return new ItemNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNEWSHOPPINGLIST: {
        if ("layout/item_new_shopping_list_0".equals(tag)) {
          return new ItemNewShoppingListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_new_shopping_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMONLINESHOPPINGLIST: {
        if ("layout/item_online_shopping_list_0".equals(tag)) {
          return new ItemOnlineShoppingListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_online_shopping_list is invalid. Received: " + tag);
      }
      // Local number 65. item_recipe's tag "layout/item_recipe_0" is not a prefix match for
      // item_recipe_add or others; equals compares the whole string.
      case  LAYOUT_ITEMRECIPE: {
        if ("layout/item_recipe_0".equals(tag)) {
          return new ItemRecipeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recipe is invalid. Received: " + tag);
      }
      // Local number 66 accepts two tags. Here the default tag is tested before the layout-w600dp
      // one, the reverse of fragment_recipe_details; the strings are distinct, so only one test
      // can succeed.
      case  LAYOUT_ITEMRECIPEADD: {
        if ("layout/item_recipe_add_0".equals(tag)) {
          return new ItemRecipeAddBindingImpl(component, view);
        }
        // The layout-w600dp variant gets ItemRecipeAddBindingW600dpImpl, a separate class with its
        // own view references.
        if ("layout-w600dp/item_recipe_add_0".equals(tag)) {
          return new ItemRecipeAddBindingW600dpImpl(component, view);
        }
        // Reached when the tag fits neither variant of item_recipe_add.
        throw new IllegalArgumentException("The tag for item_recipe_add is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECIPEBUFFELINK: {
        if ("layout/item_recipe_buffe_link_0".equals(tag)) {
          return new ItemRecipeBuffeLinkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recipe_buffe_link is invalid. Received: " + tag);
      }
      // Local number 68. The accessibility link layout is a separate layout from the plain link
      // (67), not a folder variant, so it has its own number.
      case  LAYOUT_ITEMRECIPEBUFFELINKACCESSIBILITY: {
        if ("layout/item_recipe_buffe_link_accessibility_0".equals(tag)) {
          return new ItemRecipeBuffeLinkAccessibilityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recipe_buffe_link_accessibility is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECIPECARD: {
        if ("layout/item_recipe_card_0".equals(tag)) {
          return new ItemRecipeCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recipe_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECIPEEDIT: {
        if ("layout/item_recipe_edit_0".equals(tag)) {
          return new ItemRecipeEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recipe_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECIPEFILTER: {
        if ("layout/item_recipe_filter_0".equals(tag)) {
          return new ItemRecipeFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recipe_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECIPEFILTERGROUP: {
        if ("layout/item_recipe_filter_group_0".equals(tag)) {
          return new ItemRecipeFilterGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recipe_filter_group is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECIPEINGREDIENT: {
        if ("layout/item_recipe_ingredient_0".equals(tag)) {
          return new ItemRecipeIngredientBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recipe_ingredient is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECIPEINGREDIENTHEADER: {
        if ("layout/item_recipe_ingredient_header_0".equals(tag)) {
          return new ItemRecipeIngredientHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recipe_ingredient_header is invalid. Received: " + tag);
      }
      // Local number 75, and number 76 below is its accessibility counterpart, handled in the same
      // way as 67 and 68.
      case  LAYOUT_ITEMRECIPEMATKASSENLINK: {
        if ("layout/item_recipe_matkassen_link_0".equals(tag)) {
          return new ItemRecipeMatkassenLinkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recipe_matkassen_link is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECIPEMATKASSENLINKACCESSIBILITY: {
        if ("layout/item_recipe_matkassen_link_accessibility_0".equals(tag)) {
          return new ItemRecipeMatkassenLinkAccessibilityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recipe_matkassen_link_accessibility is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECIPESTEP: {
        if ("layout/item_recipe_step_0".equals(tag)) {
          return new ItemRecipeStepBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recipe_step is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECIPETIMER: {
        if ("layout/item_recipe_timer_0".equals(tag)) {
          return new ItemRecipeTimerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recipe_timer is invalid. Received: " + tag);
      }
      // Local number 79: (79 - 1) / 50 = 1.
      case  LAYOUT_ITEMRECIPESCAROUSEL: {
        if ("layout/item_recipes_carousel_0".equals(tag)) {
          return new ItemRecipesCarouselBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recipes_carousel is invalid. Received: " + tag);
      }
      // Local number 80 accepts two tags, with the layout-w600dp one tested first; either order
      // gives the same result.
      case  LAYOUT_ITEMSEARCHRECIPE: {
        // The wide-screen tag builds ItemSearchRecipeBindingW600dpImpl.
        if ("layout-w600dp/item_search_recipe_0".equals(tag)) {
          return new ItemSearchRecipeBindingW600dpImpl(component, view);
        }
        if ("layout/item_search_recipe_0".equals(tag)) {
          return new ItemSearchRecipeBindingImpl(component, view);
        }
        // A tag fitting neither item_search_recipe variant ends here with the received value in
        // the message.
        throw new IllegalArgumentException("The tag for item_search_recipe is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSHAKE: {
        if ("layout/item_shake_0".equals(tag)) {
          return new ItemShakeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_shake is invalid. Received: " + tag);
      }
      // Local number 82. The three header layouts (82 to 84) differ only in their suffix, so each
      // tag check is exact to keep them apart.
      case  LAYOUT_ITEMSHOPPINGLISTHEADER: {
        if ("layout/item_shopping_list_header_0".equals(tag)) {
          return new ItemShoppingListHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_shopping_list_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSHOPPINGLISTHEADERCHECKED: {
        if ("layout/item_shopping_list_header_checked_0".equals(tag)) {
          return new ItemShoppingListHeaderCheckedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_shopping_list_header_checked is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSHOPPINGLISTHEADERRECIPES: {
        if ("layout/item_shopping_list_header_recipes_0".equals(tag)) {
          return new ItemShoppingListHeaderRecipesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_shopping_list_header_recipes is invalid. Received: " + tag);
      }
      // Local number 85. The remove and restore layouts (85, 86) are separate entries with
      // separate binding classes.
      case  LAYOUT_ITEMSHOPPINGLISTREMOVECHECKEDITEMS: {
        if ("layout/item_shopping_list_remove_checked_items_0".equals(tag)) {
          return new ItemShoppingListRemoveCheckedItemsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_shopping_list_remove_checked_items is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSHOPPINGLISTRESTORECHECKEDITEMS: {
        if ("layout/item_shopping_list_restore_checked_items_0".equals(tag)) {
          return new ItemShoppingListRestoreCheckedItemsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_shopping_list_restore_checked_items is invalid. Received: " + tag);
      }
      // Local number 87. The basic row layout and its offer and title variants (88, 89) are
      // distinct layouts, not folder variants.
      case  LAYOUT_ITEMSHOPPINGLISTROWBASIC: {
        if ("layout/item_shopping_list_row_basic_0".equals(tag)) {
          return new ItemShoppingListRowBasicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_shopping_list_row_basic is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSHOPPINGLISTROWBASICOFFER: {
        if ("layout/item_shopping_list_row_basic_offer_0".equals(tag)) {
          return new ItemShoppingListRowBasicOfferBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_shopping_list_row_basic_offer is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSHOPPINGLISTROWBASICTITLELAYOUT: {
        if ("layout/item_shopping_list_row_basic_title_layout_0".equals(tag)) {
          return new ItemShoppingListRowBasicTitleLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_shopping_list_row_basic_title_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSHOPPINGLISTSBOTTOMCONTENT: {
        if ("layout/item_shopping_lists_bottom_content_0".equals(tag)) {
          return new ItemShoppingListsBottomContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_shopping_lists_bottom_content is invalid. Received: " + tag);
      }
      // Local number 91 accepts the default tag first and the layout-w600dp tag second.
      case  LAYOUT_ITEMSIMILARRECIPE: {
        if ("layout/item_similar_recipe_0".equals(tag)) {
          return new ItemSimilarRecipeBindingImpl(component, view);
        }
        // The wide-screen tag builds ItemSimilarRecipeBindingW600dpImpl instead of the default
        // class.
        if ("layout-w600dp/item_similar_recipe_0".equals(tag)) {
          return new ItemSimilarRecipeBindingW600dpImpl(component, view);
        }
        // Reached when the tag fits neither item_similar_recipe variant.
        throw new IllegalArgumentException("The tag for item_similar_recipe is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSMARTREMINDERNOTICE: {
        if ("layout/item_smart_reminder_notice_0".equals(tag)) {
          return new ItemSmartReminderNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_smart_reminder_notice is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSMARTREMINDERROW: {
        if ("layout/item_smart_reminder_row_0".equals(tag)) {
          return new ItemSmartReminderRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_smart_reminder_row is invalid. Received: " + tag);
      }
      // Local number 94, resolved by the single-tag pattern.
      case  LAYOUT_ITEMSPONSOREDRECIPE: {
        if ("layout/item_sponsored_recipe_0".equals(tag)) {
          return new ItemSponsoredRecipeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sponsored_recipe is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTITLECHECKABLE: {
        if ("layout/item_title_checkable_0".equals(tag)) {
          return new ItemTitleCheckableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_title_checkable is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTITLEHEADER: {
        if ("layout/item_title_header_0".equals(tag)) {
          return new ItemTitleHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_title_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTOOMANYLISTSWARNING: {
        if ("layout/item_too_many_lists_warning_0".equals(tag)) {
          return new ItemTooManyListsWarningBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_too_many_lists_warning is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTOTALBALANCE: {
        if ("layout/item_total_balance_0".equals(tag)) {
          return new ItemTotalBalanceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_total_balance is invalid. Received: " + tag);
      }
      // Local number 99: (99 - 1) / 50 = 1.
      case  LAYOUT_ITEMVOUCHER: {
        if ("layout/item_voucher_0".equals(tag)) {
          return new ItemVoucherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_voucher is invalid. Received: " + tag);
      }
      // Local number 100, the last case in this helper: (100 - 1) / 50 = 1. The next number, 101,
      // already goes to the other helper.
      case  LAYOUT_LISTITEMRECIPECOMMENT: {
        if ("layout/list_item_recipe_comment_0".equals(tag)) {
          return new ListItemRecipeCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_recipe_comment is invalid. Received: " + tag);
      }
    }
    // Reached only if this helper gets a number outside 51 to 100. getDataBinder chooses this
    // helper only for numbers 51 to 100, so it never passes one here.
    return null;
  }

  /**
   * Handles the last twelve local numbers, 101 to 112, following the same return-or-throw pattern.
   * The tag parameter has already passed the null check in getDataBinder.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Local number 101: (101 - 1) / 50 = 2, the first case routed here.
      case  LAYOUT_RECIPERATINGBOTTOMSHEET: {
        if ("layout/recipe_rating_bottom_sheet_0".equals(tag)) {
          return new RecipeRatingBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recipe_rating_bottom_sheet is invalid. Received: " + tag);
      }
      // Local number 102. The plain and accessible timer sheets (102, 103) are separate layouts,
      // each with one accepted tag.
      case  LAYOUT_RECIPETIMERBOTTOMSHEET: {
        if ("layout/recipe_timer_bottom_sheet_0".equals(tag)) {
          return new RecipeTimerBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recipe_timer_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_RECIPETIMERBOTTOMSHEETACCESSIBLE: {
        if ("layout/recipe_timer_bottom_sheet_accessible_0".equals(tag)) {
          return new RecipeTimerBottomSheetAccessibleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recipe_timer_bottom_sheet_accessible is invalid. Received: " + tag);
      }
      case  LAYOUT_SHARESHOPPINGLISTBOTTOMSHEET: {
        if ("layout/share_shopping_list_bottom_sheet_0".equals(tag)) {
          return new ShareShoppingListBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for share_shopping_list_bottom_sheet is invalid. Received: " + tag);
      }
      // Local numbers 105 and 106 are the two search-field layouts; their tags differ in "one" and
      // "two", and each builds its own class.
      case  LAYOUT_SHOPPINGLISTSEARCHFIELDONE: {
        if ("layout/shopping_list_search_field_one_0".equals(tag)) {
          return new ShoppingListSearchFieldOneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shopping_list_search_field_one is invalid. Received: " + tag);
      }
      case  LAYOUT_SHOPPINGLISTSEARCHFIELDTWO: {
        if ("layout/shopping_list_search_field_two_0".equals(tag)) {
          return new ShoppingListSearchFieldTwoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shopping_list_search_field_two is invalid. Received: " + tag);
      }
      case  LAYOUT_SHOPPINGLISTSEARCHSHEET: {
        if ("layout/shopping_list_search_sheet_0".equals(tag)) {
          return new ShoppingListSearchSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shopping_list_search_sheet is invalid. Received: " + tag);
      }
      // Local number 108, the first of the four snackbar layouts resolved here.
      case  LAYOUT_SNACKBARERROR: {
        if ("layout/snackbar_error_0".equals(tag)) {
          return new SnackbarErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snackbar_error is invalid. Received: " + tag);
      }
      case  LAYOUT_SNACKBARHEADERNEGATIVE: {
        if ("layout/snackbar_header_negative_0".equals(tag)) {
          return new SnackbarHeaderNegativeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snackbar_header_negative is invalid. Received: " + tag);
      }
      case  LAYOUT_SNACKBARNEGATIVE: {
        if ("layout/snackbar_negative_0".equals(tag)) {
          return new SnackbarNegativeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snackbar_negative is invalid. Received: " + tag);
      }
      case  LAYOUT_SNACKBARPOSITIVE: {
        if ("layout/snackbar_positive_0".equals(tag)) {
          return new SnackbarPositiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snackbar_positive is invalid. Received: " + tag);
      }
      // Local number 112, the highest one defined: (112 - 1) / 50 = 2.
      case  LAYOUT_WIDGETCOACHMARK: {
        if ("layout/widget_coach_mark_0".equals(tag)) {
          return new WidgetCoachMarkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_coach_mark is invalid. Received: " + tag);
      }
    }
    // Reached only for a number outside 101 to 112, which getDataBinder never sends to this
    // helper.
    return null;
  }

  /**
   * A nested class, so the JVM fills its table the first time sKeys is used rather than when
   * DataBinderMapperImpl loads. It maps each binding variable id to its name. The ids 0 to 34 have
   * no gaps, and the names after "_all" are in sorted order.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 35 for the entries 0 to 34.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(35);

    static {
      // Id 0 is reserved for "_all"; the named variables start at 1.
      sKeys.put(0, "_all");
      sKeys.put(1, "added");
      sKeys.put(2, "allMarked");
      sKeys.put(3, "article");
      sKeys.put(4, "balance");
      sKeys.put(5, "comment");
      sKeys.put(6, "cookingStep");
      sKeys.put(7, "count");
      sKeys.put(8, "defaultPortion");
      sKeys.put(9, "edition");
      sKeys.put(10, "favourite");
      sKeys.put(11, "groceryBag");
      sKeys.put(12, "hasExtraPortions");
      sKeys.put(13, "id");
      sKeys.put(14, "ingredient");
      sKeys.put(15, "ingredients");
      sKeys.put(16, "isDraggAble");
      sKeys.put(17, "isEditable");
      sKeys.put(18, "isSelected");
      sKeys.put(19, "level");
      sKeys.put(20, "portion");
      sKeys.put(21, "portionDescription");
      sKeys.put(22, "recipe");
      sKeys.put(23, "reply");
      sKeys.put(24, "rowItem");
      sKeys.put(25, "selectedState");
      sKeys.put(26, "shoppingList");
      sKeys.put(27, "sponsorship");
      sKeys.put(28, "storeMapViewModel");
      sKeys.put(29, "timer");
      sKeys.put(30, "title");
      sKeys.put(31, "toolbarViewModel");
      sKeys.put(32, "validQuery");
      // Id 33, the variable named viewModel; convertBrIdToString(33) returns this string.
      sKeys.put(33, "viewModel");
      // Id 34 is the highest; any larger id has no name in this mapper.
      sKeys.put(34, "voucher");
    }
  }

  /**
   * Maps tag strings to R.layout ids for getLayoutId, filled when the class is first used. It
   * holds 116 entries for 112 layouts, because each of the four layouts with a layout-w600dp
   * variant has two tag keys pointing to one resource id.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 116 matches the entry count. HashMap grows as needed, so this number only sets the
     * size of the initial table.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(116);

    static {
      // Keys must be exactly the tag strings compared in getDataBinder. A key here that differs
      // from the string in the switch would let getLayoutId find a layout whose binding then fails
      // with IllegalArgumentException.
      sKeys.put("layout/activity_entrance_0", se.valsanix.handla.R.layout.activity_entrance);
      sKeys.put("layout/activity_login_bank_id_0", se.valsanix.handla.R.layout.activity_login_bank_id);
      sKeys.put("layout/activity_main_0", se.valsanix.handla.R.layout.activity_main);
      sKeys.put("layout/activity_store_map_0", se.valsanix.handla.R.layout.activity_store_map);
      sKeys.put("layout/article_list_search_sheet_0", se.valsanix.handla.R.layout.article_list_search_sheet);
      sKeys.put("layout/cooking_timer_sheet_0", se.valsanix.handla.R.layout.cooking_timer_sheet);
      sKeys.put("layout/dialog_enable_notifications_0", se.valsanix.handla.R.layout.dialog_enable_notifications);
      sKeys.put("layout/dialog_recipe_add_0", se.valsanix.handla.R.layout.dialog_recipe_add);
      sKeys.put("layout/dialog_recipe_options_sheet_0", se.valsanix.handla.R.layout.dialog_recipe_options_sheet);
      sKeys.put("layout/dialog_shop_online_0", se.valsanix.handla.R.layout.dialog_shop_online);
      sKeys.put("layout/dialog_single_edit_text_item_0", se.valsanix.handla.R.layout.dialog_single_edit_text_item);
      sKeys.put("layout/dialog_unable_to_open_settings_0", se.valsanix.handla.R.layout.dialog_unable_to_open_settings);
      sKeys.put("layout/fragment_add_favourites_to_shoppinglist_sheet_0", se.valsanix.handla.R.layout.fragment_add_favourites_to_shoppinglist_sheet);
      sKeys.put("layout/fragment_add_recipe_to_shoppinglist_sheet_0", se.valsanix.handla.R.layout.fragment_add_recipe_to_shoppinglist_sheet);
      sKeys.put("layout/fragment_cooking_mode_0", se.valsanix.handla.R.layout.fragment_cooking_mode);
      sKeys.put("layout/fragment_curity_login_0", se.valsanix.handla.R.layout.fragment_curity_login);
      sKeys.put("layout/fragment_favourite_items_0", se.valsanix.handla.R.layout.fragment_favourite_items);
      sKeys.put("layout/fragment_login_bottom_sheet_0", se.valsanix.handla.R.layout.fragment_login_bottom_sheet);
      sKeys.put("layout/fragment_offer_shopping_list_bottom_sheet_0", se.valsanix.handla.R.layout.fragment_offer_shopping_list_bottom_sheet);
      // This entry and the next both store R.layout.fragment_recipe_details, so getLayoutId gives
      // the same id for either variant's tag.
      sKeys.put("layout-w600dp/fragment_recipe_details_0", se.valsanix.handla.R.layout.fragment_recipe_details);
      sKeys.put("layout/fragment_recipe_details_0", se.valsanix.handla.R.layout.fragment_recipe_details);
      sKeys.put("layout/fragment_recipes_0", se.valsanix.handla.R.layout.fragment_recipes);
      sKeys.put("layout/fragment_recipes_pager_0", se.valsanix.handla.R.layout.fragment_recipes_pager);
      sKeys.put("layout/fragment_scanner_0", se.valsanix.handla.R.layout.fragment_scanner);
      sKeys.put("layout/fragment_search_recipe_0", se.valsanix.handla.R.layout.fragment_search_recipe);
      sKeys.put("layout/fragment_shopping_list_details_0", se.valsanix.handla.R.layout.fragment_shopping_list_details);
      sKeys.put("layout/fragment_shopping_list_edit_0", se.valsanix.handla.R.layout.fragment_shopping_list_edit);
      sKeys.put("layout/fragment_shopping_list_main_0", se.valsanix.handla.R.layout.fragment_shopping_list_main);
      sKeys.put("layout/fragment_shopping_lists_0", se.valsanix.handla.R.layout.fragment_shopping_lists);
      sKeys.put("layout/fragment_smart_reminder_confirmation_0", se.valsanix.handla.R.layout.fragment_smart_reminder_confirmation);
      sKeys.put("layout/fragment_smart_reminder_item_selection_0", se.valsanix.handla.R.layout.fragment_smart_reminder_item_selection);
      sKeys.put("layout/fragment_smart_reminder_onboarding_0", se.valsanix.handla.R.layout.fragment_smart_reminder_onboarding);
      sKeys.put("layout/fragment_viewpager_0", se.valsanix.handla.R.layout.fragment_viewpager);
      sKeys.put("layout/include_climate_adjustment_0", se.valsanix.handla.R.layout.include_climate_adjustment);
      sKeys.put("layout/include_climate_guide_0", se.valsanix.handla.R.layout.include_climate_guide);
      sKeys.put("layout/include_climate_guide_accessible_0", se.valsanix.handla.R.layout.include_climate_guide_accessible);
      sKeys.put("layout/include_dietary_info_0", se.valsanix.handla.R.layout.include_dietary_info);
      sKeys.put("layout/include_nutritions_0", se.valsanix.handla.R.layout.include_nutritions);
      sKeys.put("layout/include_nutritions_accessible_0", se.valsanix.handla.R.layout.include_nutritions_accessible);
      sKeys.put("layout/include_preparation_advice_0", se.valsanix.handla.R.layout.include_preparation_advice);
      sKeys.put("layout/include_recipe_detail_header_0", se.valsanix.handla.R.layout.include_recipe_detail_header);
      sKeys.put("layout/include_recipe_detail_portions_0", se.valsanix.handla.R.layout.include_recipe_detail_portions);
      sKeys.put("layout/include_recipe_detail_portions_accessible_0", se.valsanix.handla.R.layout.include_recipe_detail_portions_accessible);
      sKeys.put("layout/include_recipe_info_0", se.valsanix.handla.R.layout.include_recipe_info);
      sKeys.put("layout/include_recipe_info_accessible_0", se.valsanix.handla.R.layout.include_recipe_info_accessible);
      sKeys.put("layout/include_similar_recipes_0", se.valsanix.handla.R.layout.include_similar_recipes);
      sKeys.put("layout/item_acquis_level_0", se.valsanix.handla.R.layout.item_acquis_level);
      sKeys.put("layout/item_add_shopping_button_0", se.valsanix.handla.R.layout.item_add_shopping_button);
      sKeys.put("layout/item_article_map_0", se.valsanix.handla.R.layout.item_article_map);
      sKeys.put("layout/item_article_search_0", se.valsanix.handla.R.layout.item_article_search);
      sKeys.put("layout/item_balance_0", se.valsanix.handla.R.layout.item_balance);
      sKeys.put("layout/item_cooking_ingredient_header_0", se.valsanix.handla.R.layout.item_cooking_ingredient_header);
      sKeys.put("layout/item_empty_search_0", se.valsanix.handla.R.layout.item_empty_search);
      sKeys.put("layout/item_extra_bonus_0", se.valsanix.handla.R.layout.item_extra_bonus);
      sKeys.put("layout/item_favourite_0", se.valsanix.handla.R.layout.item_favourite);
      sKeys.put("layout/item_favourite_shoppinglist_0", se.valsanix.handla.R.layout.item_favourite_shoppinglist);
      sKeys.put("layout/item_favourites_add_0", se.valsanix.handla.R.layout.item_favourites_add);
      sKeys.put("layout/item_ingredient_cooking_0", se.valsanix.handla.R.layout.item_ingredient_cooking);
      sKeys.put("layout/item_ingredient_header_shoppinglist_0", se.valsanix.handla.R.layout.item_ingredient_header_shoppinglist);
      sKeys.put("layout/item_ingredient_shoppinglist_0", se.valsanix.handla.R.layout.item_ingredient_shoppinglist);
      sKeys.put("layout/item_ingredient_title_shoppinglist_0", se.valsanix.handla.R.layout.item_ingredient_title_shoppinglist);
      sKeys.put("layout/item_max_limit_0", se.valsanix.handla.R.layout.item_max_limit);
      sKeys.put("layout/item_new_0", se.valsanix.handla.R.layout.item_new);
      sKeys.put("layout/item_new_shopping_list_0", se.valsanix.handla.R.layout.item_new_shopping_list);
      sKeys.put("layout/item_online_shopping_list_0", se.valsanix.handla.R.layout.item_online_shopping_list);
      sKeys.put("layout/item_recipe_0", se.valsanix.handla.R.layout.item_recipe);
      // The two item_recipe_add keys, default and then layout-w600dp, store one id; HashMap
      // ignores the order in which they are put.
      sKeys.put("layout/item_recipe_add_0", se.valsanix.handla.R.layout.item_recipe_add);
      sKeys.put("layout-w600dp/item_recipe_add_0", se.valsanix.handla.R.layout.item_recipe_add);
      sKeys.put("layout/item_recipe_buffe_link_0", se.valsanix.handla.R.layout.item_recipe_buffe_link);
      sKeys.put("layout/item_recipe_buffe_link_accessibility_0", se.valsanix.handla.R.layout.item_recipe_buffe_link_accessibility);
      sKeys.put("layout/item_recipe_card_0", se.valsanix.handla.R.layout.item_recipe_card);
      sKeys.put("layout/item_recipe_edit_0", se.valsanix.handla.R.layout.item_recipe_edit);
      sKeys.put("layout/item_recipe_filter_0", se.valsanix.handla.R.layout.item_recipe_filter);
      sKeys.put("layout/item_recipe_filter_group_0", se.valsanix.handla.R.layout.item_recipe_filter_group);
      sKeys.put("layout/item_recipe_ingredient_0", se.valsanix.handla.R.layout.item_recipe_ingredient);
      sKeys.put("layout/item_recipe_ingredient_header_0", se.valsanix.handla.R.layout.item_recipe_ingredient_header);
      sKeys.put("layout/item_recipe_matkassen_link_0", se.valsanix.handla.R.layout.item_recipe_matkassen_link);
      sKeys.put("layout/item_recipe_matkassen_link_accessibility_0", se.valsanix.handla.R.layout.item_recipe_matkassen_link_accessibility);
      sKeys.put("layout/item_recipe_step_0", se.valsanix.handla.R.layout.item_recipe_step);
      sKeys.put("layout/item_recipe_timer_0", se.valsanix.handla.R.layout.item_recipe_timer);
      sKeys.put("layout/item_recipes_carousel_0", se.valsanix.handla.R.layout.item_recipes_carousel);
      // Both item_search_recipe keys store the same resource id, which getDataBinder then maps to
      // local number 80.
      sKeys.put("layout-w600dp/item_search_recipe_0", se.valsanix.handla.R.layout.item_search_recipe);
      sKeys.put("layout/item_search_recipe_0", se.valsanix.handla.R.layout.item_search_recipe);
      sKeys.put("layout/item_shake_0", se.valsanix.handla.R.layout.item_shake);
      sKeys.put("layout/item_shopping_list_header_0", se.valsanix.handla.R.layout.item_shopping_list_header);
      sKeys.put("layout/item_shopping_list_header_checked_0", se.valsanix.handla.R.layout.item_shopping_list_header_checked);
      sKeys.put("layout/item_shopping_list_header_recipes_0", se.valsanix.handla.R.layout.item_shopping_list_header_recipes);
      sKeys.put("layout/item_shopping_list_remove_checked_items_0", se.valsanix.handla.R.layout.item_shopping_list_remove_checked_items);
      sKeys.put("layout/item_shopping_list_restore_checked_items_0", se.valsanix.handla.R.layout.item_shopping_list_restore_checked_items);
      sKeys.put("layout/item_shopping_list_row_basic_0", se.valsanix.handla.R.layout.item_shopping_list_row_basic);
      sKeys.put("layout/item_shopping_list_row_basic_offer_0", se.valsanix.handla.R.layout.item_shopping_list_row_basic_offer);
      sKeys.put("layout/item_shopping_list_row_basic_title_layout_0", se.valsanix.handla.R.layout.item_shopping_list_row_basic_title_layout);
      sKeys.put("layout/item_shopping_lists_bottom_content_0", se.valsanix.handla.R.layout.item_shopping_lists_bottom_content);
      // The two item_similar_recipe keys, here and on the next line, both resolve to
      // R.layout.item_similar_recipe.
      sKeys.put("layout/item_similar_recipe_0", se.valsanix.handla.R.layout.item_similar_recipe);
      sKeys.put("layout-w600dp/item_similar_recipe_0", se.valsanix.handla.R.layout.item_similar_recipe);
      sKeys.put("layout/item_smart_reminder_notice_0", se.valsanix.handla.R.layout.item_smart_reminder_notice);
      sKeys.put("layout/item_smart_reminder_row_0", se.valsanix.handla.R.layout.item_smart_reminder_row);
      sKeys.put("layout/item_sponsored_recipe_0", se.valsanix.handla.R.layout.item_sponsored_recipe);
      sKeys.put("layout/item_title_checkable_0", se.valsanix.handla.R.layout.item_title_checkable);
      sKeys.put("layout/item_title_header_0", se.valsanix.handla.R.layout.item_title_header);
      sKeys.put("layout/item_too_many_lists_warning_0", se.valsanix.handla.R.layout.item_too_many_lists_warning);
      sKeys.put("layout/item_total_balance_0", se.valsanix.handla.R.layout.item_total_balance);
      sKeys.put("layout/item_voucher_0", se.valsanix.handla.R.layout.item_voucher);
      sKeys.put("layout/list_item_recipe_comment_0", se.valsanix.handla.R.layout.list_item_recipe_comment);
      sKeys.put("layout/recipe_rating_bottom_sheet_0", se.valsanix.handla.R.layout.recipe_rating_bottom_sheet);
      sKeys.put("layout/recipe_timer_bottom_sheet_0", se.valsanix.handla.R.layout.recipe_timer_bottom_sheet);
      sKeys.put("layout/recipe_timer_bottom_sheet_accessible_0", se.valsanix.handla.R.layout.recipe_timer_bottom_sheet_accessible);
      sKeys.put("layout/share_shopping_list_bottom_sheet_0", se.valsanix.handla.R.layout.share_shopping_list_bottom_sheet);
      sKeys.put("layout/shopping_list_search_field_one_0", se.valsanix.handla.R.layout.shopping_list_search_field_one);
      sKeys.put("layout/shopping_list_search_field_two_0", se.valsanix.handla.R.layout.shopping_list_search_field_two);
      sKeys.put("layout/shopping_list_search_sheet_0", se.valsanix.handla.R.layout.shopping_list_search_sheet);
      sKeys.put("layout/snackbar_error_0", se.valsanix.handla.R.layout.snackbar_error);
      sKeys.put("layout/snackbar_header_negative_0", se.valsanix.handla.R.layout.snackbar_header_negative);
      sKeys.put("layout/snackbar_negative_0", se.valsanix.handla.R.layout.snackbar_negative);
      sKeys.put("layout/snackbar_positive_0", se.valsanix.handla.R.layout.snackbar_positive);
      // The last of the 116 entries; the table is complete once this static block has run.
      sKeys.put("layout/widget_coach_mark_0", se.valsanix.handla.R.layout.widget_coach_mark);
    }
  }
}
