package permison.listener;

/**
 * Stand-in for the permission helper library's listener (permison.listener.PermissionListener):
 * told whether every permission asked for was granted.
 */
public interface PermissionListener {
    void havePermission();

    void requestPermissionFail();
}
