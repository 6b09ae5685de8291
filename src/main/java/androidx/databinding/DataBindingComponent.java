package androidx.databinding;

/**
 * The app's binding-adapter component. The data-binding compiler normally generates this interface
 * for the app; no binding compiler runs in this build, and the app declares no instance adapters,
 * so it has no members.
 */
public interface DataBindingComponent {
}
