package androidx.databinding;

/**
 * Every binding adapter of the app is static, so the component declares nothing.
 */
public interface DataBindingComponent {
}
