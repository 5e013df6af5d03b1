/*
 * The wrap factory builds a DumperImpl from a host that is both a ComponentHost and a StoreOwner,
 * passing that host and its store.
 */
package app.dump;

import java.io.FileDescriptor;
import java.io.PrintWriter;

import host.ComponentHost;
import host.StoreOwner;

public abstract class ComponentDumper {
    public static <T extends ComponentHost & StoreOwner> ComponentDumper wrap(T host) {
        return new DumperImpl(host, host.getStore());
    }

    @Deprecated
    public abstract void dump(String component, FileDescriptor fd, PrintWriter writer, String[] args);
}
