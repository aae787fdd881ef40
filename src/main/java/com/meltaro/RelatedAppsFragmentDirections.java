/*
 * Builds the navigation action from the related-apps screen to the gallery. actionNavToGallery
 * returns an ActionNavToGallery that can carry one optional string argument, IS_SHOWING_FAVORITES,
 * kept in a map. getArguments copies that argument into a Bundle only when it was set, so an unset
 * argument is absent rather than null. equals and hashCode treat two actions as equal when the
 * value and action id match.
 */
package com.meltaro;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

public class RelatedAppsFragmentDirections {
  private RelatedAppsFragmentDirections() {
  }

  public static ActionNavToGallery actionNavToGallery() {
    return new ActionNavToGallery();
  }

  /**
   * Returned by actionNavToGallery; callers chain setISSHOWINGFAVORITES before navigating.
   */
  public static class ActionNavToGallery implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionNavToGallery() {
    }

    @NonNull
    public ActionNavToGallery setISSHOWINGFAVORITES(@NonNull String ISSHOWINGFAVORITES) {
      // Rejects null at run time as well, because the annotation alone is not enforced; returns
      // this for chaining.
      if (ISSHOWINGFAVORITES == null) {
        throw new IllegalArgumentException("Argument \"IS_SHOWING_FAVORITES\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("IS_SHOWING_FAVORITES", ISSHOWINGFAVORITES);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      // Copies the value only when it was set, so the receiving screen sees no key rather than a
      // null one.
      if (arguments.containsKey("IS_SHOWING_FAVORITES")) {
        String ISSHOWINGFAVORITES = (String) arguments.get("IS_SHOWING_FAVORITES");
        __outArguments.putString("IS_SHOWING_FAVORITES", ISSHOWINGFAVORITES);
      }
      return __outArguments;
    }

    @Override
    public int getActionId() {
      return R.id.action_nav_to_gallery;
    }

    @NonNull
    public String getISSHOWINGFAVORITES() {
      return (String) arguments.get("IS_SHOWING_FAVORITES");
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
          return true;
      }
      if (o == null || getClass() != o.getClass()) {
          return false;
      }
      ActionNavToGallery that = (ActionNavToGallery) o;
      // Two actions that both lack the argument are equal, provided their action ids match.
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
      // Uses the usual 31 multiplier, with 0 standing in for an unset value, so it stays
      // consistent with equals.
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
