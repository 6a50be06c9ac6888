package androidx.databinding;

/**
 * The app's data-binding component, in the form the data-binding compiler generates it: the app's binding adapters
 * are all static, so the component has no getters.
 */
public interface DataBindingComponent {
}
