package host;

/** A component with a view-model store, as the copied ComponentDumper names it. */
public interface StoreOwner {
    Object getStore();
}
