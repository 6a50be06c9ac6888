/*
 * Keeps the search-recipe screen's views in step with a SearchRecipeViewModel. Each of five
 * LiveData sources (query, search results, filter-settings flag, sorting, all filters) owns one
 * observer slot and one dirty bit, and setting a view model or invalidating everything sets bits
 * that cover all of them. A change only marks bits and requests a rebind. executeBindings later
 * takes and clears the bits under the lock, reads only the sources whose bits are set, records its
 * visibility choices as extra bits in a local copy, and then pushes results to the views. The
 * search bar is two-way: its text watcher writes edits back into the query LiveData, and the
 * search button's click calls the view model's search.
 */
package se.valsanix.handla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;

/**
 * Implements the click-callback listener interface so the search button's OnClickListener can
 * route clicks back into _internalCallbackOnClick.
 */
public class FragmentSearchRecipeBindingImpl extends FragmentSearchRecipeBinding implements se.valsanix.handla.generated.callback.OnClickListener.Listener {

    /**
     * Stays null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps views that carry no binding expression to slots 9 to 16 of the bindings array, so
        // mapBindings can place them by id; slots 0 to 8 hold the expression-bound views that the
        // constructor later untags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.constraint_layout, 9);
        sViewsWithIds.put(R.id.app_bar, 10);
        sViewsWithIds.put(R.id.searchToolbar, 11);
        sViewsWithIds.put(R.id.appliedFilters, 12);
        sViewsWithIds.put(R.id.recyclerView, 13);
        sViewsWithIds.put(R.id.snackbar_host, 14);
        sViewsWithIds.put(R.id.save_recipe_modal_bottom_sheet, 15);
        sViewsWithIds.put(R.id.modify_recipe_bottom_sheet, 16);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * Container whose visibility is the inverse of the filter-settings flag, while the search
     * button follows the flag itself.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // Inverse Binding Event Handlers

        private androidx.databinding.InverseBindingListener searchBarandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
            // Runs on every text change once executeBindings attaches this listener through
            // setTextWatcher; the new text goes into the query LiveData, whose slot-0 observer
            // then marks bit 0x1 and rebinds that text into the bar, where
            // TextViewBindingAdapter.setText skips the write if the text already matches.
            @Override
            public void onChange() {
                // Writes the search bar text back into viewModel.query
                java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(searchBar);
                // localize variables for thread safety
                // viewModel
                se.valsanix.handla.recipes.SearchRecipeViewModel viewModel = mViewModel;
                // viewModel.query
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelQuery = null;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                // With no view model, or no query LiveData on it, the edit is dropped and nothing
                // is stored.
                if (viewModelJavaLangObjectNull) {

                    viewModelQuery = viewModel.getQuery();

                    boolean viewModelQueryJavaLangObjectNull = false;

                    viewModelQueryJavaLangObjectNull = (viewModelQuery) != (null);
                    if (viewModelQueryJavaLangObjectNull) {

                        viewModelQuery.setValue(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        };
    /**
     * Starts with every bit set; bits 0x1 to 0x10 mark the five LiveData sources in slot order,
     * 0x20 a newly set view model and 0x40 a full rebind, and every source mask tested in
     * executeBindings contains both 0x20 and 0x40 (the one-time setup mask is 0x40 alone).
     */
    private long mDirtyFlags = -1L;

    public FragmentSearchRecipeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the size of the bindings array, covering slots 0 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentSearchRecipeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of local observer slots, 0 to 4, shared by updateLiveDataRegistration
        // and onFieldChange; the casts pick views out of the mapped array by slot.
        super(bindingComponent, root, 5
            , (com.google.android.material.appbar.AppBarLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.compose.ui.platform.ComposeView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (androidx.compose.ui.platform.ComposeView) bindings[15]
            , (android.widget.Button) bindings[8]
            , (android.widget.EditText) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[11]
            , (androidx.compose.ui.platform.ComposeView) bindings[14]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags that mapBindings used to find the expression-bound views, so those tags
        // no longer sit on the views.
        this.empty.setTag(null);
        this.emptyFilters.setTag(null);
        this.loadingProgress.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.results.setTag(null);
        this.search.setTag(null);
        this.searchBar.setTag(null);
        this.sorting.setTag(null);
        // Ties the root view to this binding so the binding can be looked up again from that view.
        setRootTag(root);
        // listeners
        mCallback2 = new se.valsanix.handla.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x40 and asks for a rebind, so the first pass reads every source and attaches
        // the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites instead of OR-ing, because 0x40 falls within every source mask, so
                // any pending narrower bits are covered anyway.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is waiting for the next executeBindings, which resets the field
            // to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 33 is the same id setViewModel announces through notifyPropertyChanged; any other id is
        // reported as not belonging to this layout by returning false.
        if (33 == variableId) {
            setViewModel((se.valsanix.handla.recipes.SearchRecipeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable se.valsanix.handla.recipes.SearchRecipeViewModel ViewModel) {
        // Bit 0x20 makes the next pass re-read every source from the new model and re-register
        // each slot's observer against the new LiveData objects.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; a true return makes the
        // base class schedule a rebind, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelQuery((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSearchResults((androidx.lifecycle.LiveData<java.util.List<se.valsanix.handla.recipes.api2.RecipeV2.Recipe>>) object, fieldId);
            case 2 :
                return onChangeViewModelShouldShowFilterSettings((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelSorting((androidx.lifecycle.MutableLiveData<se.valsanix.handla.recipes.RecipeSorting>) object, fieldId);
            case 4 :
                return onChangeViewModelAllFilters((androidx.lifecycle.MutableLiveData<java.util.List<se.valsanix.handla.recipes.api2.RecipeV2.RecipeFilterCategory>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelQuery(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelQuery, int fieldId) {
        // Field id 0 means the whole LiveData value changed; other ids set no bit and return
        // false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchResults(androidx.lifecycle.LiveData<java.util.List<se.valsanix.handla.recipes.api2.RecipeV2.Recipe>> ViewModelSearchResults, int fieldId) {
        // Bit 0x2 feeds the masks 0x62, 0x66 and 0x76, which cover results text, sorting, empty
        // view and loading spinner.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShouldShowFilterSettings(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShouldShowFilterSettings, int fieldId) {
        // Bit 0x4 feeds every mask that depends on whether filter settings are shown.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSorting(androidx.lifecycle.MutableLiveData<se.valsanix.handla.recipes.RecipeSorting> ViewModelSorting, int fieldId) {
        // Bit 0x8 feeds only the 0x68 mask, which binds the sorting title.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAllFilters(androidx.lifecycle.MutableLiveData<java.util.List<se.valsanix.handla.recipes.api2.RecipeV2.RecipeFilterCategory>> ViewModelAllFilters, int fieldId) {
        // Bit 0x10 feeds the 0x74 and 0x76 masks behind the empty-filters view and the loading
        // spinner.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock, so a change arriving mid-pass sets fresh bits
        // and a later pass picks it up.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        se.valsanix.handla.recipes.SearchRecipeViewModel viewModel = mViewModel;
        java.lang.String viewModelQueryGetValue;
        androidx.lifecycle.LiveData<java.util.List<se.valsanix.handla.recipes.api2.RecipeV2.Recipe>> viewModelSearchResults;
        java.util.List<se.valsanix.handla.recipes.api2.RecipeV2.Recipe> viewModelSearchResultsGetValue;
        int viewModelSearchResultsGetValueSize;
        java.lang.String resultsText;
        boolean showFilterSettings;
        boolean hideFilterSettings;
        boolean filterSettingsContainerVisible;
        java.lang.String sortingTitle;
        boolean hasSearchResults;
        // 0x7f covers all source bits plus 0x20 and 0x40; if none is set, every derived value
        // falls back to false, null or zero.
        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x61 is the query bit, a new view model or a full rebind.
            if ((dirtyFlags & 0x61L) != 0) {
                // read viewModel.query
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelQuery;
                if (viewModel != null) {
                    viewModelQuery = viewModel.getQuery();
                } else {
                    viewModelQuery = null;
                }
                // Points slot 0 at the current query LiveData, so later query changes arrive as
                // slot 0; a null argument leaves the slot unobserved.
                updateLiveDataRegistration(0, viewModelQuery);
                if (viewModelQuery != null) {
                    viewModelQueryGetValue = viewModelQuery.getValue();
                } else {
                    viewModelQueryGetValue = null;
                }
            } else {
                viewModelQueryGetValue = null;
            }
            long searchResultsFlags = dirtyFlags & 0x62L;
            if (searchResultsFlags != 0) {
                // read viewModel.searchResults
                if (viewModel != null) {
                    viewModelSearchResults = viewModel.searchResults();
                } else {
                    viewModelSearchResults = null;
                }
                updateLiveDataRegistration(1, viewModelSearchResults);
                if (viewModelSearchResults != null) {
                    viewModelSearchResultsGetValue = viewModelSearchResults.getValue();
                } else {
                    viewModelSearchResultsGetValue = null;
                }
                if (viewModelSearchResultsGetValue != null) {
                    hasSearchResults = true;
                } else {
                    hasSearchResults = false;
                }
                // Bit 0x100 (list present) or 0x80 (no list yet) is recorded in the local copy for
                // the later sorting check.
                if (searchResultsFlags != 0) {
                    if (hasSearchResults) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                if (viewModelSearchResultsGetValue != null) {
                    viewModelSearchResultsGetValueSize = viewModelSearchResultsGetValue.size();
                } else {
                    viewModelSearchResultsGetValueSize = 0;
                }
                // The count is the list size, or 0 when no list has arrived, e.g. three recipes
                // pass 3 into the search_results_format resource string.
                resultsText = java.lang.String.format(results.getResources().getString(R.string.search_results_format),
                        java.lang.Integer.valueOf(viewModelSearchResultsGetValueSize));
            } else {
                viewModelSearchResultsGetValueSize = 0;
                hasSearchResults = false;
                viewModelSearchResults = null;
                viewModelSearchResultsGetValue = null;
                resultsText = null;
            }
            // The mask 0x76 also holds the results and all-filters bits, because the flag decided
            // here steers the later reads of both lists.
            if ((dirtyFlags & 0x76L) != 0) {
                // read viewModel.shouldShowFilterSettings
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShouldShowFilterSettings;
                if (viewModel != null) {
                    viewModelShouldShowFilterSettings = viewModel.getShouldShowFilterSettings();
                } else {
                    viewModelShouldShowFilterSettings = null;
                }
                updateLiveDataRegistration(2, viewModelShouldShowFilterSettings);
                // safeUnbox turns a missing LiveData or unset value into false, so filter settings
                // count as hidden until the flag is true.
                showFilterSettings = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShouldShowFilterSettings != null
                        ? viewModelShouldShowFilterSettings.getValue() : null);
                // Bit 0x400 (settings shown) gates the all-filters read below; 0x200 marks them
                // hidden.
                if ((dirtyFlags & 0x74L) != 0) {
                    if (showFilterSettings) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                hideFilterSettings = !showFilterSettings;
                // Bit 0x1000 (settings hidden) lets the results list be re-read for the
                // empty-results check.
                if ((dirtyFlags & 0x66L) != 0) {
                    if (!showFilterSettings) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                // Bit 0x40000 (settings hidden) lets the loading check look for a missing results
                // list.
                if ((dirtyFlags & 0x76L) != 0) {
                    if (!showFilterSettings) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                // The container is visible exactly when filter settings are hidden and its mask
                // 0x64 is set.
                filterSettingsContainerVisible = (dirtyFlags & 0x64L) != 0
                        ? androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(hideFilterSettings)) : false;
            } else {
                showFilterSettings = false;
                hideFilterSettings = false;
                filterSettingsContainerVisible = false;
            }
            if ((dirtyFlags & 0x68L) != 0) {
                // read viewModel.sorting
                androidx.lifecycle.MutableLiveData<se.valsanix.handla.recipes.RecipeSorting> viewModelSorting;
                if (viewModel != null) {
                    viewModelSorting = viewModel.getSorting();
                } else {
                    viewModelSorting = null;
                }
                updateLiveDataRegistration(3, viewModelSorting);
                se.valsanix.handla.recipes.RecipeSorting viewModelSortingGetValue;
                if (viewModelSorting != null) {
                    viewModelSortingGetValue = viewModelSorting.getValue();
                } else {
                    viewModelSortingGetValue = null;
                }
                if (viewModelSortingGetValue != null) {
                    // The title is resolved with the root view's context; an unset sorting value
                    // leaves the title null.
                    sortingTitle = viewModelSortingGetValue.title(getRoot().getContext());
                } else {
                    sortingTitle = null;
                }
            } else {
                sortingTitle = null;
            }
        } else {
            viewModelSearchResultsGetValueSize = 0;
            showFilterSettings = false;
            hideFilterSettings = false;
            filterSettingsContainerVisible = false;
            hasSearchResults = false;
            sortingTitle = null;
            viewModelQueryGetValue = null;
            viewModelSearchResults = null;
            viewModelSearchResultsGetValue = null;
            resultsText = null;
        }
        int searchResultsMissing;
        // Reached when settings are hidden; if only the flag or the filters changed, the results
        // block above was skipped, so the list is read and its slot re-registered here.
        if ((dirtyFlags & 0x41000L) != 0) {
            if (viewModel != null) {
                viewModelSearchResults = viewModel.searchResults();
            }
            updateLiveDataRegistration(1, viewModelSearchResults);
            if (viewModelSearchResults != null) {
                viewModelSearchResultsGetValue = viewModelSearchResults.getValue();
            }
            // Marks results as missing only when settings are hidden and the list has no value
            // yet.
            if ((dirtyFlags & 0x40000L) != 0 && viewModelSearchResultsGetValue == null) {
                searchResultsMissing = 1;
            } else {
                searchResultsMissing = 0;
            }
            if ((dirtyFlags & 0x1000L) != 0) {
                if (viewModelSearchResultsGetValue != null) {
                    hasSearchResults = true;
                } else {
                    hasSearchResults = false;
                }
                // Records 0x100 or 0x80 again only when the results mask 0x62 is set, since
                // otherwise the sorting view is not rebound.
                if ((dirtyFlags & 0x62L) != 0) {
                    if (hasSearchResults) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
            }
        } else {
            searchResultsMissing = 0;
        }
        androidx.lifecycle.MutableLiveData<java.util.List<se.valsanix.handla.recipes.api2.RecipeV2.RecipeFilterCategory>> viewModelAllFilters;
        java.util.List<se.valsanix.handla.recipes.api2.RecipeV2.RecipeFilterCategory> viewModelAllFiltersGetValue;
        int hasFilters;
        // All filters are read only when settings are shown (bit 0x400); otherwise hasFilters
        // stays 0.
        if ((dirtyFlags & 0x400L) != 0) {
            // read viewModel.allFilters
            if (viewModel != null) {
                viewModelAllFilters = viewModel.allFilters();
            } else {
                viewModelAllFilters = null;
            }
            updateLiveDataRegistration(4, viewModelAllFilters);
            if (viewModelAllFilters != null) {
                viewModelAllFiltersGetValue = viewModelAllFilters.getValue();
            } else {
                viewModelAllFiltersGetValue = null;
            }
            if (viewModelAllFiltersGetValue != null) {
                hasFilters = 1;
            } else {
                hasFilters = 0;
            }
        } else {
            viewModelAllFilters = null;
            viewModelAllFiltersGetValue = null;
            hasFilters = 0;
        }
        long filterSettingsFlags = dirtyFlags & 0x74L;
        if (filterSettingsFlags != 0) {
            // Hidden settings force hasFilters to 0; bit 0x100000 then means filters are present
            // and 0x80000 that they are not.
            if (!showFilterSettings) {
                hasFilters = 0;
            }
            if (filterSettingsFlags != 0) {
                if (hasFilters != 0) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
        } else {
            hasFilters = 0;
        }
        long emptyFlags = dirtyFlags & 0x66L;
        boolean checkEmptyResults;
        if (emptyFlags != 0) {
            // The empty-results check runs only with settings hidden and a list present; bit
            // 0x4000 triggers the isEmpty read below.
            if (hideFilterSettings) {
                checkEmptyResults = hasSearchResults;
            } else {
                checkEmptyResults = false;
            }
            if (emptyFlags != 0) {
                if (checkEmptyResults) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
        } else {
            checkEmptyResults = false;
        }
        long loadingFlags = dirtyFlags & 0x76L;
        if (loadingFlags != 0) {
            // Shown settings cancel the missing-results case; bit 0x8000 then routes the spinner
            // decision to the all-filters value.
            if (!hideFilterSettings) {
                searchResultsMissing = 0;
            }
            if (loadingFlags != 0) {
                if (searchResultsMissing != 0) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
        } else {
            searchResultsMissing = 0;
        }
        // Sorting shows only for a present, non-empty list, e.g. an empty list still shows the
        // results text with count 0 but hides sorting.
        boolean sortingVisible = (dirtyFlags & 0x100L) != 0 && viewModelSearchResultsGetValueSize != 0;
        boolean emptyVisible;
        // Re-reads the results list because the earlier reads may have been skipped by their
        // masks.
        if ((dirtyFlags & 0x4000L) != 0) {
            if (viewModel != null) {
                viewModelSearchResults = viewModel.searchResults();
            }
            updateLiveDataRegistration(1, viewModelSearchResults);
            if (viewModelSearchResults != null) {
                viewModelSearchResultsGetValue = viewModelSearchResults.getValue();
            }
            if (viewModelSearchResultsGetValue != null) {
                emptyVisible = viewModelSearchResultsGetValue.isEmpty();
            } else {
                emptyVisible = false;
            }
        } else {
            emptyVisible = false;
        }
        boolean loadingVisible;
        boolean emptyFiltersVisible;
        // Re-reads all filters for either the loading case (0x8000) or the filters-present case
        // (0x100000).
        if ((dirtyFlags & 0x108000L) != 0) {
            if (viewModel != null) {
                viewModelAllFilters = viewModel.allFilters();
            }
            updateLiveDataRegistration(4, viewModelAllFilters);
            if (viewModelAllFilters != null) {
                viewModelAllFiltersGetValue = viewModelAllFilters.getValue();
            }
            // With no missing results, the spinner shows while all filters have no value yet; the
            // empty-filters view needs a present but empty filter list with settings shown.
            loadingVisible = (dirtyFlags & 0x8000L) != 0 && viewModelAllFiltersGetValue == null;
            emptyFiltersVisible = (dirtyFlags & 0x100000L) != 0 && viewModelAllFiltersGetValue != null
                    ? viewModelAllFiltersGetValue.isEmpty() : false;
        } else {
            emptyFiltersVisible = false;
            loadingVisible = false;
        }
        long resultsFlags = dirtyFlags & 0x62L;
        // Each final value survives only if its mask is set and its gate holds; otherwise it is
        // forced to false.
        if (resultsFlags == 0 || !hasSearchResults) {
            sortingVisible = false;
        }
        long emptyBindFlags = dirtyFlags & 0x66L;
        if (emptyBindFlags == 0 || !checkEmptyResults) {
            emptyVisible = false;
        }
        long loadingBindFlags = dirtyFlags & 0x76L;
        // A missing results list with settings hidden always shows the spinner, whatever the
        // filters value.
        if (loadingBindFlags != 0) {
            if (searchResultsMissing != 0) {
                loadingVisible = true;
            }
        } else {
            loadingVisible = false;
        }
        long emptyFiltersBindFlags = dirtyFlags & 0x74L;
        if (emptyFiltersBindFlags == 0 || hasFilters == 0) {
            emptyFiltersVisible = false;
        }
        // batch finished
        if (emptyBindFlags != 0) {
            // Each view is rebound only under its own mask, so views whose inputs did not change
            // keep their current state.
            se.valsanix.handla.BindingAdapters.bindVisibility(this.empty, emptyVisible, false);
        }
        if (emptyFiltersBindFlags != 0) {
            se.valsanix.handla.BindingAdapters.bindVisibility(this.emptyFilters, emptyFiltersVisible, false);
        }
        if (loadingBindFlags != 0) {
            se.valsanix.handla.BindingAdapters.bindVisibility(this.loadingProgress, loadingVisible, false);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // The container and the search button take opposite visibilities, both driven by the
            // filter-settings flag.
            se.valsanix.handla.BindingAdapters.bindVisibility(this.mboundView2, filterSettingsContainerVisible, false);
            se.valsanix.handla.BindingAdapters.bindVisibility(this.search, showFilterSettings, false);
        }
        if (resultsFlags != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.results, resultsText);
            se.valsanix.handla.BindingAdapters.bindVisibility(this.results, hasSearchResults, true);
            se.valsanix.handla.BindingAdapters.bindVisibility(this.sorting, sortingVisible, true);
        }
        // Bit 0x40 alone means these setup steps run only on a full rebind, not when just the view
        // model is replaced.
        if ((dirtyFlags & 0x40L) != 0) {
            this.search.setOnClickListener(mCallback2);
            se.valsanix.handla.BindingAdapters.bindDrawableStartTint(this.searchBar, getColorFromResource(searchBar, R.color.icon_empty));
            // Only the after-change hook is supplied, as the inverse listener; the other
            // text-watcher hooks are null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchBar, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, searchBarandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // Pushes the query value into the bar; a null value comes from an absent view model or
            // LiveData.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchBar, viewModelQueryGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sorting, sortingTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        se.valsanix.handla.recipes.SearchRecipeViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // The source id is not checked, since id 1 is the only click source; with no view model a
        // click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.search();
        }
    }

}
