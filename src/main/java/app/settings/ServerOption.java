package app.settings;

/** A server or tariff from the login data. */
public final class ServerOption {
    public final int id;
    public final String name;

    public ServerOption(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
