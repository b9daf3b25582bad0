package androidx.databinding;

/**
 * The component that data binding generates for the app's binding adapters. The app's layouts
 * use only the library's static adapters, so it has no instance adapters to provide.
 */
public interface DataBindingComponent {
}
