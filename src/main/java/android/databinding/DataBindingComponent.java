// What the databinding compiler generates for this app: the component type handed to the bindings.
// The app declares no instance binding adapters, so it has no members.
package android.databinding;

public interface DataBindingComponent {
}
