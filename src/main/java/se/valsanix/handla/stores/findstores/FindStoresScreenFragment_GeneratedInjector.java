package se.valsanix.handla.stores.findstores;

/**
 * Hilt injector interface used to inject members into {@link FindStoresScreenFragment}.
 */
public interface FindStoresScreenFragment_GeneratedInjector {
    /**
     * Hilt calls this to set the injected fields of the fragment.
     */
    void injectFindStoresScreenFragment(FindStoresScreenFragment findStoresScreenFragment);
}
