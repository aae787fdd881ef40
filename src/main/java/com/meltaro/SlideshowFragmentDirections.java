/*
 * Builds the navigation requests this screen can issue. Each static factory returns a fresh
 * NavDirections object whose action id is fixed by its class. Its optional arguments sit in a
 * private raw HashMap until getArguments copies them into a Bundle. Callers chain setters on the
 * returned object and pass it to a navigation controller, which reads getActionId and
 * getArguments. Only keys that were set reach the Bundle, so the receiving screen can tell an
 * unset argument from a set one. Equality and hashing cover the set arguments plus the action id.
 */
package com.meltaro;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

public class SlideshowFragmentDirections {
  private SlideshowFragmentDirections() {
  }

  /**
   * Each call builds a new object, so arguments set on one request never leak into another request
   * built later.
   */
  @NonNull
  public static ActionNavSlideshowToNavGalleryView actionNavSlideshowToNavGalleryView() {
    return new ActionNavSlideshowToNavGalleryView();
  }

  @NonNull
  public static ActionNavSlideshowToNavGallery actionNavSlideshowToNavGallery() {
    return new ActionNavSlideshowToNavGallery();
  }

  /**
   * Carries only the action id; ActionOnlyNavDirections supplies an empty Bundle, so this path
   * passes no arguments at all.
   */
  @NonNull
  public static NavDirections actionNavGalleryToNavRelatedApps() {
    return new ActionOnlyNavDirections(R.id.action_nav_gallery_to_nav_related_apps);
  }

  @NonNull
  public static ActionNavToGallery actionNavToGallery() {
    return new ActionNavToGallery();
  }

  /**
   * A request with one optional string argument; if no setter is called, it sends an empty Bundle.
   */
  public static class ActionNavToGallery implements NavDirections {
    /**
     * Keyed by the same strings used in the Bundle; a key exists only after its setter ran, and
     * the setter rejects null, so a null lookup here means the argument was not set.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Private, so instances come only from the factory methods above.
     */
    @SuppressWarnings("unchecked")
    private ActionNavToGallery() {
    }

    @NonNull
    public ActionNavToGallery setISSHOWINGFAVORITES(@NonNull String ISSHOWINGFAVORITES) {
      // @NonNull is not enforced at runtime, so this check is what stops a Java caller from
      // storing null; it throws before the map changes, so any earlier value stays in place.
      if (ISSHOWINGFAVORITES == null) {
        throw new IllegalArgumentException("Argument \"IS_SHOWING_FAVORITES\" is marked as non-null but was passed a null value.");
      }
      arguments.put("IS_SHOWING_FAVORITES", ISSHOWINGFAVORITES);
      // Returns this so calls can be chained directly on the factory result.
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // Absent keys are skipped rather than written as a null string, so the receiver's
      // containsKey stays false for them.
      if (arguments.containsKey("IS_SHOWING_FAVORITES")) {
        String ISSHOWINGFAVORITES = (String) arguments.get("IS_SHOWING_FAVORITES");
        __outBundle.putString("IS_SHOWING_FAVORITES", ISSHOWINGFAVORITES);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getISSHOWINGFAVORITES() {
      // Returns null when the setter was never called.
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
      // Presence is compared first; because null values are never stored, the value check below
      // only has to treat two unset arguments as equal.
      if (arguments.containsKey("IS_SHOWING_FAVORITES") != that.arguments.containsKey("IS_SHOWING_FAVORITES")) {
        return false;
      }
      if (getISSHOWINGFAVORITES() != null ? !getISSHOWINGFAVORITES().equals(that.getISSHOWINGFAVORITES()) : that.getISSHOWINGFAVORITES() != null) {
        return false;
      }
      // getActionId returns a constant per class, so after the class check this always matches,
      // but it keeps the action id part of equality.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Combines the value hash and the action id with the usual 31 multiplier; with nothing set,
      // the result is 31 * (31 * 1 + 0) + id, that is 961 + id.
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
   * Same shape as ActionNavToGallery but bound to a different action id; instances of the two
   * classes never compare equal, because the getClass check fails first.
   */
  public static class ActionNavSlideshowToNavGallery implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionNavSlideshowToNavGallery() {
    }

    @NonNull
    public ActionNavSlideshowToNavGallery setISSHOWINGFAVORITES(@NonNull String ISSHOWINGFAVORITES) {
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
      ActionNavSlideshowToNavGallery that = (ActionNavSlideshowToNavGallery) object;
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
      return "ActionNavSlideshowToNavGallery(actionId=" + getActionId() + "){"
          + "ISSHOWINGFAVORITES=" + getISSHOWINGFAVORITES()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_nav_slideshow_to_nav_gallery;
    }
  }

  /**
   * Adds an optional int argument next to the string one, and each argument is tracked as set or
   * unset separately.
   */
  public static class ActionNavSlideshowToNavGalleryView implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionNavSlideshowToNavGalleryView() {
    }

    @NonNull
    public ActionNavSlideshowToNavGalleryView setISSHOWINGFAVORITES(
        @NonNull String ISSHOWINGFAVORITES) {
      if (ISSHOWINGFAVORITES == null) {
        throw new IllegalArgumentException("Argument \"IS_SHOWING_FAVORITES\" is marked as non-null but was passed a null value.");
      }
      arguments.put("IS_SHOWING_FAVORITES", ISSHOWINGFAVORITES);
      return this;
    }

    @NonNull
    public ActionNavSlideshowToNavGalleryView setIMAGEINDEX(int IMAGEINDEX) {
      arguments.put("IMAGE_INDEX", IMAGEINDEX);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("IS_SHOWING_FAVORITES")) {
        String ISSHOWINGFAVORITES = (String) arguments.get("IS_SHOWING_FAVORITES");
        __outBundle.putString("IS_SHOWING_FAVORITES", ISSHOWINGFAVORITES);
      }
      // The stored Integer is unboxed and written with putInt, so the receiver must read it back
      // as an int.
      if (arguments.containsKey("IMAGE_INDEX")) {
        int IMAGEINDEX = (int) arguments.get("IMAGE_INDEX");
        __outBundle.putInt("IMAGE_INDEX", IMAGEINDEX);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getISSHOWINGFAVORITES() {
      return (String) arguments.get("IS_SHOWING_FAVORITES");
    }

    @SuppressWarnings("unchecked")
    public int getIMAGEINDEX() {
      // Precondition: call only after setIMAGEINDEX, because unboxing the absent value throws
      // NullPointerException.
      return (int) arguments.get("IMAGE_INDEX");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNavSlideshowToNavGalleryView that = (ActionNavSlideshowToNavGalleryView) object;
      if (arguments.containsKey("IS_SHOWING_FAVORITES") != that.arguments.containsKey("IS_SHOWING_FAVORITES")) {
        return false;
      }
      if (getISSHOWINGFAVORITES() != null ? !getISSHOWINGFAVORITES().equals(that.getISSHOWINGFAVORITES()) : that.getISSHOWINGFAVORITES() != null) {
        return false;
      }
      if (arguments.containsKey("IMAGE_INDEX") != that.arguments.containsKey("IMAGE_INDEX")) {
        return false;
      }
      // Presence is checked before getIMAGEINDEX is called, so comparing two requests with no
      // index never unboxes null.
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
      // Example: no favorites string and index 5 give 31 * (31 * (31 * 1 + 0) + 5) + id = 29946 +
      // id; an unset index counts as 0, so it hashes like index 0, though equals still tells them
      // apart.
      result = 31 * result + (arguments.containsKey("IMAGE_INDEX") ? getIMAGEINDEX() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Reads the index straight from the map, so an unset index prints "null" instead of throwing
      // as getIMAGEINDEX would.
      return "ActionNavSlideshowToNavGalleryView(actionId=" + getActionId() + "){"
          + "ISSHOWINGFAVORITES=" + getISSHOWINGFAVORITES()
          + ", "
          + "IMAGEINDEX=" + arguments.get("IMAGE_INDEX")
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_nav_slideshow_to_nav_gallery_view;
    }
  }
}
