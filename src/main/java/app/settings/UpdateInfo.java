/*
 * An update-list entry that can travel in a Parcel, for example between screens. writeToParcel and
 * CREATOR must handle the eight fields in the same order with the same encodings, or the fields
 * shift on reading.
 */
package app.settings;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** One file of the update list. devices, when not empty, names the device models it is for. */
public final class UpdateInfo implements Parcelable {
    public final String name;
    public final String description;
    public final String packageName;
    public final int version;
    public final String url;
    public final boolean isRequired;
    public final boolean uiInstaller;
    public final List<String> devices;

    public UpdateInfo(String name, String description, String packageName, int version, String url,
                      boolean isRequired, boolean uiInstaller, List<String> devices) {
        this.name = name;
        this.description = description;
        this.packageName = packageName;
        this.version = version;
        this.url = url;
        this.isRequired = isRequired;
        this.uiInstaller = uiInstaller;
        this.devices = devices;
    }

    @Override
    public int describeContents() {
        // 0: the entry holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The order is name, description, packageName, version, url, isRequired, uiInstaller,
        // devices; createFromParcel reads them back in exactly this order.
        out.writeString(name);
        out.writeString(description);
        out.writeString(packageName);
        out.writeInt(version);
        out.writeString(url);
        // Booleans go as int 1 or 0 and are read back as != 0.
        out.writeInt(isRequired ? 1 : 0);
        out.writeInt(uiInstaller ? 1 : 0);
        out.writeStringList(devices);
    }

    public static final Creator<UpdateInfo> CREATOR = new Creator<UpdateInfo>() {
        @Override
        public UpdateInfo createFromParcel(Parcel in) {
            String name = in.readString();
            String description = in.readString();
            String packageName = in.readString();
            int version = in.readInt();
            String url = in.readString();
            boolean isRequired = in.readInt() != 0;
            boolean uiInstaller = in.readInt() != 0;
            // The devices are read into a fresh ArrayList, so the rebuilt entry never has a null
            // list.
            List<String> devices = new ArrayList<>();
            in.readStringList(devices);
            return new UpdateInfo(name, description, packageName, version, url, isRequired, uiInstaller, devices);
        }

        @Override
        public UpdateInfo[] newArray(int size) {
            // Lets the platform build typed arrays of entries when unparcelling them.
            return new UpdateInfo[size];
        }
    };
}
