package androidx.databinding;

/**
 * Stands in for the DataBindingComponent interface that the data-binding compiler generates for an
 * app. The app declares no instance binding adapters, so it has no methods.
 */
public interface DataBindingComponent {
}
