/* Stand-in for the androidx data-binding runtime (not served): the component that generated code passes on. */
package androidx.databinding;

public interface DataBindingComponent {
}
