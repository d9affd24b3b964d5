// Stand-in for the data-binding runtime's DataBindingComponent (not served by any registry here).
// No binding adapter of this app needs an instance method, so it declares none.
package androidx.databinding;

public interface DataBindingComponent {
}
