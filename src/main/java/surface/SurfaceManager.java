package surface;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;

/** Stands for an ExoPlayer internal that the copied DispatchRunnable names; only the members it uses. */
public class SurfaceManager {
    public SurfaceTexture texture;
    public Surface surface;
    public final List<SurfaceListener> listeners = new ArrayList<>();

    public interface SurfaceListener {
        void onSurfaceChanged(Surface surface);
    }
}
