/*
 * Builds the navigation requests issued from the image view screen. Each static factory returns a
 * fresh NavDirections object; one carries only an action id, and the others carry an optional
 * IS_SHOWING_FAVORITES string in a private raw HashMap. A caller picks a factory, chains setters,
 * then gives the object to a navigation controller, which reads getActionId and getArguments.
 * getArguments writes only the keys that were set. equals and hashCode combine those keys with the
 * action id, so requests can be compared or used as map keys.
 */
package com.meltaro;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

public class ViewFragmentDirections {
  /**
   * Private, so the class serves only as a holder for the static factories.
   */
  private ViewFragmentDirections() {
  }

  @NonNull
  public static ActionNavGalleryViewToNavSlideshow actionNavGalleryViewToNavSlideshow() {
    return new ActionNavGalleryViewToNavSlideshow();
  }

  @NonNull
  public static ActionNavGalleryViewToNavGallery actionNavGalleryViewToNavGallery() {
    return new ActionNavGalleryViewToNavGallery();
  }

  @NonNull
  public static NavDirections actionNavGalleryToNavRelatedApps() {
    // Uses the same action id as the factory of the same name on the slideshow screen; the
    // ActionOnlyNavDirections result has an empty Bundle.
    return new ActionOnlyNavDirections(R.id.action_nav_gallery_to_nav_related_apps);
  }

  @NonNull
  public static ActionNavToGallery actionNavToGallery() {
    return new ActionNavToGallery();
  }

  /**
   * Has the same action id and argument as SlideshowFragmentDirections.ActionNavToGallery, but it
   * is a separate nested class, so instances from the two holders never compare equal.
   */
  public static class ActionNavToGallery implements NavDirections {
    /**
     * Starts empty; the only key it can ever hold is IS_SHOWING_FAVORITES, and its value is never
     * null.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionNavToGallery() {
    }

    @NonNull
    public ActionNavToGallery setISSHOWINGFAVORITES(@NonNull String ISSHOWINGFAVORITES) {
      // Throws IllegalArgumentException for null even though the parameter is @NonNull, because
      // Java callers are not stopped by the annotation.
      if (ISSHOWINGFAVORITES == null) {
        throw new IllegalArgumentException("Argument \"IS_SHOWING_FAVORITES\" is marked as non-null but was passed a null value.");
      }
      arguments.put("IS_SHOWING_FAVORITES", ISSHOWINGFAVORITES);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // If the string was never set, the Bundle returned is empty rather than holding a null
      // entry.
      if (arguments.containsKey("IS_SHOWING_FAVORITES")) {
        String ISSHOWINGFAVORITES = (String) arguments.get("IS_SHOWING_FAVORITES");
        __outBundle.putString("IS_SHOWING_FAVORITES", ISSHOWINGFAVORITES);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getISSHOWINGFAVORITES() {
      return (String) arguments.get("IS_SHOWING_FAVORITES");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNavToGallery that = (ActionNavToGallery) object;
      if (arguments.containsKey("IS_SHOWING_FAVORITES") != that.arguments.containsKey("IS_SHOWING_FAVORITES")) {
        return false;
      }
      // Null on both sides counts as equal; otherwise String.equals decides, so "true" and "TRUE"
      // are different requests.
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
      // With a string s set, the result is 31 * (31 * 1 + s.hashCode()) + id, so equal strings on
      // the same action always hash alike.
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

    @Override
    public int getActionId() {
      return R.id.action_nav_to_gallery;
    }
  }

  /**
   * Request for returning from the view screen to the gallery, carrying the same optional string;
   * its action id sets it apart from the other classes here.
   */
  public static class ActionNavGalleryViewToNavGallery implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionNavGalleryViewToNavGallery() {
    }

    @NonNull
    public ActionNavGalleryViewToNavGallery setISSHOWINGFAVORITES(
        @NonNull String ISSHOWINGFAVORITES) {
      // On null it throws before writing, so a previously set value stays in the map.
      if (ISSHOWINGFAVORITES == null) {
        throw new IllegalArgumentException("Argument \"IS_SHOWING_FAVORITES\" is marked as non-null but was passed a null value.");
      }
      arguments.put("IS_SHOWING_FAVORITES", ISSHOWINGFAVORITES);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // The value is written with putString, so the receiver must read it as a string, not as a
      // boolean.
      if (arguments.containsKey("IS_SHOWING_FAVORITES")) {
        String ISSHOWINGFAVORITES = (String) arguments.get("IS_SHOWING_FAVORITES");
        __outBundle.putString("IS_SHOWING_FAVORITES", ISSHOWINGFAVORITES);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getISSHOWINGFAVORITES() {
      return (String) arguments.get("IS_SHOWING_FAVORITES");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNavGalleryViewToNavGallery that = (ActionNavGalleryViewToNavGallery) object;
      // A request with the string set never equals one without it, even if the receiver would
      // treat both the same.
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
      // Without the string set, the result is 961 + id; the id is taken from getActionId, so the
      // hash matches equals, which compares that id too.
      result = 31 * result + (getISSHOWINGFAVORITES() != null ? getISSHOWINGFAVORITES().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavGalleryViewToNavGallery(actionId=" + getActionId() + "){"
          + "ISSHOWINGFAVORITES=" + getISSHOWINGFAVORITES()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_nav_gallery_view_to_nav_gallery;
    }
  }

  /**
   * Request from the view screen back to the slideshow, with the same single optional string
   * argument and the same rules as above.
   */
  public static class ActionNavGalleryViewToNavSlideshow implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionNavGalleryViewToNavSlideshow() {
    }

    @NonNull
    public ActionNavGalleryViewToNavSlideshow setISSHOWINGFAVORITES(
        @NonNull String ISSHOWINGFAVORITES) {
      if (ISSHOWINGFAVORITES == null) {
        // Setting a value twice keeps only the last one, because put replaces the entry.
        throw new IllegalArgumentException("Argument \"IS_SHOWING_FAVORITES\" is marked as non-null but was passed a null value.");
      }
      arguments.put("IS_SHOWING_FAVORITES", ISSHOWINGFAVORITES);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // Only a set key is copied, so an unconfigured request has an empty Bundle.
      if (arguments.containsKey("IS_SHOWING_FAVORITES")) {
        String ISSHOWINGFAVORITES = (String) arguments.get("IS_SHOWING_FAVORITES");
        __outBundle.putString("IS_SHOWING_FAVORITES", ISSHOWINGFAVORITES);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getISSHOWINGFAVORITES() {
      return (String) arguments.get("IS_SHOWING_FAVORITES");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNavGalleryViewToNavSlideshow that = (ActionNavGalleryViewToNavSlideshow) object;
      if (arguments.containsKey("IS_SHOWING_FAVORITES") != that.arguments.containsKey("IS_SHOWING_FAVORITES")) {
        return false;
      }
      // Because null is never stored, a null getter result here means the argument is unset on
      // that side.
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
      // Reuses the getter instead of the map, so an unset value adds 0, the same as an empty
      // string's hash.
      result = 31 * result + (getISSHOWINGFAVORITES() != null ? getISSHOWINGFAVORITES().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints "null" for an unset string, with the action id shown as its resource integer.
      return "ActionNavGalleryViewToNavSlideshow(actionId=" + getActionId() + "){"
          + "ISSHOWINGFAVORITES=" + getISSHOWINGFAVORITES()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_nav_gallery_view_to_nav_slideshow;
    }
  }
}
