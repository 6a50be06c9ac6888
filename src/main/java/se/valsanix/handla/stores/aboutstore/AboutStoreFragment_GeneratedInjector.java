package se.valsanix.handla.stores.aboutstore;

/**
 * Hilt injector interface used to inject members into {@link AboutStoreFragment}.
 */
public interface AboutStoreFragment_GeneratedInjector {
    /**
     * Hilt calls this to set the injected fields of the fragment.
     */
    void injectAboutStoreFragment(AboutStoreFragment aboutStoreFragment);
}
