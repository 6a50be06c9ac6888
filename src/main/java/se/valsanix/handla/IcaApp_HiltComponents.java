/*
 * Declares the Dagger component tree that Hilt uses to inject this Android app: one abstract class
 * per lifetime, from the application down to single views, plus small modules that link each child
 * to its parent. SingletonC is the root and, through the builder modules it installs, can create
 * ActivityRetainedC and ServiceC. ActivityRetainedC creates ActivityC and ViewModelC, ActivityC
 * creates FragmentC and ViewC, and FragmentC creates ViewWithFragmentC. Hilt's component managers
 * fetch each child builder through an entry-point interface that the parent implements, so a child
 * can only be built once its parent exists. The injector interfaces on each class decide which app
 * classes can be member-injected at that level.
 */
package se.valsanix.handla;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

import se.valsanix.handla.accounts.account_v2.DiscountsViewModel_HiltModules;
import se.valsanix.handla.accounts.account_v2.PartnerOffersViewModel_HiltModules;
import se.valsanix.handla.accounts.account_v2.UserAccountFragment_GeneratedInjector;
import se.valsanix.handla.accounts.account_v2.settings.SettingsViewModel_HiltModules;
import se.valsanix.handla.accounts.account_v2.settings.technicalinfo.TechnicalInfoViewModel_HiltModules;
import se.valsanix.handla.accounts.swish.SwishViewModel_HiltModules;
import se.valsanix.handla.accounts.swish.ui.LoginBankIdActivity_GeneratedInjector;
import se.valsanix.handla.accounts.swish.ui.SwishActivity_GeneratedInjector;
import se.valsanix.handla.accounts.ui.account.AccountViewModel_HiltModules;
import se.valsanix.handla.accounts.ui.account.AvailableAmountViewModel_HiltModules;
import se.valsanix.handla.accounts.ui.account.transactions.TransactionsFragment_GeneratedInjector;
import se.valsanix.handla.accounts.ui.account.transactions.TransactionsViewModel_HiltModules;
import se.valsanix.handla.accounts.ui.digitalId.DigitalIdViewModel_HiltModules;
import se.valsanix.handla.accounts.ui.payment.PaymentViewModel_HiltModules;
import se.valsanix.handla.accounts.widget.DigitalIdAppWidgetProvider_GeneratedInjector;
import se.valsanix.handla.analytics.UserPropertiesService_GeneratedInjector;
import se.valsanix.handla.analytics.work.TagManagerUploadWork_HiltModule;
import se.valsanix.handla.articles.SyncArticleWork_HiltModule;
import se.valsanix.handla.bonus.ui.BonusScreenViewModel_HiltModules;
import se.valsanix.handla.bonus.ui.old.BonusViewModel_HiltModules;
import se.valsanix.handla.common.PreferencesViewModel_HiltModules;
import se.valsanix.handla.common.ui.theme.ThemeViewModel_HiltModules;
import se.valsanix.handla.curity.temptoken.TempAuthViewModel_HiltModules;
import se.valsanix.handla.curity.ui.CurityViewModel_HiltModules;
import se.valsanix.handla.di.AppModule;
import se.valsanix.handla.di.IcaDataBaseModule;
import se.valsanix.handla.di.IcaInMemoryDatabaseModule;
import se.valsanix.handla.di.NetworkModule;
import se.valsanix.handla.di.RepositoryModule;
import se.valsanix.handla.di.SyncAndVerifyDynamicUrls_HiltModule;
import se.valsanix.handla.di.UseCaseModule;
import se.valsanix.handla.digitalreceipts.DigitalReceiptsViewModel_HiltModules;
import se.valsanix.handla.curity.ui.CurityFragment_GeneratedInjector;
import se.valsanix.handla.happyreview.HappyReviewDialog_GeneratedInjector;
import se.valsanix.handla.happyreview.HappyReviewViewModel_HiltModules;
import se.valsanix.handla.launcher.LauncherActivity_GeneratedInjector;
import se.valsanix.handla.location.LocationViewModel_HiltModules;
import se.valsanix.handla.login.LoginBankIdFragment_GeneratedInjector;
import se.valsanix.handla.login.LoginFragment_GeneratedInjector;
import se.valsanix.handla.login.LoginViewModel_HiltModules;
import se.valsanix.handla.login.LoginWebViewBottomSheetFragment_GeneratedInjector;
import se.valsanix.handla.loyalty.LoyaltySummaryActivity_GeneratedInjector;
import se.valsanix.handla.onboarding.WhatsNewActivity_GeneratedInjector;
import se.valsanix.handla.payment.PaymentFragment_GeneratedInjector;
import se.valsanix.handla.privacy.ui.PrivacyConsentActivity_GeneratedInjector;
import se.valsanix.handla.privacy.ui.PrivacyConsentViewModel_HiltModules;
import se.valsanix.handla.push.PushReceiver_GeneratedInjector;
import se.valsanix.handla.recipes.CleanRecipeStorageWork_HiltModule;
import se.valsanix.handla.recipes.CookingModeFragment_GeneratedInjector;
import se.valsanix.handla.recipes.RecipeDetailFragment_GeneratedInjector;
import se.valsanix.handla.recipes.RecipeDetailViewModel_HiltModules;
import se.valsanix.handla.recipes.RecipeTimerSheetAccessibleFragment_GeneratedInjector;
import se.valsanix.handla.recipes.RecipeTimerSheetFragment_GeneratedInjector;
import se.valsanix.handla.recipes.RecipeViewModel_HiltModules;
import se.valsanix.handla.recipes.RecipesFragment_GeneratedInjector;
import se.valsanix.handla.recipes.RecipesMainFragment_GeneratedInjector;
import se.valsanix.handla.recipes.SearchRecipeFragment_GeneratedInjector;
import se.valsanix.handla.recipes.SearchRecipeViewModel_HiltModules;
import se.valsanix.handla.recipes.addrecipestocollection.AddRecipesToCollectionViewModel_HiltModules;
import se.valsanix.handla.recipes.crudsnackbar.CrudSnackbarViewModel_HiltModules;
import se.valsanix.handla.recipes.managecollection.ManageCollectionViewModel_HiltModules;
import se.valsanix.handla.recipes.managerecipe.ManageRecipeViewModel_HiltModules;
import se.valsanix.handla.recipes.managesaverecipe.ManageSaveRecipeViewModel_HiltModules;
import se.valsanix.handla.recipes.modifycollection.ModifyCollectionViewModel_HiltModules;
import se.valsanix.handla.recipes.navigation.RecipeNavigationViewModel_HiltModules;
import se.valsanix.handla.recipes.recipecollectiondetail.RecipeCollectionDetailViewModel_HiltModules;
import se.valsanix.handla.recipes.recipecollections.RecipeCollectionsFragment_GeneratedInjector;
import se.valsanix.handla.recipes.recipecollectiondetail.RecipeCollectionDetailFragment_GeneratedInjector;
import se.valsanix.handla.recipes.savedrecipes.SavedRecipesFragment_GeneratedInjector;
import se.valsanix.handla.recipes.recipecollections.RecipeCollectionsViewModel_HiltModules;
import se.valsanix.handla.recipes.savedrecipes.SavedRecipesViewmodel_HiltModules;
import se.valsanix.handla.recipes.sharing.RecipeCollectionSharingViewModel_HiltModules;
import se.valsanix.handla.recipes.timer.RecipeTimerService_GeneratedInjector;
import se.valsanix.handla.recipes.work.SyncUserRatingsWork_HiltModule;
import se.valsanix.handla.scanner.scannerv1.ScannerFragment_GeneratedInjector;
import se.valsanix.handla.scanner.scannerv1.ScannerViewModel_HiltModules;
import se.valsanix.handla.scanner.scannerv2.ScannerViewModelX_HiltModules;
import se.valsanix.handla.scanner.scannerv2.ScannerX_GeneratedInjector;
import se.valsanix.handla.shoppinglists.AddArticlesViewModel_HiltModules;
import se.valsanix.handla.shoppinglists.AddCommonToFavouritesSheetFragment_GeneratedInjector;
import se.valsanix.handla.shoppinglists.AddFavouritesToShoppingListSheetFragment_GeneratedInjector;
import se.valsanix.handla.shoppinglists.FavouritesFragment_GeneratedInjector;
import se.valsanix.handla.shoppinglists.ShoppingListBottomSheetViewModel_HiltModules;
import se.valsanix.handla.shoppinglists.ShoppingListDetailsFragment_GeneratedInjector;
import se.valsanix.handla.shoppinglists.ShoppingListEditFragment_GeneratedInjector;
import se.valsanix.handla.shoppinglists.ShoppingListEditViewModel_HiltModules;
import se.valsanix.handla.shoppinglists.ShoppingListFavouritesSheetFragment_GeneratedInjector;
import se.valsanix.handla.shoppinglists.ShoppingListRecipeSheetFragment_GeneratedInjector;
import se.valsanix.handla.shoppinglists.ShoppingListSettingsFragment_GeneratedInjector;
import se.valsanix.handla.shoppinglists.ShoppingListsFragment_GeneratedInjector;
import se.valsanix.handla.shoppinglists.ShoppingListsMainFragment_GeneratedInjector;
import se.valsanix.handla.shoppinglists.data.PullShoppingListsWork_HiltModule;
import se.valsanix.handla.shoppinglists.data.PushShoppingListDeleteWork_HiltModule;
import se.valsanix.handla.shoppinglists.data.PushShoppingListWork_HiltModule;
import se.valsanix.handla.shoppinglists.data.SyncCommonArticlesWork_HiltModule;
import se.valsanix.handla.shoppinglists.data.SyncFavouritesWork_HiltModule;
import se.valsanix.handla.shoppinglists.eshopping.EShoppingListBottomSheet_GeneratedInjector;
import se.valsanix.handla.shoppinglists.holidaysuggestions.HolidayListViewModel_HiltModules;
import se.valsanix.handla.shoppinglists.holidaysuggestions.HolidaySuggestionsFeedBackViewModel_HiltModules;
import se.valsanix.handla.shoppinglists.smartreminders.SmartReminderConfirmationViewModel_HiltModules;
import se.valsanix.handla.shoppinglists.smartreminders.SmartRemindersConfirmationFragment_GeneratedInjector;
import se.valsanix.handla.shoppinglists.smartreminders.SmartRemindersOnboardingSheetFragment_GeneratedInjector;
import se.valsanix.handla.shoppinglists.smartreminders.selection.SmartRemindersItemSelectionSheet_GeneratedInjector;
import se.valsanix.handla.shoppinglists.smartreminders.selection.SmartRemindersSelectionViewModel_HiltModules;
import se.valsanix.handla.shoppinglists.viewmodel.FavouritesViewModel_HiltModules;
import se.valsanix.handla.shoppinglists.viewmodel.ShoppingListDetailViewModel_HiltModules;
import se.valsanix.handla.shoppinglists.viewmodel.ShoppingListsMainViewModel_HiltModules;
import se.valsanix.handla.shoppinglists.viewmodel.ShoppingListsViewModel_HiltModules;
import se.valsanix.handla.splashscreen.GreetingHolder_HiltModules;
import se.valsanix.handla.splashscreen.SplashFragment_GeneratedInjector;
import se.valsanix.handla.stores.FavoriteStoresOnboardingFragment_GeneratedInjector;
import se.valsanix.handla.stores.FavoriteStoresOnboardingViewModel_HiltModules;
import se.valsanix.handla.stores.StoreFragment_GeneratedInjector;
import se.valsanix.handla.stores.StoresFeedFragment_GeneratedInjector;
import se.valsanix.handla.stores.StoresViewModel_HiltModules;
import se.valsanix.handla.stores.aboutstore.AboutStoreFragment_GeneratedInjector;
import se.valsanix.handla.stores.aboutstore.AboutStoreViewModel_HiltModules;
import se.valsanix.handla.stores.findstores.FindStoresScreenFragment_GeneratedInjector;
import se.valsanix.handla.stores.findstores.FindStoresViewModel_HiltModules;
import se.valsanix.handla.stores.mystores.MyStoresFragment_GeneratedInjector;
import se.valsanix.handla.stores.mystores.MyStoresViewModel_HiltModules;
import se.valsanix.handla.stores.offers.DiscountDetailBottomSheet_GeneratedInjector;
import se.valsanix.handla.stores.offers.OfferDetailBottomSheet_GeneratedInjector;
import se.valsanix.handla.stores.offers.OfferViewModel_HiltModules;
import se.valsanix.handla.stores.storemap.StoreMapActivity_GeneratedInjector;
import se.valsanix.handla.stores.storemap.StoreMapViewModel_HiltModules;
import se.valsanix.handla.stores.ui.FavoriteStoresViewModel_HiltModules;
import se.valsanix.handla.stores.ui.StoreEventViewModel_HiltModules;
import se.valsanix.handla.stores.work.SyncOpeningHoursWork_HiltModule;
import se.valsanix.handla.stores.work.SyncStoresWork_HiltModule;
import se.valsanix.handla.stores.work.SyncUserStoresWork_HiltModule;
import se.valsanix.handla.urgent.UrgentViewModel_HiltModules;
import se.valsanix.handla.utils.InAppUpdateActivity_GeneratedInjector;
import se.valsanix.handla.utils.debugsettings.IcaDevSettingsViewModel_HiltModules;

/**
 * Acts only as a namespace for the nested components and modules. Every nested type is static, and
 * the class holds no fields, so it carries no state of its own.
 */
public final class IcaApp_HiltComponents {
  /**
   * Private and empty so the holder is never instantiated; callers refer to the nested types
   * directly by name.
   */
  private IcaApp_HiltComponents() {
  }

  @Component(
      modules = {
          AppModule.class,
          ApplicationContextModule.class,
          CleanRecipeStorageWork_HiltModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          IcaDataBaseModule.class,
          IcaInMemoryDatabaseModule.class,
          NetworkModule.class,
          PullShoppingListsWork_HiltModule.class,
          PushShoppingListDeleteWork_HiltModule.class,
          PushShoppingListWork_HiltModule.class,
          RepositoryModule.class,
          SyncAndVerifyDynamicUrls_HiltModule.class,
          SyncArticleWork_HiltModule.class,
          SyncCommonArticlesWork_HiltModule.class,
          SyncFavouritesWork_HiltModule.class,
          SyncOpeningHoursWork_HiltModule.class,
          SyncStoresWork_HiltModule.class,
          SyncUserRatingsWork_HiltModule.class,
          SyncUserStoresWork_HiltModule.class,
          TagManagerUploadWork_HiltModule.class,
          UseCaseModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements IcaApp_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent,
      DigitalIdAppWidgetProvider_GeneratedInjector,
      PushReceiver_GeneratedInjector {
  }

  /**
   * Child of ActivityRetainedC, because ActivityCBuilderModule is installed there. It therefore
   * sees application and retained bindings as well as the activity-scoped ones its own modules
   * add. Each *_GeneratedInjector interface contributes an inject method for one activity, and an
   * activity missing from this list gets no member injection. The entry-point interfaces let Hilt
   * pull the default ViewModel factory and the Fragment and View builders out of an activity's
   * component. That is why FragmentCBuilderModule and ViewCBuilderModule are installed here rather
   * than higher up.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  @dagger.hilt.android.scopes.ActivityScoped
  public abstract static class ActivityC implements LoginWallActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      SwishActivity_GeneratedInjector,
      LauncherActivity_GeneratedInjector,
      LoyaltySummaryActivity_GeneratedInjector,
      WhatsNewActivity_GeneratedInjector,
      PrivacyConsentActivity_GeneratedInjector,
      StoreMapActivity_GeneratedInjector,
      InAppUpdateActivity_GeneratedInjector,
      LoginBankIdActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Extends Hilt's ActivityComponentBuilder so that ActivityCBuilderModule can bind it to that
    // general type. The activity component manager supplies the activity instance through it
    // before calling build().
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Survives configuration changes and sits between the singleton and activity levels. Each
   * ViewModel's KeyModule registers that ViewModel's key here, and Hilt's ViewModel factory uses
   * these keys to decide whether a requested class is one it should build. The matching
   * BindsModule lives in ViewModelC, so a new ViewModel must be added to both lists or the factory
   * will not route it to its binding. The lifecycle and saved-state wrapper modules add Hilt's
   * retained-lifecycle and saved-state support at this level. The two builder modules make
   * ActivityC and ViewModelC children of this component.
   */
  @Subcomponent(
      modules = {
          AboutStoreViewModel_HiltModules.KeyModule.class,
          AccountViewModel_HiltModules.KeyModule.class,
          AddArticlesViewModel_HiltModules.KeyModule.class,
          AddRecipesToCollectionViewModel_HiltModules.KeyModule.class,
          AvailableAmountViewModel_HiltModules.KeyModule.class,
          BonusScreenViewModel_HiltModules.KeyModule.class,
          BonusViewModel_HiltModules.KeyModule.class,
          CrudSnackbarViewModel_HiltModules.KeyModule.class,
          CurityViewModel_HiltModules.KeyModule.class,
          DigitalIdViewModel_HiltModules.KeyModule.class,
          DigitalReceiptsViewModel_HiltModules.KeyModule.class,
          DiscountsViewModel_HiltModules.KeyModule.class,
          FavoriteStoresOnboardingViewModel_HiltModules.KeyModule.class,
          FavoriteStoresViewModel_HiltModules.KeyModule.class,
          FavouritesViewModel_HiltModules.KeyModule.class,
          FindStoresViewModel_HiltModules.KeyModule.class,
          GreetingHolder_HiltModules.KeyModule.class,
          HappyReviewViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          HolidayListViewModel_HiltModules.KeyModule.class,
          HolidaySuggestionsFeedBackViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          IcaDevSettingsViewModel_HiltModules.KeyModule.class,
          LocationViewModel_HiltModules.KeyModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          ManageCollectionViewModel_HiltModules.KeyModule.class,
          ManageRecipeViewModel_HiltModules.KeyModule.class,
          ManageSaveRecipeViewModel_HiltModules.KeyModule.class,
          ModifyCollectionViewModel_HiltModules.KeyModule.class,
          MyStoresViewModel_HiltModules.KeyModule.class,
          OfferViewModel_HiltModules.KeyModule.class,
          PartnerOffersViewModel_HiltModules.KeyModule.class,
          PaymentViewModel_HiltModules.KeyModule.class,
          PreferencesViewModel_HiltModules.KeyModule.class,
          PrivacyConsentViewModel_HiltModules.KeyModule.class,
          RecipeCollectionDetailViewModel_HiltModules.KeyModule.class,
          RecipeCollectionSharingViewModel_HiltModules.KeyModule.class,
          RecipeCollectionsViewModel_HiltModules.KeyModule.class,
          RecipeDetailViewModel_HiltModules.KeyModule.class,
          RecipeNavigationViewModel_HiltModules.KeyModule.class,
          RecipeViewModel_HiltModules.KeyModule.class,
          RemoteConfigInAppUpdateViewModel_HiltModules.KeyModule.class,
          SavedRecipesViewmodel_HiltModules.KeyModule.class,
          ScannerViewModelX_HiltModules.KeyModule.class,
          ScannerViewModel_HiltModules.KeyModule.class,
          SearchRecipeViewModel_HiltModules.KeyModule.class,
          SettingsViewModel_HiltModules.KeyModule.class,
          ShoppingListBottomSheetViewModel_HiltModules.KeyModule.class,
          ShoppingListDetailViewModel_HiltModules.KeyModule.class,
          ShoppingListEditViewModel_HiltModules.KeyModule.class,
          ShoppingListsMainViewModel_HiltModules.KeyModule.class,
          ShoppingListsViewModel_HiltModules.KeyModule.class,
          SmartReminderConfirmationViewModel_HiltModules.KeyModule.class,
          SmartRemindersSelectionViewModel_HiltModules.KeyModule.class,
          StoreEventViewModel_HiltModules.KeyModule.class,
          StoreMapViewModel_HiltModules.KeyModule.class,
          StoresViewModel_HiltModules.KeyModule.class,
          SwishViewModel_HiltModules.KeyModule.class,
          TechnicalInfoViewModel_HiltModules.KeyModule.class,
          TempAuthViewModel_HiltModules.KeyModule.class,
          ThemeViewModel_HiltModules.KeyModule.class,
          ToolbarViewModel_HiltModules.KeyModule.class,
          TransactionsViewModel_HiltModules.KeyModule.class,
          UrgentViewModel_HiltModules.KeyModule.class
      }
  )
  @dagger.hilt.android.scopes.ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements 
      ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Bound to ActivityRetainedComponentBuilder by ActivityRetainedCBuilderModule. SingletonC
    // exposes it through its builder entry point, so each retained component is requested from the
    // application graph.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  @Subcomponent
  @dagger.hilt.android.scopes.ServiceScoped
  public abstract static class ServiceC implements LogoutService_GeneratedInjector,
      UserPropertiesService_GeneratedInjector,
      RecipeTimerService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    /**
     * Bound to ServiceComponentBuilder by ServiceCBuilderModule. The service component manager
     * reaches it through SingletonC's entry point and passes in the service instance before
     * build().
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Created by ActivityC through FragmentCBuilderModule, so a fragment sees its activity's
   * bindings and everything above them. Its only module, ViewWithFragmentCBuilderModule, gives
   * views hosted inside a fragment a component that can also see fragment bindings.
   * FragmentEntryPoint hands Hilt the default ViewModel factory for fragments, so fragment
   * ViewModels go through the same keyed lookup as activity ones. A fragment or bottom sheet
   * missing from the injector list here gets no member injection.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  @dagger.hilt.android.scopes.FragmentScoped
  public abstract static class FragmentC implements UserAccountFragment_GeneratedInjector,
      TransactionsFragment_GeneratedInjector,
      HappyReviewDialog_GeneratedInjector,
      LoginBankIdFragment_GeneratedInjector,
      LoginFragment_GeneratedInjector,
      LoginWebViewBottomSheetFragment_GeneratedInjector,
      PaymentFragment_GeneratedInjector,
      CookingModeFragment_GeneratedInjector,
      RecipeDetailFragment_GeneratedInjector,
      RecipeTimerSheetAccessibleFragment_GeneratedInjector,
      RecipeTimerSheetFragment_GeneratedInjector,
      RecipesFragment_GeneratedInjector,
      RecipesMainFragment_GeneratedInjector,
      SearchRecipeFragment_GeneratedInjector,
      RecipeCollectionsFragment_GeneratedInjector,
      RecipeCollectionDetailFragment_GeneratedInjector,
      SavedRecipesFragment_GeneratedInjector,
      ScannerFragment_GeneratedInjector,
      ScannerX_GeneratedInjector,
      AddCommonToFavouritesSheetFragment_GeneratedInjector,
      AddFavouritesToShoppingListSheetFragment_GeneratedInjector,
      FavouritesFragment_GeneratedInjector,
      ShoppingListDetailsFragment_GeneratedInjector,
      ShoppingListEditFragment_GeneratedInjector,
      ShoppingListFavouritesSheetFragment_GeneratedInjector,
      ShoppingListRecipeSheetFragment_GeneratedInjector,
      ShoppingListSettingsFragment_GeneratedInjector,
      ShoppingListsFragment_GeneratedInjector,
      ShoppingListsMainFragment_GeneratedInjector,
      EShoppingListBottomSheet_GeneratedInjector,
      SmartRemindersConfirmationFragment_GeneratedInjector,
      SmartRemindersOnboardingSheetFragment_GeneratedInjector,
      SmartRemindersItemSelectionSheet_GeneratedInjector,
      SplashFragment_GeneratedInjector,
      FavoriteStoresOnboardingFragment_GeneratedInjector,
      StoreFragment_GeneratedInjector,
      StoresFeedFragment_GeneratedInjector,
      AboutStoreFragment_GeneratedInjector,
      FindStoresScreenFragment_GeneratedInjector,
      MyStoresFragment_GeneratedInjector,
      DiscountDetailBottomSheet_GeneratedInjector,
      OfferDetailBottomSheet_GeneratedInjector,
      CurityFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    // Bound to FragmentComponentBuilder by FragmentCBuilderModule. The fragment component manager
    // obtains it through ActivityC's entry point and supplies the fragment before build().
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Child of ActivityC through ViewCBuilderModule, for views whose context is an activity rather
   * than a fragment. It installs no modules and lists no injectors, so it only offers view-scoped
   * access to bindings from the activity level and above.
   */
  @Subcomponent
  @dagger.hilt.android.scopes.ViewScoped
  public abstract static class ViewC implements ViewComponent,
      GeneratedComponent {
    /**
     * Bound to ViewComponentBuilder by ViewCBuilderModule and reached through ActivityC's
     * ViewComponentBuilderEntryPoint. It receives the view before build().
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * The subcomponents attribute makes FragmentC.Builder injectable inside whichever component
   * installs this module, here ActivityC. Without it, FragmentC would have no parent and could not
   * be created.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Exposes the concrete builder under Hilt's general FragmentComponentBuilder type, which is
     * the type the fragment entry point on ActivityC returns. Dropping this binding leaves that
     * entry point unsatisfied.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Declares ViewC as a child of the installing component, ActivityC, so ViewC.Builder becomes
   * available in ActivityC's graph.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Lets ActivityC's ViewComponentBuilderEntryPoint return ViewC's builder under the general
     * ViewComponentBuilder type that Hilt's view component manager asks for.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC. This makes every ViewModelC a child of the retained component,
   * so ViewModels can use retained and application bindings but never activity or fragment ones.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Presents ViewModelC.Builder as ViewModelComponentBuilder. Hilt's ViewModel factory asks for
     * that type each time it needs a new component for one ViewModel.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  @Subcomponent(
      modules = {
          AboutStoreViewModel_HiltModules.BindsModule.class,
          AccountViewModel_HiltModules.BindsModule.class,
          AddArticlesViewModel_HiltModules.BindsModule.class,
          AddRecipesToCollectionViewModel_HiltModules.BindsModule.class,
          AvailableAmountViewModel_HiltModules.BindsModule.class,
          BonusScreenViewModel_HiltModules.BindsModule.class,
          BonusViewModel_HiltModules.BindsModule.class,
          CrudSnackbarViewModel_HiltModules.BindsModule.class,
          CurityViewModel_HiltModules.BindsModule.class,
          DigitalIdViewModel_HiltModules.BindsModule.class,
          DigitalReceiptsViewModel_HiltModules.BindsModule.class,
          DiscountsViewModel_HiltModules.BindsModule.class,
          FavoriteStoresOnboardingViewModel_HiltModules.BindsModule.class,
          FavoriteStoresViewModel_HiltModules.BindsModule.class,
          FavouritesViewModel_HiltModules.BindsModule.class,
          FindStoresViewModel_HiltModules.BindsModule.class,
          GreetingHolder_HiltModules.BindsModule.class,
          HappyReviewViewModel_HiltModules.BindsModule.class,
          HolidayListViewModel_HiltModules.BindsModule.class,
          HolidaySuggestionsFeedBackViewModel_HiltModules.BindsModule.class,
          IcaDevSettingsViewModel_HiltModules.BindsModule.class,
          LocationViewModel_HiltModules.BindsModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          ManageCollectionViewModel_HiltModules.BindsModule.class,
          ManageRecipeViewModel_HiltModules.BindsModule.class,
          ManageSaveRecipeViewModel_HiltModules.BindsModule.class,
          ModifyCollectionViewModel_HiltModules.BindsModule.class,
          MyStoresViewModel_HiltModules.BindsModule.class,
          OfferViewModel_HiltModules.BindsModule.class,
          PartnerOffersViewModel_HiltModules.BindsModule.class,
          PaymentViewModel_HiltModules.BindsModule.class,
          PreferencesViewModel_HiltModules.BindsModule.class,
          PrivacyConsentViewModel_HiltModules.BindsModule.class,
          RecipeCollectionDetailViewModel_HiltModules.BindsModule.class,
          RecipeCollectionSharingViewModel_HiltModules.BindsModule.class,
          RecipeCollectionsViewModel_HiltModules.BindsModule.class,
          RecipeDetailViewModel_HiltModules.BindsModule.class,
          RecipeNavigationViewModel_HiltModules.BindsModule.class,
          RecipeViewModel_HiltModules.BindsModule.class,
          RemoteConfigInAppUpdateViewModel_HiltModules.BindsModule.class,
          SavedRecipesViewmodel_HiltModules.BindsModule.class,
          ScannerViewModelX_HiltModules.BindsModule.class,
          ScannerViewModel_HiltModules.BindsModule.class,
          SearchRecipeViewModel_HiltModules.BindsModule.class,
          SettingsViewModel_HiltModules.BindsModule.class,
          ShoppingListBottomSheetViewModel_HiltModules.BindsModule.class,
          ShoppingListDetailViewModel_HiltModules.BindsModule.class,
          ShoppingListEditViewModel_HiltModules.BindsModule.class,
          ShoppingListsMainViewModel_HiltModules.BindsModule.class,
          ShoppingListsViewModel_HiltModules.BindsModule.class,
          SmartReminderConfirmationViewModel_HiltModules.BindsModule.class,
          SmartRemindersSelectionViewModel_HiltModules.BindsModule.class,
          StoreEventViewModel_HiltModules.BindsModule.class,
          StoreMapViewModel_HiltModules.BindsModule.class,
          StoresViewModel_HiltModules.BindsModule.class,
          SwishViewModel_HiltModules.BindsModule.class,
          TechnicalInfoViewModel_HiltModules.BindsModule.class,
          TempAuthViewModel_HiltModules.BindsModule.class,
          ThemeViewModel_HiltModules.BindsModule.class,
          ToolbarViewModel_HiltModules.BindsModule.class,
          TransactionsViewModel_HiltModules.BindsModule.class,
          UrgentViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class
      }
  )
  @dagger.hilt.android.scopes.ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Extends ViewModelComponentBuilder, which receives the ViewModel's SavedStateHandle and
    // lifecycle before build(). Anything injected into a ViewModel can therefore depend on its own
    // saved state.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Installed in ActivityRetainedC, which makes ActivityC its child. As a result, activity
   * components share one retained parent across configuration changes.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Gives ActivityRetainedC's ActivityComponentBuilderEntryPoint something to return. The
     * activity component manager asks for ActivityComponentBuilder, not for ActivityC.Builder
     * directly.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed in SingletonC, which makes ActivityRetainedC a direct child of the application
   * graph.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Backs SingletonC's retained-builder entry point. The retained component manager calls it
     * through the general ActivityRetainedComponentBuilder type and never names ActivityRetainedC.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in SingletonC, so services hang directly off the application graph and skip the
   * activity levels entirely.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Lets ServiceComponentManager obtain a builder from SingletonC's
     * ServiceComponentBuilderEntryPoint under the general ServiceComponentBuilder type.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Installed in FragmentC, which makes ViewWithFragmentC its child. Views built this way inherit
   * fragment, activity, retained and application bindings.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Exposes the builder under ViewWithFragmentComponentBuilder, the type that FragmentC's
     * ViewWithFragmentComponentBuilderEntryPoint returns to Hilt's view component manager.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  @Subcomponent
  @dagger.hilt.android.scopes.ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Bound to ViewWithFragmentComponentBuilder by ViewWithFragmentCBuilderModule. It takes the
     * view before build(), and each view gets its own component instance.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }
}
