package host;

/** A component that owns loaders, as the copied ComponentDumper names it. */
public interface ComponentHost {
}
