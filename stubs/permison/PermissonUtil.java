package permison;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import permison.listener.PermissionListener;

/**
 * Stand-in for the permission helper library (permison.PermissonUtil): if the app holds every
 * permission it answers at once, otherwise it asks the user through the activity (the system's
 * permission dialog) and answers when the user has chosen: havePermission() only if all were
 * granted.
 */
public class PermissonUtil {
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    public static void checkPermission(Activity activity, PermissionListener listener, String... permissions) {
        boolean all = true;
        for (String permission : permissions) {
            all &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (all) {
            listener.havePermission();
            return;
        }
        AtomicReference<ActivityResultLauncher<String[]>> launcher = new AtomicReference<>();
        launcher.set(((ComponentActivity) activity).getActivityResultRegistry().register(
                "permison#" + NEXT_KEY.incrementAndGet(), new ActivityResultContracts.RequestMultiplePermissions(),
                (Map<String, Boolean> result) -> {
                    launcher.get().unregister();
                    boolean granted = result.size() == permissions.length;
                    for (Boolean value : result.values()) granted &= value;
                    if (granted) listener.havePermission();
                    else listener.requestPermissionFail();
                }));
        launcher.get().launch(permissions);
    }
}
