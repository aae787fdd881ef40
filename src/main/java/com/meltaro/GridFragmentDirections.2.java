package com.meltaro;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

public class GridFragmentDirections {
  private GridFragmentDirections() {
  }

  @NonNull
  public static ActionNavGalleryToNavView actionNavGalleryToNavView() {
    return new ActionNavGalleryToNavView();
  }

  @NonNull
  public static ActionNavGalleryToNavSlideshow actionNavGalleryToNavSlideshow() {
    return new ActionNavGalleryToNavSlideshow();
  }

  @NonNull
  public static NavDirections actionNavGalleryToNavRelatedApps() {
    return new ActionOnlyNavDirections(R.id.action_nav_gallery_to_nav_related_apps);
  }

  @NonNull
  public static ActionNavToGallery actionNavToGallery() {
    return new ActionNavToGallery();
  }

  public static class ActionNavGalleryToNavView implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionNavGalleryToNavView() {
    }

    @NonNull
    public ActionNavGalleryToNavView setISSHOWINGFAVORITES(@NonNull String ISSHOWINGFAVORITES) {
      if (ISSHOWINGFAVORITES == null) {
        throw new IllegalArgumentException("Argument \"IS_SHOWING_FAVORITES\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("IS_SHOWING_FAVORITES", ISSHOWINGFAVORITES);
      return this;
    }

    @NonNull
    public ActionNavGalleryToNavView setIMAGEINDEX(int IMAGEINDEX) {
      this.arguments.put("IMAGE_INDEX", IMAGEINDEX);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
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

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_nav_gallery_to_nav_view;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getISSHOWINGFAVORITES() {
      return (String) arguments.get("IS_SHOWING_FAVORITES");
    }

    @SuppressWarnings("unchecked")
    public int getIMAGEINDEX() {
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
      if (getIMAGEINDEX() != that.getIMAGEINDEX()) {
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
      result = 31 * result + getIMAGEINDEX();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavGalleryToNavView(actionId=" + getActionId() + "){"
          + "ISSHOWINGFAVORITES=" + getISSHOWINGFAVORITES()
          + ", IMAGEINDEX=" + getIMAGEINDEX()
          + "}";
    }
  }

  public static class ActionNavGalleryToNavSlideshow implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionNavGalleryToNavSlideshow() {
    }

    @NonNull
    public ActionNavGalleryToNavSlideshow setISSHOWINGFAVORITES(@NonNull String ISSHOWINGFAVORITES) {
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
      Bundle __result = new Bundle();
      if (arguments.containsKey("IS_SHOWING_FAVORITES")) {
        String ISSHOWINGFAVORITES = (String) arguments.get("IS_SHOWING_FAVORITES");
        __result.putString("IS_SHOWING_FAVORITES", ISSHOWINGFAVORITES);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_nav_gallery_to_nav_slideshow;
    }

    @SuppressWarnings("unchecked")
    @NonNull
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

  public static class ActionNavToGallery implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionNavToGallery() {
    }

    @NonNull
    public ActionNavToGallery setISSHOWINGFAVORITES(@NonNull String ISSHOWINGFAVORITES) {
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
      Bundle __result = new Bundle();
      if (arguments.containsKey("IS_SHOWING_FAVORITES")) {
        String ISSHOWINGFAVORITES = (String) arguments.get("IS_SHOWING_FAVORITES");
        __result.putString("IS_SHOWING_FAVORITES", ISSHOWINGFAVORITES);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_nav_to_gallery;
    }

    @SuppressWarnings("unchecked")
    @NonNull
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
