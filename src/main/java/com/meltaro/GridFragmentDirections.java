/*
 * Supplies NavDirections objects for four actions from the gallery screen, each pairing an action
 * id with a Bundle built from whichever arguments the caller set. Three action classes keep their
 * optional arguments in a raw HashMap filled by chained setters. Their getArguments copies only
 * the keys that were set into the Bundle. The related-apps action carries no arguments. equals and
 * hashCode cover the set arguments and the action id.
 */
package com.meltaro;

import android.os.Bundle;

import androidx.annotation.CheckResult;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

public class GridFragmentDirections {
  /**
   * Private constructor, leaving the static factories as the only entry points.
   */
  private GridFragmentDirections() {
  }

  @NonNull
  @CheckResult
  public static ActionNavGalleryToNavView actionNavGalleryToNavView() {
    // Starts with no arguments; chain the setters to add them before navigating.
    return new ActionNavGalleryToNavView();
  }

  @NonNull
  @CheckResult
  public static ActionNavGalleryToNavSlideshow actionNavGalleryToNavSlideshow() {
    return new ActionNavGalleryToNavSlideshow();
  }

  @NonNull
  public static NavDirections actionNavGalleryToNavRelatedApps() {
    // This action takes no arguments, so ActionOnlyNavDirections supplies an empty Bundle along
    // with the id.
    return new ActionOnlyNavDirections(R.id.action_nav_gallery_to_nav_related_apps);
  }

  @NonNull
  @CheckResult
  public static ActionNavToGallery actionNavToGallery() {
    return new ActionNavToGallery();
  }

  public static class ActionNavGalleryToNavView implements NavDirections {
    /**
     * A key appears here only after its setter runs, and getArguments, equals and hashCode all
     * test for that presence.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionNavGalleryToNavView() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionNavGalleryToNavView setISSHOWINGFAVORITES(@NonNull String ISSHOWINGFAVORITES) {
      if (ISSHOWINGFAVORITES == null) {
        // A null flag is refused; to omit the argument, leave the setter uncalled.
        throw new IllegalArgumentException("Argument \"IS_SHOWING_FAVORITES\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("IS_SHOWING_FAVORITES", ISSHOWINGFAVORITES);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionNavGalleryToNavView setIMAGEINDEX(int IMAGEINDEX) {
      // The int is autoboxed into the map and unboxed by a cast when it is read back.
      this.arguments.put("IMAGE_INDEX", IMAGEINDEX);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Unset keys are left out of the Bundle, so a receiver that checks containsKey, as
      // GridFragment does with its own arguments, sees them as absent.
      if (arguments.containsKey("IS_SHOWING_FAVORITES")) {
        String ISSHOWINGFAVORITES = (String) arguments.get("IS_SHOWING_FAVORITES");
        __result.putString("IS_SHOWING_FAVORITES", ISSHOWINGFAVORITES);
      }
      if (arguments.containsKey("IMAGE_INDEX")) {
        int IMAGEINDEX = (int) arguments.get("IMAGE_INDEX");
        __result.putInt("IMAGE_INDEX", IMAGEINDEX);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getISSHOWINGFAVORITES() {
      return (String) arguments.get("IS_SHOWING_FAVORITES");
    }

    /**
     * Precondition: setIMAGEINDEX must have been called. Otherwise the map has no entry and
     * unboxing null throws NullPointerException. equals, hashCode and toString call this getter
     * only when the index was set.
     */
    @SuppressWarnings("unchecked")
    public int getIMAGEINDEX() {
      return (int) arguments.get("IMAGE_INDEX");
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_nav_gallery_to_nav_view;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNavGalleryToNavView that = (ActionNavGalleryToNavView) object;
      if (arguments.containsKey("IS_SHOWING_FAVORITES") != that.arguments.containsKey("IS_SHOWING_FAVORITES")) {
        return false;
      }
      if (getISSHOWINGFAVORITES() != null ? !getISSHOWINGFAVORITES().equals(that.getISSHOWINGFAVORITES()) : that.getISSHOWINGFAVORITES() != null) {
        return false;
      }
      if (arguments.containsKey("IMAGE_INDEX") != that.arguments.containsKey("IMAGE_INDEX")) {
        return false;
      }
      // Presence already matched in the previous check, so the index is compared only when both
      // sides hold one.
      if (arguments.containsKey("IMAGE_INDEX") && getIMAGEINDEX() != that.getIMAGEINDEX()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getISSHOWINGFAVORITES() != null ? getISSHOWINGFAVORITES().hashCode() : 0);
      // Unset arguments contribute 0. With nothing set and action id A, the result is 31 * (31 *
      // (31 * 1 + 0) + 0) + A, which is 29791 + A.
      result = 31 * result + (arguments.containsKey("IMAGE_INDEX") ? getIMAGEINDEX() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavGalleryToNavView(actionId=" + getActionId() + "){"
          + "ISSHOWINGFAVORITES=" + getISSHOWINGFAVORITES()
          + ", IMAGEINDEX=" + arguments.get("IMAGE_INDEX")
          + "}";
    }
  }

  /**
   * Carries only the favorites flag; this action has no index argument.
   */
  public static class ActionNavGalleryToNavSlideshow implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionNavGalleryToNavSlideshow() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionNavGalleryToNavSlideshow setISSHOWINGFAVORITES(@NonNull String ISSHOWINGFAVORITES) {
      // The same null rule as the other flag setters applies here.
      if (ISSHOWINGFAVORITES == null) {
        throw new IllegalArgumentException("Argument \"IS_SHOWING_FAVORITES\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("IS_SHOWING_FAVORITES", ISSHOWINGFAVORITES);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("IS_SHOWING_FAVORITES")) {
        String ISSHOWINGFAVORITES = (String) arguments.get("IS_SHOWING_FAVORITES");
        __result.putString("IS_SHOWING_FAVORITES", ISSHOWINGFAVORITES);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getISSHOWINGFAVORITES() {
      return (String) arguments.get("IS_SHOWING_FAVORITES");
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_nav_gallery_to_nav_slideshow;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNavGalleryToNavSlideshow that = (ActionNavGalleryToNavSlideshow) object;
      if (arguments.containsKey("IS_SHOWING_FAVORITES") != that.arguments.containsKey("IS_SHOWING_FAVORITES")) {
        return false;
      }
      if (getISSHOWINGFAVORITES() != null ? !getISSHOWINGFAVORITES().equals(that.getISSHOWINGFAVORITES()) : that.getISSHOWINGFAVORITES() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // With the flag unset, this is 31 * (31 * 1 + 0) + id, which is 961 plus the action id.
      result = 31 * result + (getISSHOWINGFAVORITES() != null ? getISSHOWINGFAVORITES().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavGalleryToNavSlideshow(actionId=" + getActionId() + "){"
          + "ISSHOWINGFAVORITES=" + getISSHOWINGFAVORITES()
          + "}";
    }
  }

  /**
   * Same shape as the slideshow directions, but bound to the action_nav_to_gallery id.
   */
  public static class ActionNavToGallery implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionNavToGallery() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionNavToGallery setISSHOWINGFAVORITES(@NonNull String ISSHOWINGFAVORITES) {
      if (ISSHOWINGFAVORITES == null) {
        throw new IllegalArgumentException("Argument \"IS_SHOWING_FAVORITES\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("IS_SHOWING_FAVORITES", ISSHOWINGFAVORITES);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("IS_SHOWING_FAVORITES")) {
        String ISSHOWINGFAVORITES = (String) arguments.get("IS_SHOWING_FAVORITES");
        __result.putString("IS_SHOWING_FAVORITES", ISSHOWINGFAVORITES);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getISSHOWINGFAVORITES() {
      return (String) arguments.get("IS_SHOWING_FAVORITES");
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_nav_to_gallery;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNavToGallery that = (ActionNavToGallery) object;
      // A flag set on one side and unset on the other makes the two directions unequal.
      if (arguments.containsKey("IS_SHOWING_FAVORITES") != that.arguments.containsKey("IS_SHOWING_FAVORITES")) {
        return false;
      }
      if (getISSHOWINGFAVORITES() != null ? !getISSHOWINGFAVORITES().equals(that.getISSHOWINGFAVORITES()) : that.getISSHOWINGFAVORITES() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getISSHOWINGFAVORITES() != null ? getISSHOWINGFAVORITES().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavToGallery(actionId=" + getActionId() + "){"
          + "ISSHOWINGFAVORITES=" + getISSHOWINGFAVORITES()
          + "}";
    }
  }
}
