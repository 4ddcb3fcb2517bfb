/*
 * Static wrappers over the platform Activity.requestPermissions and
 * shouldShowRequestPermissionRationale, with one overload per activity type. ChatActivity uses its
 * pair in permissionMethod. These platform methods exist from API 23, which is why that method
 * calls them only after its SDK version check.
 */
package com.alrerix.benglaenglishtranslator.speakandtranslate;

public final class PermissionHelper {
  private PermissionHelper() {}

  public static void requestPermissions(
      ChatActivity activity, String[] permissions, int requestCode) {
    activity.requestPermissions(permissions, requestCode);
  }

  public static boolean shouldShowRationale(ChatActivity activity, String permission) {
    return activity.shouldShowRequestPermissionRationale(permission);
  }

  public static void requestPermissions(
      MainActivity activity, String[] permissions, int requestCode) {
    activity.requestPermissions(permissions, requestCode);
  }

  public static void requestPermissions(
          TranslatorActivity activity, String[] permissions, int requestCode) {
    activity.requestPermissions(permissions, requestCode);
  }

  public static boolean shouldShowRationale(TranslatorActivity activity, String permission) {
    return activity.shouldShowRequestPermissionRationale(permission);
  }

}
