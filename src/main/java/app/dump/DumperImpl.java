/*
 * Prints a dump as one line: the component name, then the host and the store, each through its
 * toString.
 */
package app.dump;

import host.ComponentHost;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/** Dumps a component and its store. */
final class DumperImpl extends ComponentDumper {
    private final ComponentHost host;
    private final Object store;

    DumperImpl(ComponentHost host, Object store) {
        this.host = host;
        this.store = store;
    }

    @Override
    public void dump(String component, FileDescriptor fd, PrintWriter writer, String[] args) {
        // The file descriptor and the arguments are not read; all output goes to the writer.
        writer.print(component);
        writer.print(host);
        writer.print(" store ");
        writer.println(store);
    }
}
